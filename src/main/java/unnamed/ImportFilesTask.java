/*
 * Background task that encrypts each selected file into the app's file directory, deletes the
 * plain original on success and records it in the file database. The constructor builds a
 * non-cancelable progress dialog, and onPreExecute shows it. doInBackground runs importFiles,
 * which publishes per-file and overall percentages plus the done count. onPostExecute toasts the
 * count, dismisses the dialog and refreshes the adapter. The activity's secret and selectedItems
 * are read from the worker thread.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.braverex.safebox.file.BkavPrivateFileActivity;
import com.braverex.safebox.file.BkavPrivateImportFileActivity;
import com.facebook.crypto.Crypto;
import com.facebook.crypto.Entity;
import com.facebook.crypto.util.SystemNativeCryptoLibrary;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import org.apache.commons.io.IOUtils;
import com.braverex.mobile.bms.batman.R;

public final class ImportFilesTask extends AsyncTask<Void, Integer, Void> implements DialogInterface.OnCancelListener {
    TextView lb;
    TextView tv;
    TextView lb_sl;
    Context context;
    ProgressBar progressView_2;
    /**
     * Set on the worker thread before each file and shown by onProgressUpdate on the UI thread.
     */
    String currentImportFileName;
    ProgressBar progressView_1;
    final BkavPrivateImportFileActivity activity;
    private Dialog progressDialog;
    /**
     * Incremented once for each non-skipped file, whether or not its encryption succeeded, and
     * shown in the final toast.
     */
    private int fileSuccess_MoveImported;
    TextView tvCurrentFile;

    @Override
    protected Void doInBackground(Void... params) {
        return importFiles();
    }

    @Override
    protected void onPostExecute(Void result) {
        Toast.makeText(context, fileSuccess_MoveImported + " " + activity.getString(R.string.file_import_complete), Toast
            .LENGTH_LONG).show();
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
        activity.adapter.notifyDataSetChanged();
        BackupManager2.startAsyncRestore(context);
        super.onPostExecute(result);
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        // progress[0] is the current file's byte percentage, progress[1] the overall percentage,
        // and progress[2] the number of files finished.
        this.progressView_2.setProgress(progress[0]);
        this.progressView_1.setProgress(progress[1]);
        this.tv.setText(progress[1] + "%");
        this.tvCurrentFile.setText(currentImportFileName);
        this.lb.setText(progress[2] + "");
        super.onProgressUpdate(progress);
    }

    public ImportFilesTask(BkavPrivateImportFileActivity activity, Context context, List<ImportFileItem> list) {
        this.activity = activity;
        this.context = context;
        fileSuccess_MoveImported = 0;
        View dialogView = View.inflate(context, R.layout.file_dialog_progress, null);
        this.tv = (TextView) dialogView.findViewById(R.id.progress_horizen_percent);
        this.lb = (TextView) dialogView.findViewById(R.id.progress_horizen_percent_number);
        this.progressView_1 = (ProgressBar) dialogView.findViewById(R.id.progress_count_horizen_progressbar);
        this.progressView_2 = (ProgressBar) dialogView.findViewById(R.id.progress_file_horizen_progressbar);
        lb_sl = (TextView) dialogView.findViewById(R.id.progress_horizen_percent_total);
        // The total shown beside the running count, fixed at the size of the list passed in here.
        lb_sl.setText("/" + Integer.toString(list.size()));
        tvCurrentFile = (TextView) dialogView.findViewById(R.id.tv_current_file);

        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        progressDialog = new Dialog(context);
        progressDialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        progressDialog.setContentView(dialogView);
        // The back key cannot dismiss the dialog, so it stays until onPostExecute or onCancelled
        // closes it.
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
        // The dialog is 13/14 of the screen width; on a 1080 px screen that is 13 * 1080 / 14 =
        // 1002 px after integer division.
        progressDialog.getWindow().setLayout(13 * screenWidth / 14, WindowManager.LayoutParams.WRAP_CONTENT);
        progressDialog.setCancelable(false);
    }

    private Void importFiles() {
        int percentCompleteFile;
        int percentByte;

        if (isCancelled())
            return null;

        // An empty secret skips the whole import. onPostExecute still runs, toasting 0 and closing
        // the dialog.
        if (activity.secret.equals("")) {
            return null;
        }
        fileSuccess_MoveImported = 0;

        // The key chain is built from the activity's secret. If the native library is not
        // available, both the loop and the screen change below are skipped.
        final Crypto crypto = new Crypto(new CryptoKeyChain(context, activity.secret), new SystemNativeCryptoLibrary());
        if (crypto.isAvailable()) {
            for (int i = 0; i < activity.selectedItems.size(); i++) {
                File inFile = new File(activity.selectedItems.get(i).path);
                // The output keeps the source's name inside the app's file directory.
                File outFile = new File(MediaVault.getFileDir(this.activity.context), activity.selectedItems.get(i).name);
                boolean isError = false;
                // Any name containing ".bk" is skipped, with no count or progress update.
                if (!inFile.getName().contains(".bk")) {
                    OutputStream fileStream = null;
                    FileInputStream fis = null;
                    try {
                        currentImportFileName = inFile.getName();
                        // Create stream to write crypted content in file
                        final Entity entity = new Entity("");
                        int read;
                        final byte[] buffer = new byte[8192];
                        fileStream = new BufferedOutputStream(new FileOutputStream(outFile));
                        // Plain bytes go through this cipher stream, which writes the encrypted
                        // form into fileStream.
                        OutputStream outputStreamCrypto = crypto.getCipherOutputStream(fileStream, entity);
                        fis = new FileInputStream(inFile);
                        InputStream bufferedInputStream = new BufferedInputStream(fis);
                        long length = inFile.length();
                        long total = 0;
                        // A do-while, so an empty file still publishes progress once.
                        do {
                            read = bufferedInputStream.read(buffer);
                            total += read;
                            if (read > 0) {
                                outputStreamCrypto.write(buffer, 0, read);
                            }
                            // Guards against a zero length: an empty file counts as 100%.
                            percentByte = (length > 0) ? (int) ((total * 100) / length) : 100;

                            // The share of earlier files plus this file's share. With 4 files, the
                            // third (i = 2) at 50% gives 2*100/4 + 50/4 = 50 + 12 = 62.
                            percentCompleteFile = i * 100 / (activity.selectedItems.size()) + percentByte /
                                (activity.selectedItems.size());
                            publishProgress(percentByte, percentCompleteFile, fileSuccess_MoveImported);
                        } while (read > 0);
                        bufferedInputStream.close();
                        // The cipher stream is closed before fileStream, so its final bytes reach
                        // the file before the file is closed.
                        outputStreamCrypto.close();
                        fis.close();
                        fileStream.close();
                    } catch (RuntimeException e) {
                        // On any failure the partial encrypted output is deleted and the source is
                        // kept.
                        IOUtils.closeQuietly(fis);
                        IOUtils.closeQuietly(fileStream);
                        outFile.delete();
                        isError = true;
                        e.printStackTrace();
                    } catch (Exception e) {
                        IOUtils.closeQuietly(fis);
                        IOUtils.closeQuietly(fileStream);
                        outFile.delete();
                        isError = true;
                        e.printStackTrace();
                    }
                    if (!isError) {
                        // The source is deleted only after its encrypted copy was fully written.
                        inFile.delete();
                        FileRecord fileRecord = new FileRecord();
                        fileRecord.path = outFile.getAbsolutePath();
                        fileRecord.oldName = activity.selectedItems.get(i).name;
                        // Holds the source's full path, file name included.
                        fileRecord.oldParent = activity.selectedItems.get(i).path;
                        fileRecord.storedName = MediaVault.renameWithTimestamp(outFile);
                        fileRecord.date = activity.selectedItems.get(i).date;
                        fileRecord.size = activity.selectedItems.get(i).sizeText;

                        FileDatabase.getInstance(this.context);
                        FileDatabase.insertFile(fileRecord);
                    }
                    fileSuccess_MoveImported++;
                    // With 4 files, after the second one this is 2*100/4 = 50.
                    int percentCompleteAllFiles2 = fileSuccess_MoveImported * 100 / (activity.selectedItems.size());

                    publishProgress(100, percentCompleteAllFiles2, fileSuccess_MoveImported);
                }

            }

            // Runs once the loop ends: starts the next activity from the worker thread, then
            // finishes the import screen.
            Intent intent = new Intent(context, BkavPrivateFileActivity.class);
            context.startActivity(intent);
            activity.finish();
        }

        return null;
    }


    @Override
    protected void onPreExecute() {
        // Shows the dialog on the UI thread before the work starts.
        if (this.progressDialog != null && !this.progressDialog.isShowing()) this.progressDialog.show();
        super.onPreExecute();
    }

    @Override
    protected void onCancelled() {

        if (this.progressDialog != null && this.progressDialog.isShowing()) this.progressDialog.dismiss();
        super.onCancelled();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Requests cancellation with interrupt. importFiles checks isCancelled only once, before
        // any file is handled.
        ImportFilesTask.this.cancel(true);
    }
}
