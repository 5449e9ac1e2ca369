/*
 * Decrypts the activity's selected vault files back to each item's restorePath with one shared
 * Crypto instance, reporting per-file and overall progress in a dialog. When a file restores
 * completely, its vault copy and FileDatabase row are deleted. If the first attempt throws, the
 * same decryption is retried into a VaultRestore folder on external storage, under the item's
 * shown name. Progress is published as file percent, overall percent and restored count.
 * onPostExecute reloads fileItems, refreshes the adapter, clears the selection, calls
 * BackupManager2.startAsyncRestore, toasts the count and chooses between the list and the empty
 * description.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.braverex.safebox.file.BkavPrivateFileActivity;
import com.facebook.crypto.Crypto;
import com.facebook.crypto.Entity;
import com.facebook.crypto.util.SystemNativeCryptoLibrary;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.IOUtils;

public final class RestoreFilesTask
        extends AsyncTask<Void, Integer, Void>
        implements DialogInterface.OnCancelListener {
    private Dialog progressDialog;
    List<FileItem> files;
    /**
     * Number of files fully decrypted and removed from the vault so far, by either route; shown in
     * the dialog and the final toast.
     */
    int restoredCount;
    int totalCount;
    /**
     * Shown name of the file being processed; written in the background and read by
     * onProgressUpdate.
     */
    String currentFileName;
    ProgressBar totalProgressBar;
    ProgressBar fileProgressBar;
    TextView currentFileText;
    TextView countText;
    TextView totalCountText;
    TextView totalPercentText;
    final BkavPrivateFileActivity activity;

    public RestoreFilesTask(
        BkavPrivateFileActivity activity,
        Context context,
        List fileItems
    ) {
        super();
        this.activity=activity;
        this.files = fileItems;
        this.restoredCount = 0;

        View view = View.inflate(context, LayoutIds5.file_dialog_progress, null);
        // totalCount and the "/n" label use the list passed in, while restoreFiles iterates
        // activity.selectedFiles and divides by its size.
        this.totalCount = this.files.size();
        this.totalPercentText = ((TextView)view.findViewById(ResourceIds5.progress_horizen_percent));
        this.countText = ((TextView)view.findViewById(ResourceIds5.progress_horizen_percent_number));
        this.totalProgressBar = ((ProgressBar)view.findViewById(ResourceIds5.progress_count_horizen_progressbar));
        this.fileProgressBar = ((ProgressBar)view.findViewById(ResourceIds5.progress_file_horizen_progressbar));
        this.totalCountText = ((TextView)view.findViewById(ResourceIds5.progress_horizen_percent_total));
        this.totalCountText.setText("/" + Integer.toString(this.files.size()));
        this.currentFileText = ((TextView)view.findViewById(ResourceIds5.tv_current_file));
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
        if((this.progressDialog != null) && (!this.progressDialog.isShowing()))
            this.progressDialog.show();
        super.onPreExecute();
    }

    protected final void onCancelled() {
        if((this.progressDialog != null) && (this.progressDialog.isShowing()))
                this.progressDialog.dismiss();
        super.onCancelled();
    }

    /**
     * cancel(true) only has effect before restoreFiles starts, because the loop never checks
     * isCancelled.
     */
    public final void onCancel(DialogInterface dialog) {
        cancel(true);
    }

    protected final Void doInBackground(Void[] args) {
        return restoreFiles();
    }
    private Void restoreFiles() {
        // When the task is cancelled beforehand or the secret is empty, nothing is restored and
        // the toast reports 0.
        if (!isCancelled() && !activity.secret.equals("")) {
            Crypto crypto = new Crypto(
                new CryptoKeyChain(activity.context, activity.secret),
                new SystemNativeCryptoLibrary());
            // If the native crypto library is unavailable, the loop is skipped entirely.
            if (crypto.isAvailable()) {
                for (int index = 0; index < activity.selectedFiles.size(); index++) {
                    File sourceFile = new File(activity.selectedFiles.get(index).path);
                    File destFile = new File(activity.selectedFiles.get(index).restorePath);
                    currentFileName = activity.selectedFiles.get(index).displayName;
                    long fileSize = sourceFile.length();
                    boolean isError = false;
                    // The streams are declared outside the try so finally can close them quietly,
                    // and so the fallback can tell from fileOut whether the destination was
                    // opened.
                    OutputStream fileOut = null;
                    OutputStream out = null;
                    FileInputStream fileIn = null;
                    InputStream sourceInputStream = null;
                    try {
                        Entity entity = new Entity("");
                        // FileOutputStream creates or truncates restorePath and throws if its
                        // folder is missing or not writable, which sends the file to the fallback
                        // below.
                        fileOut = new BufferedOutputStream(
                            new FileOutputStream(destFile));
                        out = new BufferedOutputStream(fileOut);
                        fileIn = new FileInputStream(sourceFile);
                        sourceInputStream = crypto.getCipherInputStream(fileIn, entity);
                        byte[] buffer = new byte[8192];
                        long totalBytesRead = 0L;
                        int bytesRead = 0;
                        do {
                            bytesRead = sourceInputStream.read(buffer);
                            totalBytesRead += bytesRead;
                            if(bytesRead > 0)
                                out.write(buffer, 0, bytesRead);
                            // The per-file percent is measured against the encrypted source
                            // length; a zero-length source counts as 100.
                            int fileProgress = fileSize > 0L ? (int)(100L * totalBytesRead / fileSize) : 100;
                            // Overall percent adds the files already done to this file's share:
                            // with 4 files, index 1 and 50% of the current file give 100/4 + 50/4
                            // = 25 + 12 = 37.
                            int totalProgress = index * 100 / activity.selectedFiles.size() + fileProgress / activity.selectedFiles.size();
                            publishProgress(new Integer[]{fileProgress, totalProgress, restoredCount});
                        } while(bytesRead > 0);
                        out.close();
                        sourceInputStream.close();
                        fileIn.close();
                        fileOut.close();
                        // restoredCount rises and the vault copy is deleted only after every
                        // stream has closed without an exception.
                        restoredCount++;
                        sourceFile.delete();

                        FileDatabase.getInstance(activity.getApplicationContext());
                        FileDatabase.deleteFile(activity.selectedFiles.get(index).fileName);
                        // After a success the overall percent jumps to the completed share: 2 of 4
                        // restored gives 200/4 = 50.
                        int totalProgress = restoredCount * 100 / activity.selectedFiles.size();
                        publishProgress(new Integer[]{100, totalProgress, restoredCount});
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                        isError = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        isError = true;
                    } finally {
                        // closeQuietly skips nulls and ignores close failures, so streams that are
                        // already closed or were never opened cause no error here.
                        IOUtils.closeQuietly(out);
                        IOUtils.closeQuietly(sourceInputStream);
                        IOUtils.closeQuietly(fileIn);
                        IOUtils.closeQuietly(fileOut);
                    }
                    // Restoring to the original location failed: write the file into the restore folder instead
                    if (isError) {
                        // Remove the truncated copy only when the restore to the original location
                        // did not complete (the vault file is still there).
                        if (fileOut != null && sourceFile.exists()) {
                            destFile.delete();
                        }
                        File restoreFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/VaultRestore/");
                        restoreFolder.mkdirs();
                        // The fallback uses the shown name in one flat folder, and
                        // FileOutputStream replaces any existing file with that name.
                        File fallbackFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/VaultRestore/" + activity.selectedFiles.get(index).displayName);
                        // The Crypto instance is reused, and this loop mirrors the first attempt,
                        // including its progress, count and deletion steps.
                        try {
                            Entity entity = new Entity("");
                            fileOut = new BufferedOutputStream(
                                new FileOutputStream(fallbackFile));
                            out = new BufferedOutputStream(fileOut);
                            fileIn = new FileInputStream(sourceFile);
                            sourceInputStream = crypto.getCipherInputStream(fileIn, entity);
                            byte[] buffer = new byte[8192];
                            long totalBytesRead = 0L;
                            int bytesRead = 0;
                            do {
                                bytesRead = sourceInputStream.read(buffer);
                                totalBytesRead += bytesRead;
                                if(bytesRead > 0)
                                    out.write(buffer, 0, bytesRead);
                                int fileProgress = fileSize > 0L ? (int)(100L * totalBytesRead / fileSize) : 100;
                                int totalProgress = index * 100 / activity.selectedFiles.size() + fileProgress / activity.selectedFiles.size();
                                publishProgress(new Integer[]{fileProgress, totalProgress, restoredCount});
                            } while(bytesRead > 0);
                            out.close();
                            sourceInputStream.close();
                            fileIn.close();
                            fileOut.close();
                            restoredCount++;
                            sourceFile.delete();

                            FileDatabase.getInstance(activity.getApplicationContext());
                            FileDatabase.deleteFile(activity.selectedFiles.get(index).fileName);
                            int totalProgress = restoredCount * 100 / activity.selectedFiles.size();
                            publishProgress(new Integer[]{100, totalProgress, restoredCount});
                        } catch (RuntimeException e) {
                            // If the fallback also throws, the error is only logged and the loop
                            // moves on to the next file.
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            IOUtils.closeQuietly(out);
                            IOUtils.closeQuietly(sourceInputStream);
                            IOUtils.closeQuietly(fileIn);
                            IOUtils.closeQuietly(fileOut);
                        }
                    }
                }
            }
        }
        return null;
    }

    protected final void onProgressUpdate(Integer[] values) {
        // The values follow the order restoreFiles publishes: file percent, overall percent,
        // restored count.
        this.fileProgressBar.setProgress(values[0].intValue());
        this.totalProgressBar.setProgress(values[1].intValue());
        this.totalPercentText.setText(values[1]
                + "%");
        this.currentFileText.setText(currentFileName);
        this.countText.setText("" + values[2]);
        super.onProgressUpdate(values);
    }

    protected final void onPostExecute(Void result) {
        if((this.progressDialog != null)&&(this.progressDialog.isShowing()))
            this.progressDialog.dismiss();
        // loadFiles supplies a new list that replaces fileItems; a null result becomes an empty
        // list before the size check.
        this.activity.fileItems = this.activity.loadFiles(this.activity.getApplicationContext());

        if (activity.fileItems==null)
            activity.fileItems=new ArrayList<FileItem>();

        activity.adapter.notifyDataSetChanged();
        activity.selectedFiles.clear();
        BackupManager2.startAsyncRestore(activity.context);
        Toast.makeText(activity.context,this.restoredCount + " " + activity.getString(StringIds.file_restore_complete), Toast.LENGTH_SHORT).show();

        // The list is visible only when both the adapter and fileItems are non-empty.
        if (!activity.adapter.isEmpty() && activity.fileItems.size()!=0) {
            activity.descriptionLayout.setVisibility(View.GONE);
            activity.fileListView.setVisibility(View.VISIBLE);
        } else {
            activity.descriptionLayout.setVisibility(View.VISIBLE);
            activity.fileListView.setVisibility(View.GONE);
        }

        super.onPostExecute(result);
    }
}
