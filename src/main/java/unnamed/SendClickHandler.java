/*
 * Send-button handler for the conversation screen; an empty box is ignored. On a dual-SIM device
 * (simInfo.supported), it opens a SIM choice dialog and leaves storing and sending to
 * SimChoiceListener. Otherwise it finds or creates the conversation for the address, updates its
 * snippet and count, and inserts the SMS row. It then appends the message to the shared list and
 * builds one-shot sent and delivered broadcasts keyed by row id and list position. Finally it
 * sends the text, refreshes the list and starts a DatabaseCopyTask.
 */
package unnamed;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.braverex.safebox.message.BkavMessageActivity;

public final class SendClickHandler implements View.OnClickListener {

    final BkavMessageActivity activity;
    final ContactInfo recipient;
    final InputMethodManager inputManager;

    public SendClickHandler(BkavMessageActivity activity, ContactInfo recipient, InputMethodManager inputManager) {
        this.activity = activity;
        this.recipient = recipient;
        this.inputManager = inputManager;
    }

    @Override
    public final void onClick(View v) {
        String body = BkavMessageActivity.getSmsEdit(activity).getText().toString();
        if(body != null && !body.equals("")) {
            String address = BkavMessageActivity.getAddress(activity);
            long date = System.currentTimeMillis();
            AppUtils.appendLog("CLICK SEND SMS: ");
            // check SIM DOUBLE
            if (activity.simInfo.supported) {
                // The two labels become the rows of the choice list. SimChoiceListener receives
                // the tapped row's position as the SIM slot, so Sim1 is position 0 and Sim2 is
                // position 1.
                final String Sim1 = "SIM 1";
                String Sim2 = "SIM 2";
                String[] simLabels = new String[] { Sim1, Sim2};

                final ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                        BkavMessageActivity.getContext(activity), LayoutIds5.dialog_listview_item, simLabels);
                // The inflated header layout holds both the title and the list, and it becomes the
                // whole dialog content.
                View dialogHeader = View.inflate(BkavMessageActivity.getContext(activity), LayoutIds5.dialog_listview_title, null);

                TextView title = (TextView)dialogHeader.findViewById(IdRes2.title);
                final ListView listItem = (ListView)dialogHeader.findViewById(ResourceIds5.dialog_listview_content);
                listItem.setAdapter(adapter);
                title.setText("Ch\u1ecdn SIM \u0111\u1ec3 g\u1eedi tin nh\u1eafn");

                final Dialog simChoiceDialog = new Dialog(BkavMessageActivity.getContext(activity));
                // A transparent window background means only the inflated layout's own background
                // shows.
                simChoiceDialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
                simChoiceDialog.setContentView(dialogHeader);
                simChoiceDialog.show();

                // The address, body and timestamp captured at this click are handed to
                // SimChoiceListener, which stores them. The text box is not cleared until a SIM is
                // chosen.
                listItem.setOnItemClickListener(new SimChoiceListener(this, address, body, date, simChoiceDialog));
            }
            else {
                // first: check conversation is available and insert sms in DB
                long rowId;
                int threadId;
                // The returned instance is discarded; the lookups below call SmsDao statically.
                SmsDao.getInstance(BkavMessageActivity.getContext(activity));
                BkavMessageActivity.getContext(activity);
                threadId = SmsDao.getThreadIdByAddress(address);
                // if conversation is available
                if(threadId > 0) {
                    BkavMessageActivity.getContext(activity);
                    // The current message count is read so the conversation row can be updated to
                    // that count plus one.
                    int countSmsIncurConversation = SmsDao.getMsgCount(threadId);

                    // Bodies longer than 45 characters are stored as the first 42 characters plus
                    // "...". For example, a 50-character body becomes a 45-character snippet.
                    if (body.length() > 45) {
                        // update conversation for incur activity
                        SmsDao.updateConversation(BkavMessageActivity.getContext(activity), body.substring(0, 42) + "...", countSmsIncurConversation + 1, threadId);
                    } else
                        SmsDao.updateConversation(BkavMessageActivity.getContext(activity), body, countSmsIncurConversation + 1, threadId);

                    // insert sms to database
                    rowId = SmsDao.insertSms(BkavMessageActivity.getContext(activity), threadId,
                            address, date, 1, 2,
                            body, 1, 0, 1);
                }

                // if not conversation is available
                else {
                    // insert new conversation
                    threadId = 0;
                    // With a null recipient no conversation is created, so threadId stays 0 and
                    // the SMS row is inserted under thread 0.
                    if (body.length() > 45 && recipient != null){
                        threadId = (int) SmsDao.insertNewConversation(BkavMessageActivity.getContext(activity), body.substring(0, 42) + "...", recipient.contactType);
                    }else if (recipient != null)
                        threadId = (int) SmsDao.insertNewConversation(BkavMessageActivity.getContext(activity), body, recipient.contactType);

                    // insert sms to database
                    rowId = SmsDao.insertSms(BkavMessageActivity.getContext(activity), threadId,
                            address, date, 1, 2, body, 1, 0, 1);
                }

                // Only a positive row id from the insert leads to the list append and the actual
                // send; the box is cleared below either way.
                if(rowId > 0) {

                    BkavMessageActivity.getMessages()
                            .add(new SmsMessage2(rowId, BkavMessageActivity.getThreadId(activity), address, date, body));
                    String SMS_SENT = "SMS_SENT";
                    Intent sent = new Intent(SMS_SENT);
                    sent.putExtra("row_id", rowId);
                    // session_id is the index of the entry just appended (list size minus one). It
                    // matches the key SessionHandler reads to find the entry whose protocol it
                    // updates.
                    sent.putExtra("session_id", BkavMessageActivity.getMessages().size() - 1);
                    // FLAG_ONE_SHOT with request code 0 means each send gets a pending intent that
                    // can fire only once.
                    activity.sentIntent = PendingIntent.getBroadcast(activity.getApplicationContext(), 0, sent, PendingIntent.FLAG_ONE_SHOT);
                    String SMS_DELIVERED = "SMS_DELIVERED";
                    Intent delivered = new Intent(SMS_DELIVERED);
                    delivered.putExtra("row_id", rowId);
                    delivered.putExtra("session_id", BkavMessageActivity.getMessages().size() - 1);
                    activity.deliveredIntent = PendingIntent.getBroadcast(activity.getApplicationContext(), 0, delivered, PendingIntent.FLAG_ONE_SHOT);

                    activity.getApplicationContext();
                    // The text is read from the box again instead of using body; the two agree
                    // here because the box is cleared only afterwards.
                    SmsHelper.sendSms(address, BkavMessageActivity.getSmsEdit(activity).getText().toString(),
                            activity.sentIntent, activity.deliveredIntent);


                    BkavMessageActivity.getAdapter().notifyDataSetChanged();
                    DatabaseCopyTask syncTask = new DatabaseCopyTask(BkavMessageActivity.getContext(activity));
                    syncTask.execute(null, null, null);
                }
                BkavMessageActivity.getSmsEdit(activity).setText("");

                // The keyboard is hidden immediately, and the window's soft-input state is then
                // set to hidden so it stays closed.
                inputManager.hideSoftInputFromWindow(BkavMessageActivity.getSmsEdit(activity).getWindowToken(), 0);
                // dong ban phim
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            }
        }
    }

}
