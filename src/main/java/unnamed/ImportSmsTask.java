/*
 * The constructor builds the progress dialog, sets its title to the box_loading text and raises
 * the add_delete_sms_from_app preference. onPreExecute shows the dialog. doInBackground takes the
 * messages from its first argument and, for each one, finds or creates the conversation for the
 * normalized address, inserts the message, refreshes the conversation preview and count, deletes
 * the system copy by id and publishes the running count. onPostExecute shows a toast with that
 * count, clears the preference, starts a DatabaseCopyTask and finishes the activity.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.braverex.safebox.message.BkavMessageImportActivity;

import java.util.ArrayList;
import java.util.Iterator;
import com.braverex.mobile.bms.batman.R;

/**
 * Moves the selected messages into SmsDao under the activity's address and deletes each
 * one from the system store. It shows a progress dialog that cannot be cancelled, then finishes
 * the activity.
 */
public final class ImportSmsTask extends AsyncTask {

    /**
     * The list to import is read from the first execute argument, replacing the one given to the
     * constructor. If the task is already cancelled, nothing is imported and null is returned.
     */
    protected final Object doInBackground(Object[] objects) {
        ArrayList array[] = (ArrayList[]) objects;
        if (!isCancelled()) {
            smsList = array[0];
            for (Iterator iterator = smsList.iterator(); iterator.hasNext();) {

                SmsMessage2 message = (SmsMessage2) iterator.next();
                // The activity's address is normalized and stored back on every pass, so the
                // thread lookup and the inserts below use the normalized form.
                BkavMessageImportActivity.setAddress(activity, AppUtils.normalizePhone(BkavMessageImportActivity.getAddress(activity)));
                // The returned database is not kept; the SmsDao calls that follow are made
                // statically.
                BkavMessageImportActivity.getMessageDatabase(activity);
                int id = SmsDao.getThreadIdByAddress(BkavMessageImportActivity.getAddress(activity));
                String body = message.body;
                int read = message.read;
                // A positive thread id means a conversation already exists for this address and
                // the message is appended to it; otherwise a new conversation is created first and
                // the message is inserted into it.
                if (id > 0) {
                    BkavMessageImportActivity.getMessageDatabase(activity);
                    SmsDao.insertSms(context, id, BkavMessageImportActivity.getAddress(activity), message.date, message.read, message.type, body, activity.contactName, 0, 4);
                    BkavMessageImportActivity.getMessageDatabase(activity);
                    // The count is read after the insert and stored plus one, e.g. a read of 4 is
                    // written as 5.
                    int last_count = SmsDao.getMsgCount(id);
                    // The preview keeps the first 55 characters plus "...", e.g. an 80-character
                    // body becomes a 58-character preview; bodies of 55 characters or fewer are
                    // stored whole.
                    if(body.length() > 55){
                        BkavMessageImportActivity.getMessageDatabase(activity);
                        SmsDao.updateConversation(context, body.substring(0, 55) + "...", last_count + 1, id);
                    } else {
                        BkavMessageImportActivity.getMessageDatabase(activity);
                        SmsDao.updateConversation(context, body, last_count + 1, id);
                    }
                } else {
                    int conversation_id;
                    if(body.length() > 55){
                        BkavMessageImportActivity.getMessageDatabase(activity);
                        // The new conversation starts with count 1, and its returned id is
                        // narrowed to int for the insert below.
                        conversation_id = (int) SmsDao.insertConversation(context, body.substring(0, 55) + "...", 1);
                    } else {
                        BkavMessageImportActivity.getMessageDatabase(activity);
                        conversation_id = (int) SmsDao.insertConversation(context, body, 1);
                    }
                    BkavMessageImportActivity.getMessageDatabase(activity);
                    SmsDao.insertSms(context, conversation_id, BkavMessageImportActivity.getAddress(activity), message.date, message.read, message.type, body, activity.contactName, 0, 4);
                }
                // The system copy is removed by its id after the insert call; the insert's return
                // value is not checked here.
                SmsHelper.deleteMessage(context, message.id);
                // importedCount is raised on the background thread and also read by
                // onProgressUpdate and onPostExecute.
                publishProgress(new Integer[] {
                        Integer.valueOf(++importedCount)
                });

            }

        }
        return null;
    }

    protected final void onPostExecute(Object obj) {
        Void void1 = (Void) obj;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The text is the imported count followed by the two resource strings, e.g. "3 <message>
        // <imported>"; 0 is Toast.LENGTH_SHORT.
        Toast.makeText(context, (new StringBuilder(String.valueOf(importedCount))).append(" ").append(context.getResources().getString(R.string.message_message)).append(" ").append(context.getResources().getString(R.string.imported)).toString(), 0).show();
        PrefStore.getInstance(context).putBoolean("add_delete_sms_from_app", false);
        new DatabaseCopyTask(context).execute(new Void[] {null, null, null});
        activity.finish();
        super.onPostExecute(void1);
    }

    protected final void onPreExecute() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
        super.onPreExecute();
    }

    /**
     * Only dismisses the dialog; the toast, the preference reset, the copy task and finishing the
     * activity happen only in onPostExecute.
     */
    protected final void onCancelled() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onCancelled();
    }

    protected final void onProgressUpdate(Object[] aobj) {
        Integer ainteger[] = (Integer[]) aobj;
        progressBar.setProgress(ainteger[0].intValue());
        // The percent comes from the importedCount field rather than the published value, e.g. 2
        // of 5 gives 40%.
        percentView.setText((new StringBuilder(String.valueOf((importedCount * 100) / total))).append("%").toString());
        numberView.setText(Integer.toString(importedCount));
        super.onProgressUpdate(ainteger);
    }

    /**
     * Builds the dialog here, on the caller's thread, so onPreExecute only has to show it.
     */
    public ImportSmsTask(BkavMessageImportActivity activity2, Context context2, ArrayList arraylist) {
        activity = activity2;
        smsList = arraylist;
        Resources resources = context2.getResources();
        mboxLoadingText = resources.getString(R.string.box_loading);
        context = context2;
        importedCount = 0;
        PrefStore.getInstance(context).putBoolean("add_delete_sms_from_app", true);
        View view = View.inflate(context, R.layout.dialog_progress_horizen, null);
        percentView = (TextView) view.findViewById(R.id.progress_horizen_percent);
        numberView = (TextView) view.findViewById(R.id.progress_horizen_percent_number);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_horizen_progressbar);
        totalView = (TextView) view.findViewById(R.id.progress_horizen_percent_total);
        // The total label reads, for example, "/5" for five messages, next to the running number.
        totalView.setText((new StringBuilder("/")).append(Integer.toString(arraylist.size())).toString());
        titleView = (TextView) view.findViewById(R.id.progress_horizen_title);
        titleView.setText(mboxLoadingText);
        int i = activity2.getResources().getDisplayMetrics().widthPixels;
        total = arraylist.size();
        progressBar.setMax(total);
        dialog = new Dialog(context);
        dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        // 16 is Gravity.CENTER_VERTICAL; the width is 13/14 of the screen, as in DeleteSmsTask.
        dialog.getWindow().setGravity(16);
        dialog.getWindow().setLayout((i * 13) / 14, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
    }

    TextView percentView;
    TextView numberView;
    ProgressBar progressBar;
    TextView totalView;
    TextView titleView;
    private String mboxLoadingText;
    private int importedCount;
    private Dialog dialog;
    private Context context;
    private ArrayList<SmsMessage2> smsList;
    private int total;
    final BkavMessageImportActivity activity;
}
