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
import java.util.ArrayList;

import org.apache.commons.io.FileUtils;

/**
 * Packs each selected folder into an encrypted zip in the vault folder directory, registers the
 * archive and deletes the source folder, showing progress in a dialog.
 */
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

    private int importedCount;

    private Dialog progressDialog;

    String currentFileName;
    final FolderImportActivity activity;

    /**
     * The dialog is built here so onPreExecute only has to show it. The "/N" total uses the
     * selection size at construction time.
     */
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
        // The dialog is 13/14 of the screen width, with integer division: 1080 px gives 14040 / 14
        // = 1002 px.
        progressDialog.getWindow().setLayout(deviceWidth * 13 / 14,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        progressDialog.setCancelable(false);

    }

    @Override
    protected final Void doInBackground(Void... arg0) {
        return importFolders();
    }

    /**
     * Runs on the worker thread. Nothing is imported if the task is already cancelled or the
     * secret is empty, and the toast then reports 0.
     */
    private Void importFolders() {
        if (isCancelled()) {
            return null;
        }

        if(activity.secret.equals("")) {
            return null;
        }

        importedCount = 0;
        // One options object serves every folder. Only addFolderEntry and rootFolderPath are reset
        // per folder, so these settings and the password apply to every archive.
        CompressOptions compressOptions = new CompressOptions();
        compressOptions.compressionMethod = 8;
        compressOptions.compressionLevel = 5;
        compressOptions.encryptFiles = true;
        compressOptions.encryptionMethod = 99;
        compressOptions.aesKeyStrength = 3;
        String password = activity.secret;
        if (password != null) {
            compressOptions.password = password.toCharArray();
        }

        // Each folder is handled on its own. A ConfigException or IOException skips that folder's
        // remaining steps, including registration, deletion and the count, and the loop moves on
        // to the next folder.
        for (int i = 0; i < activity.selectedItems.size(); i++) {
            // The trailing "/" makes the search below match the folder as a path segment.
            final String folderInZipPath = activity.selectedItems.get(i).name + "/";

            try {

                // Archive path: folder dir + "/" + name + ".zip", e.g. ".../Photos.zip".
                String path = MediaVault.getFolderDir(context).getAbsoluteFile() + "/"
                        + activity.selectedItems.get(i).name + ".zip";
                ConfigArchive zipFile = new ConfigArchive(path);

                if (!ZipHelper.isValidCharset("UTF-8")) {
                    throw new ConfigException("null or empty charset name");
                }
                if (!ZipHelper.isCharsetSupported("UTF-8")) {
                    throw new ConfigException("unsupported charset: "
                            + "UTF-8");
                }
                zipFile.charset = "UTF-8";
                // With runInThread, addFiles returns at once, so the loop below has to poll the
                // monitor.
                zipFile.runInThread = true;
                ProgressMonitor progressMonitor = zipFile.progressMonitor;
                File dirToZip = new File(activity.selectedItems.get(i).path);
                File[] files = dirToZip.listFiles();
                // An empty folder gets an explicit folder entry so it still exists in the archive.
                // Non-empty folders are rooted at the folder itself.
                if (files.length > 0) {
                    compressOptions.addFolderEntry = false;
                } else {
                    compressOptions.addFolderEntry = true;
                }

                zipFile.createZipModel();
                if (zipFile.zipModel == null) {
                    throw new ConfigException(
                            "internal error: zip model is null");
                }
                if (zipFile.zipModel.splitArchive) {
                    throw new ConfigException(
                            "This is a split archive. Zip file format does not allow updating split/spanned files");
                }
                ZipWriter zipWriter = new ZipWriter(
                        zipFile.zipModel);
                ProgressMonitor pm = zipFile.progressMonitor;
                boolean runInThread = zipFile.runInThread;
                if (!(ZipHelper.pathExists(dirToZip
                        .getAbsolutePath()))) {
                    throw new ConfigException(
                            "input folder does not exist");
                }
                if (!dirToZip.isDirectory()) {
                    throw new ConfigException(
                            "input file is not a folder, user addFileToZip method to add files");
                }
                if (!(ZipHelper.canReadDirectory(dirToZip
                        .getAbsolutePath()))) {
                    throw new ConfigException("cannot read folder: "
                            + dirToZip.getAbsolutePath());
                }
                // When the folder entry is added, the root is the parent, so entry names keep the
                // folder name. Otherwise entries are relative to the folder. A missing parent
                // gives "".
                if (compressOptions.addFolderEntry) {
                    compressOptions.rootFolderPath = dirToZip
                            .getAbsolutePath() != null ? dirToZip
                            .getAbsoluteFile().getParentFile() != null ? dirToZip
                            .getAbsoluteFile().getParentFile().getAbsolutePath()
                            : ""
                            : dirToZip.getParentFile() != null ? dirToZip
                            .getParentFile().getAbsolutePath() : "";
                } else {
                    compressOptions.rootFolderPath = dirToZip
                            .getAbsolutePath();
                }
                ArrayList<File> filesToAdd = ZipHelper.getFilesToAdd(dirToZip,
                        compressOptions.ignoredPaths);
                // Only an empty folder reaches this, so the folder itself becomes the archive's
                // only entry.
                if (compressOptions.addFolderEntry) {
                    filesToAdd.add(dirToZip);
                }
                zipWriter.addFiles(filesToAdd, compressOptions,
                        pm, runInThread);

                // poll the zip progress while the writer works in its own thread
                while (progressMonitor.state == 1) {

                    // Trims the monitor's path to start at the folder name:
                    // "/sdcard/x/Photos/a.jpg" with "Photos/" gives "Photos/a.jpg". An index of 0
                    // or -1 keeps the whole name.
                    int index = progressMonitor.fileName
                            .indexOf(folderInZipPath);
                    if (index > 0) {
                        currentFileName = progressMonitor.fileName
                                .substring(index);
                    } else {
                        currentFileName = progressMonitor.fileName;
                    }

                    // Overall percent is the finished folders' share plus the current folder's
                    // share, each term divided as an integer. With 4 folders, i=1 and 60% done: 25
                    // + 15 = 40.
                    int percentDfImport = i * 100 / activity.selectedItems.size()
                            + progressMonitor.percentDone
                            / activity.selectedItems.size();

                    // [0] drives the per-file bar, [1] the overall bar and text, [2] the imported
                    // count. currentFileName reaches the UI thread through the field, not this
                    // array.
                    publishProgress(new Integer[] {
                            progressMonitor.percentDone,
                            percentDfImport,
                            importedCount});
                    // Polls every 50 ms until the monitor leaves state 1.
                    SystemClock.sleep(50);
                }

                FileRecord fileRecord = new FileRecord(activity.selectedItems
                        .get(i).name, activity.selectedItems
                        .get(i).name, new File(activity.selectedItems
                        .get(i).path).getParent(), MediaVault
                        .getFolderDir(context).getAbsolutePath()
                        + activity.selectedItems.get(i).name + ".zip", "", "");
                FileRecordRegistry.init(activity.getApplicationContext());
                FileRecordRegistry.register(fileRecord);
                // The source folder is deleted only after the zip loop ends and the record is
                // registered. An IOException here leaves the record registered and the count
                // unchanged.
                FileUtils.deleteDirectory(new File(activity.selectedItems.get(i).path));
                importedCount++;
                // Percent after a finished folder: 3 of 4 gives 75.
                int percentDone = importedCount * 100 / activity.selectedItems.size();
                publishProgress(new Integer[]{100, percentDone, importedCount});
            } catch (ConfigException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Runs on the UI thread before doInBackground, so the dialog is up before work starts.
     */
    @Override
    protected final void onPreExecute() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        super.onPreExecute();
    }

    /**
     * Runs on the UI thread. The percent text follows the overall value, not the per-file one.
     */
    @Override
    protected final void onProgressUpdate(Integer[] percent) {
        fileProgressBar.setProgress(percent[0]);
        countProgressBar.setProgress(percent[1]);
        percentText.setText(percent[1] + "%");
        currentFileText.setText(currentFileName);
        percentNumberText.setText("" + percent[2]);
        super.onProgressUpdate(percent);

    }

    /**
     * Runs only if the task was not cancelled. It reports the count, closes the dialog, starts a
     * backup upload, opens FolderPrivateActivity and closes the import screen.
     */
    @Override
    protected final void onPostExecute(Void handle) {
        Toast.makeText(context, "" + importedCount + " " + activity.getString(StringIds.folder_import_complete), Toast.LENGTH_LONG).show();
        try {
            // Dismissing a dialog whose window is already gone throws IllegalArgumentException.
            // That is caught so the steps below still run.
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
        activity.finish();

        super.onPostExecute(handle);
    }

    /**
     * onPostExecute is skipped after cancel, so there is no toast, upload or navigation.
     */
    @Override
    protected final void onCancelled() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onCancelled();
    }

    /**
     * importFolders checks isCancelled only before the first folder.
     */
    @Override
    public final void onCancel(DialogInterface dialog) {
        cancel(true);
    }
}
