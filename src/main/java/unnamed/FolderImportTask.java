/*
 * Moves each selected folder into its own encrypted zip archive in the app's folder directory,
 * working in the background behind a two-bar progress dialog. For each folder it zips the contents
 * with AES settings and the activity's secret, and it polls zip4j's ProgressMonitor every 50 ms to
 * report per-folder and overall percent. It then stores a FileRecord for the archive and deletes
 * the original folder. Numbers travel through publishProgress, while the current file name travels
 * through a shared field. Afterwards onPostExecute reports the count, starts a backup upload,
 * opens FolderPrivateActivity and finishes the import screen.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.braverex.safebox.file.FolderImportActivity;
import com.braverex.safebox.file.FolderPrivateActivity;

import java.io.File;
import java.io.IOException;
import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.progress.ProgressMonitor;
import net.lingala.zip4j.util.Zip4jUtil;

import org.apache.commons.io.FileUtils;

public final class FolderImportTask extends AsyncTask<Void, Integer, Void> implements
        DialogInterface.OnCancelListener {

    // progress horizontal bar

    TextView percentText;

    TextView percentNumberText;

    ProgressBar countProgressBar;

    ProgressBar fileProgressBar;

    TextView totalCountText;

    TextView currentFileText;

    Context context;

    /**
     * Counts only folders whose every step succeeded; both the third published value and the final
     * toast read it.
     */
    private int importedCount;

    private Dialog progressDialog;

    /**
     * Written by the worker thread in the polling loop and read by onProgressUpdate on the UI
     * thread.
     */
    String currentFileName;
    final FolderImportActivity activity;

    public FolderImportTask(FolderImportActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
        importedCount = 0;
        View progressLayout = View.inflate(this.context,
                LayoutIds5.file_dialog_progress, null);
        percentText = (TextView) progressLayout
                .findViewById(ResourceIds5.progress_horizen_percent);
        percentNumberText = (TextView) progressLayout
                .findViewById(ResourceIds5.progress_horizen_percent_number);
        countProgressBar = (ProgressBar) progressLayout
                .findViewById(ResourceIds5.progress_count_horizen_progressbar);
        fileProgressBar = (ProgressBar) progressLayout
                .findViewById(ResourceIds5.progress_file_horizen_progressbar);

        totalCountText = (TextView) progressLayout.findViewById(ResourceIds5.progress_horizen_percent_total);
        // The total is read once here, so the selection must be complete before the task is built:
        // 3 folders show "/3".
        totalCountText
                .setText("/" + Integer.toString(activity.selectedItems.size()));
        currentFileText = (TextView) progressLayout
                .findViewById(ResourceIds5.tv_current_file);
        int deviceWidth = activity.getResources().getDisplayMetrics().widthPixels;
        progressDialog = new Dialog(this.context);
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
    protected final Void doInBackground(Void... arg0) {
        return importFolders();
    }

    private Void importFolders() {
        if (isCancelled()) {
            return null;
        }

        // An empty secret stops the task before anything is zipped; the task is not cancelled, so
        // onPostExecute still runs, reports 0 and opens FolderPrivateActivity.
        if(activity.secret.equals("")) {
            return null;
        }

        importedCount = 0;
        // One options object serves every folder. Only the root-folder flag is reset per folder,
        // so these settings and the password apply to every archive.
        ZipParameters compressOptions = new ZipParameters();
        // In zip4j terms, method 8 is deflate and level 5 is normal; encryption 99 is AES, and key
        // strength 3 means 256-bit.
        compressOptions.setCompressionMethod(8);
        compressOptions.setCompressionLevel(5);
        compressOptions.setEncryptFiles(true);
        compressOptions.setEncryptionMethod(99);
        compressOptions.setAesKeyStrength(3);
        String password = activity.secret;
        if (password != null) {
            compressOptions.setPassword(password.toCharArray());
        }

        // Each folder is handled on its own. A ZipException or IOException skips that folder's
        // remaining steps, including registration, deletion and the count, and the loop moves on
        // to the next folder.
        for (int i = 0; i < activity.selectedItems.size(); i++) {
            // The polling loop looks for the folder name plus "/" in the monitor's path when
            // trimming that path for display.
            final String folderInZipPath = activity.selectedItems.get(i).name + "/";

            try {

                // The archive path is <folder dir>/<name>.zip, so two selected folders with the
                // same name map to the same archive file.
                String path = MediaVault.getFolderDir(context).getAbsoluteFile() + "/"
                        + activity.selectedItems.get(i).name + ".zip";
                ZipFile zipFile = new ZipFile(path);

                if (!Zip4jUtil.isStringNotNullAndNotEmpty("UTF-8")) {
                    throw new ZipException("null or empty charset name");
                }
                if (!Zip4jUtil.isSupportedCharset("UTF-8")) {
                    throw new ZipException("unsupported charset: "
                            + "UTF-8");
                }
                zipFile.setFileNameCharset("UTF-8");
                // With runInThread, addFolder returns at once, so the loop below has to poll the
                // monitor.
                zipFile.setRunInThread(true);
                ProgressMonitor progressMonitor = zipFile.getProgressMonitor();
                File dirToZip = new File(activity.selectedItems.get(i).path);
                // listFiles gives null when the path is not a directory or cannot be read, which
                // counts as empty here; the checks below then throw for such a path.
                File[] files = dirToZip.listFiles();
                if (files != null && files.length > 0) {
                    compressOptions.setIncludeRootFolder(false);
                } else {
                    compressOptions.setIncludeRootFolder(true);
                }

                // These checks run before addFolder, so a missing, non-directory or unreadable
                // path skips the folder with nothing added to the archive.
                if (!(Zip4jUtil.checkFileExists(dirToZip
                        .getAbsolutePath()))) {
                    throw new ZipException(
                            "input folder does not exist");
                }
                if (!dirToZip.isDirectory()) {
                    throw new ZipException(
                            "input file is not a folder, user addFileToZip method to add files");
                }
                if (!(Zip4jUtil.checkFileReadAccess(dirToZip
                        .getAbsolutePath()))) {
                    throw new ZipException("cannot read folder: "
                            + dirToZip.getAbsolutePath());
                }
                // With the root folder included, entry names keep the folder name; otherwise
                // entries are relative to the folder. An empty folder becomes the archive's only
                // entry.
                zipFile.addFolder(dirToZip, compressOptions);

                // poll the zip progress while the writer works in its own thread
                while (progressMonitor.getState() == 1) {

                    // Trims the monitor's path to start at the folder name:
                    // "/sdcard/x/Photos/a.jpg" with "Photos/" gives "Photos/a.jpg". An index of 0
                    // or -1 keeps the whole name. The name is read once: the writer's thread sets
                    // it to null when it finishes, which may fall between two reads.
                    String monitorFileName = progressMonitor.getFileName();
                    int index = monitorFileName == null ? -1 : monitorFileName
                            .indexOf(folderInZipPath);
                    if (index > 0) {
                        currentFileName = monitorFileName
                                .substring(index);
                    } else {
                        currentFileName = monitorFileName;
                    }

                    // Each finished folder gets an equal slice, plus this folder's share: 4
                    // folders, i = 1 and 50% done give 1*100/4 + 50/4 = 25 + 12 = 37.
                    int percentDfImport = i * 100 / activity.selectedItems.size()
                            + progressMonitor.getPercentDone()
                            / activity.selectedItems.size();

                    // The order is file percent, overall percent and imported count, matching
                    // indices 0, 1 and 2 in onProgressUpdate.
                    publishProgress(new Integer[] {
                            progressMonitor.getPercentDone(),
                            percentDfImport,
                            importedCount});
                    SystemClock.sleep(50);
                }
                // Polling ends once the state leaves busy; an error result throws, so the folder
                // is neither registered nor deleted.
                if (progressMonitor.getResult() == ProgressMonitor.RESULT_ERROR) {
                    throw new ZipException("failed to zip folder: "
                            + dirToZip.getAbsolutePath());
                }

                // The record keeps the folder name twice, the folder's parent directory and the
                // archive path; its last two values are empty.
                FileRecord fileRecord = new FileRecord(activity.selectedItems
                        .get(i).name, activity.selectedItems
                        .get(i).name, new File(activity.selectedItems
                        .get(i).path).getParent(), MediaVault
                        .getFolderDir(context).getAbsolutePath() + "/"
                        + activity.selectedItems.get(i).name + ".zip", "", "");
                FileRecordStore.init(activity.getApplicationContext());
                FileRecordStore.put(fileRecord);
                // The original folder is deleted only after the archive finished without error and
                // the record was stored; an IOException here leaves the archive and record in
                // place but the folder uncounted.
                FileUtils.deleteDirectory(new File(activity.selectedItems.get(i).path));
                importedCount++;
                // After each folder, the file bar is forced to 100 and overall becomes the
                // imported share: 2 of 3 gives 2*100/3 = 66.
                int percentDone = importedCount * 100 / activity.selectedItems.size();
                publishProgress(new Integer[]{100, percentDone, importedCount});
            } catch (ZipException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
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
        // Every publish must carry three values because all three are read; the file name comes
        // from the field, so it can be newer than the numbers.
        fileProgressBar.setProgress(percent[0]);
        countProgressBar.setProgress(percent[1]);
        percentText.setText(percent[1] + "%");
        currentFileText.setText(currentFileName);
        percentNumberText.setText("" + percent[2]);
        super.onProgressUpdate(percent);

    }

    @Override
    protected final void onPostExecute(Void handle) {
        Toast.makeText(context, "" + importedCount + " " + activity.getString(StringIds.folder_import_complete), Toast.LENGTH_LONG).show();
        try {
            // Dismiss can throw IllegalArgumentException when the dialog's window is no longer
            // attached, as when its activity has gone away; it is caught so the remaining steps
            // still run.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        activity.adapter.notifyDataSetChanged();

        BackupManager2.startAsyncUpload(context);

        Intent intent = new Intent(context, FolderPrivateActivity.class);
        context.startActivity(intent);
        // The import screen is finished after FolderPrivateActivity starts, so the list screen
        // takes its place.
        activity.finish();

        super.onPostExecute(handle);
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
        // Cancels with interruption; onCancelled then closes the dialog and onPostExecute is
        // skipped.
        cancel(true);
    }
}
