/*
 * Only the first row of the system SMS store, sorted by date descending, is examined. Rows with
 * type 1, 5 or 6, or with status 32 or 64, return false without changes, and a number not found in
 * ContactDatabase returns true without changes. For a known contact, the static lastBody and
 * lastAddress skip a row identical to the last one handled. Otherwise the message joins the
 * contact's conversation, which is created if missing; the system copy is deleted by address and
 * body, and an update broadcast and a notification service start follow. An empty store or any
 * exception returns false.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Telephony;

/**
 * Reads the newest system SMS. If the address belongs to a contact in ContactDatabase, the message
 * is copied into SmsDao and removed from the system store.
 */
public final class SmsObserver {

    public static boolean checkLatestSms(Context context) {
        Cursor c = null;
        // The static fields are reassigned on every call, while the SmsDao and ContactDatabase
        // methods below are called statically.
        dbHelper = ContactDatabase.getInstance(context);
        messageDb = SmsDao.getInstance(context);
        boolean check = true;
        Uri uri;
        // From KitKat on, the platform constant for the SMS URI is used; older releases use the
        // literal content URI.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT)
            uri = Telephony.Sms.CONTENT_URI;
        else
            uri = Uri.parse("content://sms");
        try {
            c = context.getContentResolver().query(uri, null, null, null, "date DESC");
            if (c != null && c.moveToFirst()) {
                // id holds the row's type value and STATUS its status value, while DATE, BODY and
                // ADDRESS hold column indexes.
                int id = c.getInt(c.getColumnIndex("type"));
                int DATE = c.getColumnIndex("date");
                int BODY = c.getColumnIndex("body");
                int ADDRESS = c.getColumnIndex("address");
                int STATUS = c.getInt(c.getColumnIndex("status"));
                String address = AppUtils.normalizePhone(
                        c.getString(ADDRESS));
                String body = c.getString(BODY);

                StringBuilder sb = new StringBuilder();
                sb.append("SAFE BOX OBSERVER : ");
                sb.append(STATUS);
                sb.append("---");
                sb.append(id);
                sb.append("--");
                sb.append(body);

                switch (id) {
                case 5: // '\005'
                case 6: // '\006'
                case 1: // '\001'
                    return false;
                }
                if (STATUS == 32 || STATUS == 64) {
                    return false;
                }
                // A type of -1 pauses the calling thread for one second before the date is read.
                if (id == -1) {
                    SystemClock.sleep(1000);
                }
                long date = c.getLong(DATE);
                address = AppUtils.normalizePhone(address);
                ContactDatabase.getInstance(context);
                ContactInfo contactInfo = ContactDatabase.getContactByNumber(context, address);
                // A number that is not a stored contact leaves the system message in place but
                // still returns true.
                if (contactInfo == null) {
                    return true;
                }
                // Set for every contact match, including a row skipped as a duplicate below.
                SafeBoxState.checkMainActivityResume = true;
                // The row is processed when either the body or the address differs from the last
                // one handled. If the same text arrives again from the same number, nothing is
                // stored and true is returned.
                if (!body.equals(lastBody) || !address.equals(lastAddress)) {
                    lastDate = date;
                    lastAddress = address;
                    lastBody = body;
                    SmsDao.getInstance(context);
                    if (id != 1) {
                        int thread_id = SmsDao.getThreadIdByAddress(address);
                        if (thread_id > 0) {
                            SmsMessage2 lastMessage = SmsDao.getLastMessage(context, thread_id);
							
                            // If the conversation's newest private message already has this body,
                            // only the system copy is deleted and no broadcast or notification is
                            // sent.
                            if (lastMessage.body.equals(body)) {
                                SmsHelper.deleteByAddressAndBody(context, address, body);
                                return true;
                            }
                            long result_code = SmsDao.insertSms(context, thread_id, address, date,
                                    0, id, body, contactInfo.contactType, 0, 4);
                            // The system copy is deleted only when the insert returns a positive
                            // row id.
                            if (result_code > 0) {
                                SmsHelper.deleteByAddressAndBody(context, address, body);
                            }
                            // The count read after the insert is stored plus one, as in
                            // ImportSmsTask.
                            int msg_count = SmsDao.getMsgCount(thread_id);
                            // Bodies over 45 characters keep their first 42 plus "...", e.g. a
                            // 50-character body becomes a 45-character preview.
                            if(body.length() > 45){
                                SmsDao.updateConversation(context, body.substring(0, 42) + "...", msg_count + 1, thread_id);
                            } else {
                                SmsDao.updateConversation(context, body, msg_count + 1, thread_id);
                            }

                        } else {
                            long _thread_id;
                            if(body.length() > 45){
                                _thread_id = SmsDao.insertNewConversation(context, body.substring(0, 42) + "...", contactInfo.contactType);
                            } else {
                                _thread_id = SmsDao.insertNewConversation(context, body, contactInfo.contactType);
                            }
                            long result_code = SmsDao.insertSms(context, (int) _thread_id, address,
                                    date, 0, id, body, contactInfo.contactType, 0, 4);
                            if (result_code > 0) {
                                SmsHelper.deleteByAddressAndBody(context, address, body);
                            }
                        }
                        // SmsUpdateReceiver2 listens for this action and triggers a reload of the
                        // conversation list.
                        Intent i = new Intent();
                        i.setAction("bkav.bpb.main.update.sms");
                        i.putExtra("address", address);
                        i.putExtra("body", body);
                        context.sendBroadcast(i);
                        // The new private message is announced by sound, vibration and notification.
                        Intent notify = new Intent(context, com.braverex.safebox.message.ShowNotifySafeBoxService.class);
                        // The thread id is looked up again, so a conversation created above is
                        // found by its address.
                        notify.putExtra("sms_id", SmsDao.getThreadIdByAddress(address));
                        notify.putExtra("address", address);
                        notify.putExtra("notify_intent", new Intent(context, com.braverex.safebox.applock.BkavLockActivity.class));
                        context.startService(notify);
                    } else {
                        SmsHelper.deleteByAddressAndBody(context, address, body);
                    }
                }
            } else {
                return false;
            }
        } catch (RuntimeException runtimeexception) {
            return false;
        } catch (Exception exception) {
            return false;
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
        // check is never changed, so reaching this point, whether the message was stored or
        // skipped as a duplicate, returns true.
        return check;
    }

    static ContactDatabase dbHelper;
    static SmsDao messageDb;
    /**
     * Dedupe state shared by all calls in the process; it starts empty and is updated only when a
     * contact's message is processed.
     */
    private static String lastBody = "";
    private static long lastDate = 0L;
    private static String lastAddress = "";
}
