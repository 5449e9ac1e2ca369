/*
 * Handles the tap on a SIM in the choice dialog that SendClickHandler opens. It stores the
 * captured message the same way the single-SIM path does: conversation lookup or creation, snippet
 * truncation, row insertion, list append and one-shot sent and delivered intents. The one
 * difference is that, when there is a recipient, its contactType is passed to insertSms in place
 * of 1. It then sends through whichever dual-SIM route SimInfo reported, using the tapped position
 * as the slot. Afterwards it refreshes the list, starts a DatabaseCopyTask, clears the box, hides
 * the keyboard and closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.telephony.SmsManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import com.braverex.safebox.message.BkavMessageActivity;

final class SimChoiceListener implements AdapterView.OnItemClickListener {

    final SendClickHandler parent;
    /**
     * The address, body and timestamp captured when send was clicked are what get stored. The send
     * calls below read the text box again instead.
     */
    final String phoneNumber;
    final String content;
    final long timestamp;
    /**
     * The SIM choice dialog, which is cancelled at the end of every tap.
     */
    final Dialog dialog;

    SimChoiceListener(SendClickHandler parent, String phoneNumber, String content, long timestamp, Dialog dialog) {
        this.parent = parent;
        this.phoneNumber = phoneNumber;
        this.content = content;
        this.timestamp = timestamp;
        this.dialog = dialog;
    }

    /**
     * position is the tapped row (0 for the first SIM label, 1 for the second) and serves as the
     * slot for the Gemini and Zenfone routes. The AdapterView parameter shadows the field, so
     * this.parent is the SendClickHandler.
     */
    @Override
    public final void onItemClick(AdapterView<?> parent, View item, int position, long rowId) {
        // insert sms to database
        long rowId1;
        int threadId;
        SmsDao.getInstance(BkavMessageActivity.getContext(this.parent.activity));
        BkavMessageActivity.getContext(this.parent.activity);
        // if conversation is available
        threadId = SmsDao.getThreadIdByAddress(phoneNumber);
        if(threadId > 0) {
            BkavMessageActivity.getContext(this.parent.activity);
            int countSmsIncurConversation = SmsDao.getMsgCount(threadId);
            // Same snippet rule as SendClickHandler: more than 45 characters become the first 42
            // plus "...".
            if (content.length() > 45) {
                // update conversation for incur activity
                SmsDao.updateConversation(BkavMessageActivity.getContext(this.parent.activity), content.substring(0, 42) + "...", countSmsIncurConversation + 1, threadId);
            } else
                SmsDao.updateConversation(BkavMessageActivity.getContext(this.parent.activity), content, countSmsIncurConversation + 1, threadId);

            // With no recipient, 1 is passed as in SendClickHandler; otherwise the recipient's
            // contactType is passed in its place.
            if (this.parent.recipient == null)
                rowId1 = SmsDao.insertSms(BkavMessageActivity.getContext(this.parent.activity), threadId,
                        phoneNumber, timestamp, 1, 2,
                        content, 1, 0, 1);
            else
                rowId1 = SmsDao.insertSms(BkavMessageActivity.getContext(this.parent.activity), threadId,
                        phoneNumber, timestamp, 1, 2,
                        content, this.parent.recipient.contactType, 0, 1);
        }
        // if not conversation is available
        else {
            int threadId1 = 0;
            // insert new conversation
            if (content.length() > 45 && this.parent.recipient != null){
                threadId1 = (int) SmsDao.insertNewConversation(BkavMessageActivity.getContext(this.parent.activity), content.substring(0, 42) + "...", this.parent.recipient.contactType);
            }else if (this.parent.recipient !=null) {
                threadId1 = (int) SmsDao.insertNewConversation(BkavMessageActivity.getContext(this.parent.activity), content, this.parent.recipient.contactType);
            }
            // With no recipient no conversation was created above, so the row is inserted under
            // thread id 0.
            if (this.parent.recipient ==null)
                rowId1 = SmsDao.insertSms(BkavMessageActivity.getContext(this.parent.activity), threadId1 ,
                        phoneNumber, timestamp, 1, 2, content, 1, 0, 1);
            else
                rowId1 = SmsDao.insertSms(BkavMessageActivity.getContext(this.parent.activity), threadId1,
                        phoneNumber, timestamp, 1, 2, content, this.parent.recipient.contactType, 0, 1);
        }

        // Nothing is appended or sent unless the insert returned a positive row id; the box is
        // still cleared and the dialog closed either way.
        if(rowId1 > 0) {

            BkavMessageActivity.getMessages()
                    .add(new SmsMessage2(rowId1, BkavMessageActivity.getThreadId(this.parent.activity), phoneNumber, timestamp, content));
            String SMS_SENT = "SMS_SENT";
            Intent sent = new Intent(SMS_SENT);
            sent.putExtra("row_id", rowId1);
            // session_id is the new entry's index in the shared list, the key SessionHandler uses
            // to find it.
            sent.putExtra("session_id", BkavMessageActivity.getMessages().size() - 1);
            this.parent.activity.sentIntent = PendingIntent.getBroadcast(this.parent.activity.getApplicationContext(), 0, sent, PendingIntent.FLAG_ONE_SHOT);
            String SMS_DELIVERED = "SMS_DELIVERED";
            Intent delivered = new Intent(SMS_DELIVERED);
            delivered.putExtra("row_id", rowId1);
            delivered.putExtra("session_id", BkavMessageActivity.getMessages().size() - 1);
            this.parent.activity.deliveredIntent = PendingIntent.getBroadcast(this.parent.activity.getApplicationContext(), 0, delivered, PendingIntent.FLAG_ONE_SHOT);
            // The three route flags are checked independently rather than as else-if.
            // SimInfo.getSimInfo sets at most one of them, so at most one route sends.
            if (this.parent.activity.simInfo.geminiSupported) {
                try {
                    this.parent.activity.getApplicationContext();
                    // sendGeminiSms uses the default sender for position 0 and the Gemini
                    // multipart call for any other position. It throws SmsSendException on
                    // failure, which lands in the catch below; its boolean result is not used.
                    SimInfo.sendGeminiSms(phoneNumber, BkavMessageActivity.getSmsEdit(this.parent.activity).getText().toString(),
                            this.parent.activity.sentIntent, this.parent.activity.deliveredIntent, position);

                } catch (Exception e) {
                    // Send failures are logged and reported through the sent intent as a generic
                    // failure. The list refresh and sync below still happen.
                    e.printStackTrace();
                    reportSendFailure();
                }
            }
            if (this.parent.activity.simInfo.mediaTekSupported) {
                try {
                    this.parent.activity.getApplicationContext();
                    String text = BkavMessageActivity.getSmsEdit(this.parent.activity).getText().toString();
                    AppUtils.appendLog("SEND SMS MEDIATEK ADD :" + phoneNumber);
                    // MediaTek's per-SIM sender is not reached; the message goes out on the default SIM.
                    SmsHelper.sendSms(phoneNumber, text, this.parent.activity.sentIntent, this.parent.activity.deliveredIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                    reportSendFailure();
                }
            }

            if (this.parent.activity.simInfo.zenfoneSupported) {
                try {
                    // The second manager is fetched on every tap. Position 0 goes through the
                    // default sender, and any other position goes through this manager.
                    SmsManager sm = SimInfo.getSecondSmsManager();

                    if (position != 0) {
                        AppUtils.appendLog("Send SMS ZENFONE SIM SLOT : " + position);
                        this.parent.activity.getApplicationContext();
                        SimInfo.sendZenfoneSms(sm, phoneNumber, BkavMessageActivity.getSmsEdit(this.parent.activity).getText().toString(),
                                this.parent.activity.sentIntent, this.parent.activity.deliveredIntent);

                    } else {
                        AppUtils.appendLog("Send SMS DEFAULT  : " + position);
                        this.parent.activity.getApplicationContext();
                        SmsHelper.sendSms(phoneNumber, BkavMessageActivity.getSmsEdit(this.parent.activity).getText().toString(),
                                this.parent.activity.sentIntent, this.parent.activity.deliveredIntent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    reportSendFailure();
                }
            }

            BkavMessageActivity.getAdapter().notifyDataSetChanged();
            DatabaseCopyTask syncTask = new DatabaseCopyTask(BkavMessageActivity.getContext(this.parent.activity));
            syncTask.execute(null, null, null);
        }

        // This runs whether or not the message was stored, so the box is emptied on every SIM
        // choice.
        BkavMessageActivity.getSmsEdit(this.parent.activity).setText("");
        this.parent.inputManager.hideSoftInputFromWindow(BkavMessageActivity.getSmsEdit(this.parent.activity).getWindowToken(), 0);
        // dong ban phim
        this.parent.activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // cancel() also dismisses the dialog, so it closes after every tap.
        dialog.cancel();

    }

    /** Reports a send that threw through the sent intent, as a generic failure. */
    private void reportSendFailure() {
        try {
            // Fires the stored sent intent with RESULT_ERROR_GENERIC_FAILURE as its result code,
            // so the sent-result side sees a failure. A CanceledException is only logged.
            this.parent.activity.sentIntent.send(SmsManager.RESULT_ERROR_GENERIC_FAILURE);
        } catch (PendingIntent.CanceledException ce) {
            ce.printStackTrace();
        }
    }
}
