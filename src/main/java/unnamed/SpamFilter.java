package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.braverex.core.BkavApplication;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Decides what happens to an incoming SMS, from the rule lists of the spam panel:
 * <ul>
 * <li>-1: passes (white list, server white list, brand names; a contact unless a rule below names it);</li>
 * <li>9: a time-block rule is running: kept in the private diary (privateRule is that rule);</li>
 * <li>1: the sender is on the blacklist for SMS (or a server SMS rule names it);</li>
 * <li>2: the body holds a word of the word list (contacts spared when "except_contact" is on);</li>
 * <li>3: "block_unknown" is on and the sender is not a contact.</li>
 * </ul>
 * Also removes a blocked message from the phone's SMS store once it has landed there.
 */
public final class SpamFilter {

    private static final Uri SMS = Uri.parse("content://sms");

    private SpamFilter() {
    }

    public static int checkSpam(Context context, String sender, String body) {
        AccessibilityPreferences prefs = AccessibilityPreferences.getInstance(context);
        String number = sender.replace(" ", "").replace("-", "");
        String text = body == null ? "" : body.toLowerCase(Locale.getDefault());

        BlockDatabaseAdapter db = new BlockDatabaseAdapter(context);
        db.open2();
        try {
            if (db.isWhitelisted(number) || PhoneNumberFilter.isInWhitelist(context, number)
                    || PhoneNumberFilter.matchesServerWhitelist(context, number)
                    || new PhoneNumberFilter().isBrandName(context, number, text)) {
                return -1;
            }
            FilterRule rule = runningRule(context);
            if (rule != null) {
                SmsReceiver2.privateRule = rule;
                return 9;
            }
            if (db.isBlocked(number, 1) || hasServerRule(context, number)) {
                return 1;
            }
            boolean contact = PhoneNumberFilter.isInContacts(context, number);
            if (!(contact && prefs.getBoolean("except_contact", false)) && containsBlockedWord(db, text)) {
                return 2;
            }
            if (!contact && prefs.getBoolean("block_unknown", false)) {
                return 3;
            }
            return -1;
        } finally {
            db.close();
        }
    }

    /** The first time-block rule whose window contains the current time, or null. */
    static FilterRule runningRule(Context context) {
        if (PhoneNumberFilter.getRules() == null) {
            PhoneNumberFilter.loadRules(context);
        }
        ArrayList<FilterRule> rules = PhoneNumberFilter.getRules();
        if (rules != null) {
            for (FilterRule rule : rules) {
                if (PhoneNumberFilter.isWithinTime(context, rule.weekDays, rule.startMinute, rule.endMinute, rule.ruleType)) {
                    return rule;
                }
            }
        }
        return null;
    }

    private static boolean hasServerRule(Context context, String number) {
        DatabaseAdapter adapter = new DatabaseAdapter(context);
        adapter.open3();
        try {
            return adapter.hasSmsRule(number);
        } finally {
            adapter.close();
        }
    }

    private static boolean containsBlockedWord(BlockDatabaseAdapter db, String text) {
        Cursor words = db.getWords();
        if (words == null) {
            return false;
        }
        try {
            while (words.moveToNext()) {
                String word = words.getString(0);
                if (word != null && word.length() > 0 && text.contains(word.toLowerCase(Locale.getDefault()))) {
                    return true;
                }
            }
            return false;
        } finally {
            words.close();
        }
    }

    /** True when the number is already on the white list of the spam panel. */
    public static boolean isNumberWhitelisted(String number) {
        BlockDatabaseAdapter db = new BlockDatabaseAdapter(BkavApplication.getAppContext());
        db.open2();
        try {
            return db.isWhitelisted(number);
        } finally {
            db.close();
        }
    }

    public static long getThreadId(Context context, String address) {
        return SmsBackup.getThreadId(context, address);
    }

    /** True when the inbox already holds this message (same sender and text, received since date). */
    public static boolean isInInbox(Context context, String address, String body, long date) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(Uri.parse("content://sms/inbox"), new String[] { "_id" },
                    "address = ? and body = ? and date >= ?", new String[] { address, body, String.valueOf(date - 60000) }, null);
            return cursor != null && cursor.getCount() > 0;
        } catch (Exception e) {
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /** Marks the stored copy of the message read, so the phone shows no unread alert for it. */
    public static void hideMessage(Context context, String address, String body) {
        ContentValues values = new ContentValues();
        values.put("read", 1);
        values.put("seen", 1);
        try {
            context.getContentResolver().update(SMS, values, "address = ? and body = ?", new String[] { address, body });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Deletes the stored copy of the message by sender and text; returns the rows deleted. */
    public static int deleteByAddress(Context context, String body, String address) {
        try {
            return context.getContentResolver().delete(SMS, "address = ? and body = ?", new String[] { address, body });
        } catch (Exception e) {
            return 0;
        }
    }

    /** Deletes the stored copy of the message by conversation and text; returns the rows deleted. */
    public static int deleteByThread(Context context, long threadId, String body) {
        try {
            return context.getContentResolver().delete(SMS, "thread_id = ? and body = ?",
                    new String[] { String.valueOf(threadId), body });
        } catch (Exception e) {
            return 0;
        }
    }

    /** Keeps a message out of the inbox: hidden, then deleted from the phone's store. */
    public static void markSpam(Context context, String address, String body) {
        hideMessage(context, address, body);
        deleteByAddress(context, body, address);
    }
}
