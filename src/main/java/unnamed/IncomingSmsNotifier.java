package unnamed;

import android.content.Context;
import android.content.Intent;

import com.braverex.safebox.message.ShowNotifySafeBoxService;

/**
 * An SMS from a private (safebox) contact goes to the safebox instead of the filter: it is stored
 * in the safebox's message store, the safebox's lists are told to reload, and a private
 * notification (opening notifyIntent) is shown.
 */
public final class IncomingSmsNotifier {

    private IncomingSmsNotifier() {
    }

    /** Returns true when the sender is a private contact and the message was taken in. */
    public static boolean notifyIncoming(Context context, String sender, String body, long date, Intent notifyIntent) {
        String address = AppUtils.normalizePhone(sender);
        if (ContactDatabase.getInstance(context) == null || ContactDatabase.getContactByNumber(context, address) == null) {
            return false;
        }
        SmsDao.getInstance(context);
        String snippet = body.length() > 45 ? body.substring(0, 42) + "..." : body;
        int threadId = SmsDao.getThreadIdByAddress(address);
        if (threadId > 0) {
            SmsDao.insertSms(context, threadId, address, date, 0, 1, body, 1, 0, 4);
            SmsDao.updateConversation(context, snippet, SmsDao.getMsgCount(threadId), threadId);
        } else {
            threadId = (int) SmsDao.insertNewConversation(context, snippet, 1);
            SmsDao.insertSms(context, threadId, address, date, 0, 1, body, 1, 0, 4);
        }
        Intent update = new Intent("bkav.bpb.main.update.sms");
        update.putExtra("address", address);
        update.putExtra("body", body);
        context.sendBroadcast(update);
        Intent notify = new Intent(context, ShowNotifySafeBoxService.class);
        notify.putExtra("sms_id", threadId);
        notify.putExtra("address", address);
        notify.putExtra("notify_intent", notifyIntent);
        context.startService(notify);
        return true;
    }
}
