/*
 * Deletes the activity's selected vault files and their database rows in the background, behind a
 * progress dialog that shows the count and percent. doInBackground walks activity.selectedFiles
 * and publishes the running count after each file. onPostExecute then reloads fileItems through
 * the activity and refreshes the adapter. It also clears the selection, calls
 * BackupManager2.startAsyncRestore, toasts the count and switches between the list and the empty
 * description.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.braverex.safebox.file.BkavPrivateFileActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class DeleteFilesTask
        extends AsyncTask<Void, Integer, Void>
        implements DialogInterface.OnCancelListener {
    private Dialog progressDialog;
    TextView percentText;
    TextView percentNumberText;
    ProgressBar progressBar;
    TextView totalText;
    /**
     * total is the size of the list passed to the constructor and sets the bar maximum and the
     * percent divisor; the loop length is activity.selectedFiles.size().
     */
    int total;
    int deletedCount = 0;
    final BkavPrivateFileActivity activity;

    public DeleteFilesTask(
        BkavPrivateFileActivity activity,
        Context context,
        List files
    ) {
        super();
        this.activity = activity;
        View view = View.inflate(context, LayoutIds5.file_dialog_horizental_progress,
            null);
        this.percentText = ((TextView)view.findViewById(ResourceIds5.progress_horizen_percent));
        this.percentNumberText = ((TextView)view.findViewById(ResourceIds5.progress_horizen_percent_number));
        this.progressBar = ((ProgressBar)view.findViewById(ResourceIds5.progress_horizen_progressbar));
        this.totalText = ((TextView)view.findViewById(ResourceIds5.progress_horizen_percent_total));
        this.total = files.size();
        this.totalText.setText("" + this.total);
        this.progressBar.setMax(files.size());
        int width = this.activity.getResources().getDisplayMetrics().widthPixels;
        this.progressDialog = new Dialog(context);
        this.progressDialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        this.progressDialog.setContentView(view);
        this.progressDialog.setCancelable(false);
        this.progressDialog.getWindow().setGravity(16);
        this.progressDialog.getWindow().setLayout(width * 13 / 14, -2);
        this.progressDialog.setCancelable(false);
    }

    protected final void onPreExecute() {
        if((this.progressDialog != null) && (!this.progressDialog.isShowing())) {
            this.progressDialog.show();
        }

        super.onPreExecute();
    }

    protected final void onCancelled() {
        if((this.progressDialog != null) && (this.progressDialog.isShowing()))
                this.progressDialog.dismiss();
        super.onCancelled();
    }

    public final void onCancel(DialogInterface dialog) {
        // cancel(true) only has effect before doInBackground starts, since the loop checks
        // isCancelled once, before the first file.
        cancel(true);
    }

    protected final Void doInBackground(Void[] args) {
        if (!isCancelled()) {
            for (int index = 0; index < activity.selectedFiles.size(); index++) {
                // The result of File.delete is ignored, so the database row is removed and
                // deletedCount rises even if the file stays on disk.
                new File(activity.selectedFiles.get(index).path).delete();
                // getInstance is called and its result discarded before each static FileDatabase
                // call.
                FileDatabase.getInstance(activity.getApplicationContext());
                FileDatabase.deleteFile(activity.selectedFiles.get(index).fileName);
                deletedCount++;
                publishProgress(new Integer[]{deletedCount});
            }
        }
        return null;
    }

    protected final void onPostExecute(Void result) {
        if((this.progressDialog != null) && (this.progressDialog.isShowing()))
            this.progressDialog.dismiss();
        this.activity.fileItems = this.activity.loadFiles(this.activity.getApplicationContext());

        // A null result from loadFiles becomes an empty list, so the size check below never reads
        // null.
        if(activity.fileItems==null)
            activity.fileItems=new ArrayList<FileItem>();

        activity.adapter.notifyDataSetChanged();
        this.activity.selectedFiles.clear();
        BackupManager2.startAsyncRestore(activity.context);
        Toast.makeText(activity.context,deletedCount + " " + activity.getString(StringIds.file_delete_complete), Toast.LENGTH_SHORT).show();

        // The list stays visible only when both the adapter and fileItems are non-empty; otherwise
        // the description layout takes its place.
        if (!activity.adapter.isEmpty() && activity.fileItems.size()!=0) {
            activity.descriptionLayout.setVisibility(View.GONE);
            activity.fileListView.setVisibility(View.VISIBLE);
        } else {
            activity.descriptionLayout.setVisibility(View.VISIBLE);
            activity.fileListView.setVisibility(View.GONE);
        }

        super.onPostExecute(result);
    }

    protected final void onProgressUpdate(Integer[] values) {
        this.progressBar.setProgress(values[0].intValue());
        // Integer percent of the constructor total: 3 deleted out of 4 gives 300/4 = 75%.
        this.percentText.setText((100 * deletedCount / total) + "%");
        this.percentNumberText.setText(Integer.toString(deletedCount));
        super.onProgressUpdate(values);
    }
}
