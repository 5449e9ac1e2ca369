/*
 * Fills activity.fileItems in the background from the files in the vault folder returned by
 * MediaVault.getFileDir. For each file it looks up the FileDatabase record by file name. A file
 * without a record is first registered, with a name and restore path derived from the file itself.
 * Each added item triggers an empty progress call so the adapter refreshes on the UI thread.
 * onPostExecute attaches the adapter and shows either the list or the empty description. Items are
 * only appended, so fileItems must be emptied before a reload or entries repeat.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;

import com.braverex.safebox.file.BkavPrivateFileActivity;

import java.io.File;

public final class LoadFilesTask
        extends AsyncTask<Void, Integer, Void>
        implements DialogInterface.OnCancelListener {
    final BkavPrivateFileActivity activity;

    public LoadFilesTask(BkavPrivateFileActivity activity) {
        super();
        this.activity=activity;
    }

    /**
     * The byte argument is ignored; this constructor behaves exactly like the single-argument one.
     */
    public LoadFilesTask(BkavPrivateFileActivity activity, byte marker) {
        this(activity);
    }

    protected final void onPreExecute() {
        super.onPreExecute();
    }

    protected final void onCancelled() {
        super.onCancelled();
    }
    /**
     * cancel(true) only matters before loadFiles starts, since isCancelled is checked once at its
     * beginning.
     */
    public final void onCancel(DialogInterface dialog) {
        cancel(true);
    }

    protected final Void doInBackground(Void[] params) {
        return loadFiles();
    }

    protected final void onPostExecute(Void result) {
        this.activity.fileListView.setAdapter(this.activity.adapter);
        if (!activity.adapter.isEmpty() && activity.fileItems.size()!=0) {
            activity.descriptionLayout.setVisibility(View.GONE);
            activity.fileListView.setVisibility(View.VISIBLE);
        } else {
            activity.descriptionLayout.setVisibility(View.VISIBLE);
            activity.fileListView.setVisibility(View.GONE);
        }
        super.onPostExecute(result);
    }

    protected final void onProgressUpdate(Integer[] progress) {
        // The progress values are empty and unused; each call only tells the adapter that the list
        // grew.
        this.activity.adapter.notifyDataSetChanged();
        super.onProgressUpdate(progress);
    }

    private Void loadFiles()
    {
        if (!isCancelled()) {
            File fileDir = MediaVault.getFileDir(activity.context);
            if (fileDir != null) {
                AppUtils.appendLog("LOAD FILE TASK : " + fileDir.getAbsolutePath());
                File[] files = fileDir.listFiles();
                // listFiles returns null when the path is not a readable directory; null and empty
                // arrays both add nothing.
                if (files != null && files.length > 0) {
                    for (File file1 : files) {
                        AppUtils.appendLog("FILE PRIVATE : " + file1.getAbsolutePath());
                        try {
                            FileItem fileItem = new FileItem(activity);

                            FileDatabase.getInstance(activity.getApplicationContext());
                            FileRecord fileRecord = FileDatabase.getFileByName(file1.getName());

                            if (fileRecord != null) {
                                // Known files take their shown name, restore path and stored name
                                // from the record, while path and size come from the file on disk.
                                fileItem.displayName = fileRecord.oldName;
                                fileItem.path = file1.getAbsolutePath();
                                fileItem.size = file1.length();
                                fileItem.restorePath = fileRecord.oldParent;
                                fileItem.fileName = fileRecord.storedName;
                                activity.fileItems.add(fileItem);
                                publishProgress(new Integer[0]);
                            } else {
                                // File not yet known: register it in the database
                                fileRecord = new FileRecord();
                                fileRecord.oldName = file1.getName();
                                // A trailing ".bk" is dropped from the shown name: "report.pdf.bk"
                                // gives "report.pdf", with a default restore path of
                                // VaultRestore/report.pdf on external storage.
                                if(file1.getName().endsWith(".bk")) {
                                    fileRecord.oldName = file1.getName().substring(0, file1.getName().length() - ".bk".length());
                                }

                                fileRecord.path = file1.getAbsolutePath();
                                fileRecord.oldParent = Environment.getExternalStorageDirectory().getAbsolutePath() + "/VaultRestore/" + fileRecord.oldName;
                                fileRecord.size = String.valueOf(file1.length());
                                fileRecord.storedName = file1.getName();

                                FileDatabase.getInstance(activity.getApplicationContext());
                                FileDatabase.insertFile(fileRecord);
                                fileItem = new FileItem(activity);
                                fileItem.displayName  = fileRecord.oldName;

                                fileItem.path = file1.getAbsolutePath();
                                fileItem.size = file1.length();
                                fileItem.restorePath  = fileRecord.oldParent;
                                fileItem.fileName = fileRecord.storedName;
                                activity.fileItems.add(fileItem);
                                publishProgress(new Integer[0]);
                            }
                        } catch (Exception e) {
                            // A failure on one file is logged and that file skipped; the remaining
                            // files are still loaded.
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return null;
    }
}
