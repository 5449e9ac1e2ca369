/*
 * Extracts one zip entry into a hidden .temp folder on external storage in the background, then
 * opens the extracted file. onPreExecute shows a non-cancelable progress dialog. extractFile runs
 * on the worker thread and polls the zip library's ProgressMonitor every 50 ms while extraction
 * runs in its own thread, passing the values to onProgressUpdate through fields. onPostExecute or
 * onCancelled dismisses the dialog. A null result opens nothing.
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
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.braverex.safebox.file.FolderZipOpen;

import java.io.File;
import java.io.IOException;

public final class ExtractFileTask2 extends AsyncTask<Void, Integer, File> implements DialogInterface.OnCancelListener {
    private final FolderZipOpen zipActivity;
    // View zoo
    TextView percentText;
    TextView numberText;
    ProgressBar progressBar;
    TextView totalText;
    TextView currentFileText;
    private Dialog progressDialog;
    
    /**
     * Written by the worker loop and read by onProgressUpdate on the UI thread. publishProgress
     * carries only the percent; the size, total and name travel in these fields.
     */
    String currentSize = "";
    int percent;
    long totalSize;
    String fileName;
    
    /**
     * Set true just before extraction starts and cleared once the loop sees a non-zero percent.
     */
    boolean allOk = false;
    String zipPath;
    FileHeader entry;
    
    public ExtractFileTask2(FolderZipOpen zipOpen, Context context, String zipPath, FileHeader entry) {
        zipActivity = zipOpen;
        this.zipPath = zipPath;
        this.entry = entry;
        View view = View.inflate(context, LayoutIds5.file_dialog_horizental_progress, null);
        percentText = (TextView) view.findViewById(ResourceIds5.progress_horizen_percent);
        numberText = (TextView) view.findViewById(ResourceIds5.progress_horizen_percent_number);
        progressBar = (ProgressBar) view.findViewById(ResourceIds5.progress_horizen_progressbar);
        totalText = (TextView) view.findViewById(ResourceIds5.progress_horizen_percent_total);
        currentFileText = (TextView) view.findViewById(ResourceIds5.progress_horizen_currentfile);
        // The dialog takes 13/14 of the screen width; a 1080 px screen gives 1002 px.
        int width = zipOpen.getResources().getDisplayMetrics().widthPixels;
        progressDialog = new Dialog(context);
        progressDialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        progressDialog.setContentView(view);
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
        progressDialog.getWindow().setLayout((width * 13) / 14, ViewGroup.LayoutParams.WRAP_CONTENT);
        progressDialog.setCancelable(false);
    }

    @Override
    protected final File doInBackground(Void... params) {
        return extractFile();
    }

    @Override
    protected final void onPostExecute(File extractedFile) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (extractedFile != null) {
            new StringBuilder(" Open File : ").append(extractedFile);
            new FileUtils2();
            try {
                if (false) {
                    throw (IOException) null;
                }
                FileUtils2.openFile(zipActivity.context, extractedFile);
            } catch (IOException io) {
                io.printStackTrace();
            }
        }
        super.onPostExecute(extractedFile);
    }

    @Override
    protected final void onProgressUpdate(Integer... progress) {
        // progress[0] is the percent done, and the other views read the fields set by the worker.
        progressBar.setProgress(progress[0].intValue());
        currentFileText.setText(fileName);
        percentText.setText(percent + "%");
        numberText.setText(currentSize);
        totalText.setText("/" + MediaVault.formatFileSize(totalSize));
        super.onProgressUpdate(progress);
    }

    /**
     * Returns the extracted file. It returns null when the task was already cancelled, the entry
     * name resolves outside the temp folder, the file is missing afterwards, the monitor reports
     * an error, or an exception is thrown.
     */
    private File extractFile() {
        if (!isCancelled()) {
            try {
                File tempDir = new File(Environment.getExternalStorageDirectory() + "/.temp");
                tempDir.mkdirs();
                zipActivity.zipFile.setPassword(zipActivity.password);
                allOk = true;
                // With run-in-thread on, extractFile returns at once, so the polling loop below is
                // what waits for the work to finish.
                zipActivity.zipFile.setRunInThread(true);
                ProgressMonitor extractProgress = zipActivity.zipFile.getProgressMonitor();
                // This check runs before anything is written. An entry name such as "../x"
                // resolves outside the temp folder, so nothing is extracted and null is returned.
                if (!isWithin(tempDir.getAbsolutePath(), entry.getFileName())) {
                    return null;
                }
                zipActivity.zipFile.extractFile(entry, tempDir.getAbsolutePath());
                // Loops while the monitor state stays 1, copying its figures into fields and
                // publishing the percent every 50 ms.
                while (extractProgress.getState() == 1) {
                    currentSize = MediaVault.formatFileSize(extractProgress.getWorkCompleted());
                    percent = extractProgress.getPercentDone();
                    totalSize = extractProgress.getTotalWork();
                    fileName = extractProgress.getFileName();
                    publishProgress(extractProgress.getPercentDone());
                    if (percent != 0) {
                        allOk = false;
                    }
                    SystemClock.sleep(50L);
                }
                File file = new File(tempDir.getAbsolutePath() + "/" + entry.getFileName());
                // Null is returned for a missing file or a failed extraction. Otherwise
                // the path is returned.
                if (!file.exists() || extractProgress.getResult() == ProgressMonitor.RESULT_ERROR) {
                    return null;
                }
                return file;
            } catch (RuntimeException r) {
                r.printStackTrace();
                // On failure -1 is published, so onProgressUpdate runs once more before null is
                // returned.
                publishProgress(-1, -1);
            } catch (Exception e) {
                e.printStackTrace();
                publishProgress(-1, -1);
            }
        }
        return null;
    }

    /**
     * Canonical paths resolve ".." and links before comparing. The separator suffix stops a
     * sibling such as "/s/.temp2" from passing as inside "/s/.temp".
     */
    private static boolean isWithin(String baseDir, String entryPath) {
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = new File(baseDir, entryPath).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.equals(base) || target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }
    
    @Override
    protected final void onPreExecute() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        super.onPreExecute();
    }

    @Override
    protected final void onCancelled() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onCancelled();
    }

    /**
     * Cancels the task with interruption. extractFile checks isCancelled only before extraction
     * starts.
     */
    public final void onCancel(DialogInterface dialog) {
        cancel(true);
    }
}
