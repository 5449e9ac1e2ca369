package unnamed;

import android.annotation.SuppressLint;
import android.app.backup.BackupManager;
import android.content.Context;
import android.os.Build;
import android.telecom.TelecomManager;

import java.util.Calendar;
import java.util.Date;

/**
 * The call side of the filter, called by CallReceiver for a ringing number: a number on the
 * blacklist for calls (or a server call rule) is ended and kept in the spam diary; during a
 * time-block rule every call but the white list's is ended and kept in the private diary; with
 * "block_unknown" a number that is no contact is ended too. Each blocked call is reported and
 * counted in the "blocked" notification.
 */
public final class CallBlockUtils {

    public static BackupManager backupManager;

    private CallBlockUtils() {
    }

    /**
     * Returns the block category (1 blacklist, 3 unknown, 9 time rule) after ending the call, or
     * -1 when the call may ring.
     */
    public static int blockIfNeeded(Context context, String number) {
        int category = checkCall(context, number);
        if (category == -1) {
            return -1;
        }
        endCall(context);
        long date = Calendar.getInstance().getTimeInMillis();
        DiaryEntryBuilder builder = new DiaryEntryBuilder(2, number, date);
        builder.blockType = category;
        builder.threadId = -1;
        if (category == 9) {
            PrivateDiaryHelper.appContext = context;
            PrivateDiaryHelper diary = PrivateDiaryHelper.getInstance();
            diary.openDatabase();
            diary.insert(builder.build());
            reportAtRuleEnd(context, SpamFilter.runningRule(context));
        } else {
            SpamDiaryManager diary = SpamDiaryManager.getInstance(context);
            diary.open();
            if (diary.insert(builder.build()) > -1) {
                CallLogDedup.blockedCallCount++;
                SmsReceiver2.showBlockNotify2(context, context.getString(StringIds.aCallBlocking),
                        WidgetHelper.normalizeVietnamPrefix(number));
                CallLogDedup.updateBlockList(context, number);
            }
        }
        DatabaseAdapter db = new DatabaseAdapter(context);
        db.open3();
        db.addReport(2, category, new Date().getTime(), number);
        db.close();
        return category;
    }

    /**
     * As the SMS side does for a private message: the rule's window around now is kept for the count
     * of calls it ended (BlockedCountSaver), and an alarm at the rule's end reports them.
     */
    private static void reportAtRuleEnd(Context context, FilterRule rule) {
        if (rule == null) {
            return;
        }
        SmsReceiver2.reportAtRuleEnd(context, rule);
        new Thread(new BlockedCountSaver(context)).start();
    }

    static int checkCall(Context context, String number) {
        String cleaned = number.replace(" ", "").replace("-", "");
        BlockDatabaseAdapter db = new BlockDatabaseAdapter(context);
        db.open2();
        try {
            if (db.isWhitelisted(cleaned) || PhoneNumberFilter.matchesServerWhitelist(context, cleaned)) {
                return -1;
            }
            if (SpamFilter.runningRule(context) != null) {
                return 9;
            }
            if (db.isBlocked(cleaned, 2) || isInCallRule(context, cleaned)) {
                return 1;
            }
        } finally {
            db.close();
        }
        if (AccessibilityPreferences.getInstance(context).getBoolean("block_unknown", false)
                && !PhoneNumberFilter.isInContacts(context, cleaned)) {
            return 3;
        }
        return -1;
    }

    private static boolean isInCallRule(Context context, String number) {
        DatabaseAdapter adapter = new DatabaseAdapter(context);
        adapter.open3();
        try {
            return adapter.isInCallRule(number);
        } finally {
            adapter.close();
        }
    }

    /** Ends the ringing call through the telecom service (needs ANSWER_PHONE_CALLS). */
    @SuppressLint("MissingPermission")
    static boolean endCall(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        try {
            TelecomManager telecom = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
            return telecom != null && telecom.endCall();
        } catch (SecurityException e) {
            WidgetHelper.appendBmsLog("LOG::CallBlockUtils::endCall()::" + e.getLocalizedMessage());
            return false;
        }
    }

    /** The account-verification call rang: it needs no answer, so it is ended. */
    public static void onVerificationCall(Context context) {
        endCall(context);
        com.braverex.setup.GetPhoneNumber.onVerificationCall(context);
    }

    /** A call from a number that is neither a contact nor known to the filter: reported. */
    public static void reportUnknownNumber(Context context, String number) {
        DatabaseAdapter db = new DatabaseAdapter(context);
        db.open3();
        db.addReport(2, 0, new Date().getTime(), number);
        db.close();
    }
}
