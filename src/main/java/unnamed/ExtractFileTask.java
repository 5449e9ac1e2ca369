/*
 * Extracts one archive entry in the background into a hidden temp folder on external storage, then
 * opens it. The constructor builds a non-cancelable progress dialog, and onPreExecute shows it.
 * doInBackground starts zip4j's threaded extraction and polls its ProgressMonitor every 50 ms,
 * copying the values into fields that onProgressUpdate displays on the UI thread. onPostExecute
 * closes the dialog and passes any returned file to FileUtils2.openFile; onCancelled only closes
 * the dialog.
 */
package unnamed;

import net.lingala.zip4j.model.FileHeader;
import net.lingala.zip4j.progress.ProgressMonitor;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.braverex.safebox.file.FolderOpen;

import java.io.File;

public final class ExtractFileTask extends AsyncTask<Void, Integer, File>
        implements
        DialogInterface.OnCancelListener {
    TextView percentText;
    TextView percentNumberText;
    ProgressBar progressBar;
    TextView totalSizeText;
    TextView currentFileText;
    FileHeader zipEntry;
    String headerName;
    long fileSize;
    /**
     * Formatted bytes done so far. Like fileSize, percent and currentFileName, it is written by
     * the polling loop on the worker thread and read by onProgressUpdate on the UI thread.
     */
    String sizeText = "";
    int percent;
    /**
     * Set true just before extraction and cleared by the first poll with a non-zero percent;
     * together with the output file's existence, it decides whether a file is returned.
     */
    boolean extractFailed = false;
    String currentFileName;
    private Dialog progressDialog;
    final FolderOpen folderOpen;

    public ExtractFileTask(FolderOpen folderOpen,
                           Context context, String headerName, FileHeader zipEntry) {
        this.folderOpen = folderOpen;
        this.headerName = headerName;
        this.zipEntry = zipEntry;
        View progressLayout = View.inflate(context,
                LayoutIds5.file_dialog_horizental_progress, null);
        percentText = (TextView) progressLayout
                .findViewById(ResourceIds5.progress_horizen_percent);
        percentNumberText = (TextView) progressLayout
                .findViewById(ResourceIds5.progress_horizen_percent_number);
        progressBar = (ProgressBar) progressLayout
                .findViewById(ResourceIds5.progress_horizen_progressbar);

        totalSizeText = (TextView) progressLayout.
                findViewById(ResourceIds5.progress_horizen_percent_total);
        currentFileText = (TextView) progressLayout
                .findViewById(ResourceIds5.progress_horizen_currentfile);
        // The dialog width is 13/14 of the screen in whole pixels: a 1080 px wide screen gives
        // 1080 * 13 / 14 = 1002.
        int deviceWidth = folderOpen.getResources().getDisplayMetrics().widthPixels;
        progressDialog = new Dialog(context);
        progressDialog.getWindow().getDecorView()
                .setBackgroundResource(android.R.color.transparent);
        progressDialog.setContentView(progressLayout);
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
        progressDialog.getWindow().setLayout(deviceWidth * 13 / 14,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        progressDialog.setCancelable(false);
    }

    @Override
    protected final File doInBackground(Void... params) {
        return extractFile();
    }

    private File extractFile() {
        File result = null;
        // A task cancelled before it starts skips extraction; onCancelled then runs in place of
        // onPostExecute, so nothing is opened.
        if (isCancelled()) {
            return result;
        }
        try {
            File temp = new File(Environment.getExternalStorageDirectory()
                    + "/.temp");
            temp.mkdirs();

            folderOpen.zipFile.setPassword(folderOpen.password);

            extractFailed = true;
            // With runInThread, extractFile returns at once while zip4j works on its own thread,
            // which is why the loop below polls the monitor.
            folderOpen.zipFile.setRunInThread(true);
            ProgressMonitor progressMonitor = folderOpen.zipFile
                    .getProgressMonitor();
            folderOpen.zipFile.extractFile(zipEntry,
                    temp.getAbsolutePath());

            // poll the extraction progress while it runs in its own thread
            while (progressMonitor.getState() == 1) {
                this.sizeText = MediaVault.formatFileSize(progressMonitor
                        .getWorkCompleted());
                this.percent = progressMonitor.getPercentDone();
                this.fileSize = progressMonitor.getTotalWork();
                this.currentFileName = progressMonitor.getFileName();
                publishProgress(new Integer[]{progressMonitor.getPercentDone()});
                // A non-zero percent is taken as proof that extraction got under way; a small
                // entry that finishes before the first poll leaves extractFailed true, so the
                // result then rests on the file existing.
                if (percent != 0) {
                    extractFailed = false;
                }
                SystemClock.sleep(50);
            }

            File openFile;
            // Entry names keep their folder part: "Photos/a.jpg" lands at <temp>/Photos/a.jpg.
            openFile = new File(temp.getAbsolutePath() + "/" + zipEntry.getFileName());
            // Null comes back only when progress never left 0 and no file exists; once progress
            // was seen, the path is returned even if the file is missing.
            if (extractFailed && !openFile.exists()) {
                return result;
            }
            result = openFile;
        } catch (RuntimeException e) {
            e.printStackTrace();
            // onProgressUpdate reads only the first value, so on failure the bar gets -1 while the
            // text fields keep whatever the fields last held.
            publishProgress(new Integer[]{-1, -1});
        } catch (Exception e) {
            e.printStackTrace();
            publishProgress(new Integer[]{-1, -1});
        }

        return result;
    }

    @Override
    protected final void onPreExecute() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        super.onPreExecute();
    }

    @Override
    protected final void onProgressUpdate(Integer[] percent) {
        progressBar.setProgress(percent[0]);
        currentFileText.setText(this.currentFileName);
        percentText.setText(this.percent + "%");
        percentNumberText.setText(this.sizeText);
        totalSizeText.setText("/" + MediaVault.formatFileSize(this.fileSize));
        super.onProgressUpdate(percent);

    }

    @Override
    protected final void onPostExecute(File file) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (file != null) {
            if (DebugFlags.ENABLED) {
                new StringBuilder(" Open File : ").append(file);
            }
            FileUtils2 common = new FileUtils2();
            FileUtils2.openFile(folderOpen.context, file);
        }

        super.onPostExecute(file);
    }

    @Override
    protected final void onCancelled() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onCancelled();
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Cancels with interruption; onCancelled then closes the dialog instead of onPostExecute
        // handling a file.
        cancel(true);
    }
}
