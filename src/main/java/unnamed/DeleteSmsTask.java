/*
 * Background task that removes a batch of selected messages from the message activity's shared
 * list, restores those with status 0 through SmsHelper, and shows a horizontal progress dialog the
 * user cannot cancel. The constructor builds the dialog and raises both the
 * add_delete_sms_from_app preference and NotifyState.active. onPreExecute shows the dialog, and
 * doInBackground publishes a running count for each message. onPostExecute clears both flags,
 * refreshes the adapter, starts a DatabaseCopyTask and finishes the activity once the list is
 * empty.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.braverex.safebox.message.BkavMessageActivity;

import java.util.ArrayList;
import java.util.Iterator;
import com.braverex.mobile.bms.batman.R;

public final class DeleteSmsTask extends AsyncTask implements DialogInterface.OnCancelListener {

    /**
     * Batch size taken in the constructor; it is the divisor for the percent text and the progress
     * bar maximum.
     */
    int total;

    TextView percentView;

    TextView numberView;

    TextView totalView;

    ProgressBar progressBar;

    private Context context;

    private ArrayList<SmsMessage2> smsList;

    private Dialog dialog;

    public DeleteSmsTask(BkavMessageActivity bkavMessageActivity2, Context context, ArrayList smsList) {
        activity = bkavMessageActivity2;
        this.context = context;
        BkavMessageActivity.setResources(bkavMessageActivity2, context.getResources());
        this.smsList = smsList;
        // Raised here and cleared only in onPostExecute, so it stays true for the whole run.
        PrefStore.getInstance(context).putBoolean("add_delete_sms_from_app", true);
        View view = View.inflate(context, R.layout.dialog_progress_horizen, null);
        percentView = (TextView) view.findViewById(R.id.progress_horizen_percent);
        numberView = (TextView) view.findViewById(R.id.progress_horizen_percent_number);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_horizen_progressbar);
        totalView = (TextView) view.findViewById(R.id.progress_horizen_percent_total);
        totalView.setText("/" + Integer.toString(smsList.size()));
        // Screen width in pixels; the dialog gets 13/14 of it, e.g. 1080 px gives (1080*13)/14 =
        // 1002 px.
        int i = bkavMessageActivity2.getResources().getDisplayMetrics().widthPixels;
        total = smsList.size();
        progressBar.setMax(smsList.size());
        dialog = new Dialog(context);
        dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        // 16 is the value of Gravity.CENTER_VERTICAL.
        dialog.getWindow().setGravity(16);
        dialog.getWindow().setLayout((i * 13) / 14, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        NotifyState.active = true;
    }

    private Void deleteSelected() {
        try {
            int i = 0;
            Iterator iterator = smsList.iterator();
            while (iterator.hasNext()) {
                SmsMessage2 smsMessage2 = (SmsMessage2) iterator.next();
                // Every message is taken out of the list behind the activity's adapter, but only
                // those with status 0 are also passed to SmsHelper.restoreMessage.
                BkavMessageActivity.getList().remove(smsMessage2);
                if (smsMessage2.status == 0) {
                    SmsHelper.restoreMessage(context, smsMessage2.id);
                }
                // The published value is the count handled so far, 1 for the first message and the
                // batch size for the last.
                publishProgress(new Integer[]{Integer.valueOf(++i)});
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            NotifyState.active = false;
        }
        return null;
    }

    @Override
    
    protected final void onCancelled() {
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        super.onCancelled();
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // Requests cancellation with interruption; the dialog is built not cancellable, so this
        // hook only fires if that setting changes.
        cancel(true);
    }

    @Override
    
    protected final void onPostExecute(Object obj) {
        Void r1 = (Void) obj;
        NotifyState.active = false;
        // The removals happen on the background thread, and the list view sees them only when this
        // runs on the UI thread.
        BkavMessageActivity.getAdapter().notifyDataSetChanged();
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        PrefStore.getInstance(this.context).putBoolean("add_delete_sms_from_app", false);
        new DatabaseCopyTask(this.context).execute(new Void[]{null, null, null});
        // When the last message has been removed, the activity closes instead of showing an empty
        // list.
        if (BkavMessageActivity.getAdapter().isEmpty()) {
            this.activity.finish();
        }
        super.onPostExecute(r1);
    }

    @Override
    
    protected final void onPreExecute() {
        if (this.dialog != null) {
            this.dialog.show();
        }
        super.onPreExecute();
    }

    @Override
    
    protected final void onProgressUpdate(Object[] objArr) {
        Integer[] numArr = (Integer[]) objArr;
        this.progressBar.setProgress(numArr[0].intValue());
        // Integer percent of the batch, e.g. 3 of 7 gives 300/7 = 42%. The division needs total >
        // 0, which holds because progress is only published for an element of the list.
        this.percentView.setText(((numArr[0].intValue() * 100) / this.total) + "%");
        this.numberView.setText(Integer.toString(numArr[0].intValue()));
        super.onProgressUpdate(numArr);
    }

    @Override
    
    protected final Object doInBackground(Object[] objArr) {
        return deleteSelected();
    }

    final BkavMessageActivity activity;
}
