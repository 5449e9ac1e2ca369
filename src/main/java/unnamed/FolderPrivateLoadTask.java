/*
 * Lists the files in the private folder on a worker thread and turns each into a
 * FolderPrivateEntry. Each entry uses the stored FileRecord found by its file name without ".zip",
 * or a default record that is created and saved when none exists. Entries collect in a private
 * list. onPostExecute swaps them into activity.entries on the UI thread, rebinds the adapter, and
 * shows the list, or the description layout when nothing is there.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;

import com.braverex.safebox.file.FolderPrivateActivity;

import java.io.File;
import java.util.ArrayList;

public final class FolderPrivateLoadTask extends AsyncTask<Void, Integer, Void> implements DialogInterface.OnCancelListener {
    private final FolderPrivateActivity activity;
    private ArrayList<FolderPrivateEntry> loaded;
    
    public FolderPrivateLoadTask(FolderPrivateActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is ignored, so this behaves like the one-argument constructor.
     */
    public FolderPrivateLoadTask(FolderPrivateActivity activity, byte marker) {
        this(activity);
    }

    @Override
    protected final Void doInBackground(Void... params) {
        return loadFiles();
    }

    @Override
    protected final void onPostExecute(Void result) {
        // loaded stays null when the task was cancelled or the folder is missing. In that case
        // activity.entries keeps its old contents.
        if (loaded != null) {
            activity.entries.clear();
            activity.entries.addAll(loaded);
        }
        activity.listView.setAdapter(activity.adapter);
        activity.adapter.notifyDataSetChanged();
        // The description layout is shown whenever the adapter or the entries list is empty.
        if (activity.adapter.isEmpty() == false && activity.entries.size() != 0) {
            activity.descriptionLayout.setVisibility(View.GONE);
            activity.listView.setVisibility(View.VISIBLE);
        } else {
            activity.descriptionLayout.setVisibility(View.VISIBLE);
            activity.listView.setVisibility(View.GONE);
        }
        super.onPostExecute(result);
    }

    @Override
    protected final void onProgressUpdate(Integer... values) {
        // Each publishProgress call from loadFiles refreshes the list.
        activity.adapter.notifyDataSetChanged();
        super.onProgressUpdate(values);
    }

    /**
     * Always returns null. The result is handed over through the loaded field instead.
     */
    private Void loadFiles() {
        if (!isCancelled()) {
            File folderPrivateDir = MediaVault.getFolderDir(activity.context);
            // Leaves loaded null, so onPostExecute keeps the current entries.
            if (folderPrivateDir == null) {
                return null;
            }
            AppUtils.appendLog("LOAD FILE TASK : " + folderPrivateDir.getAbsolutePath());
            
            // A fresh list is built here and swapped in on the UI thread, so a reload does not
            // add duplicates.
            loaded = new ArrayList<FolderPrivateEntry>();
            File[] listFiles = folderPrivateDir.listFiles();
            // listFiles gives null when the path is not a directory or cannot be read. An empty
            // folder produces an empty list.
            if (listFiles != null && listFiles.length > 0) {
                for (int i = 0; i < listFiles.length; i++) {
                    AppUtils.appendLog("FILE PRIVATE : " + listFiles[i].getAbsolutePath());
                    try {
                    	// Lay thong tin record
                        FolderPrivateEntry entry = new FolderPrivateEntry(activity);
                        // Lookup key: "photo.zip" becomes "photo". replace removes every ".zip" in
                        // the name, so "a.zip.b" becomes "a.b".
                        String name = listFiles[i].getName().replace(".zip", "");
                        FileRecordStore.init(activity.getApplicationContext());
                        FileRecord record = FileRecordStore.find(name);
                        if (record != null) {
                            // Entry fields map from the record: displayName from oldName,
                            // restoreDir from oldParent, originalName from storedName.
                            entry.displayName = record.oldName;
                            entry.path = listFiles[i].getAbsolutePath();
                            entry.size = listFiles[i].length();
                            entry.restoreDir = record.oldParent;
                            entry.originalName = record.storedName;
                            loaded.add(entry);
                            publishProgress();
                        } else {
                        	// Tao record roi lay thong tin
                            FileRecord fileRecord = new FileRecord();
                            // Default record: the stored names are the full file name with
                            // extension, and the restore folder is a fixed folder on external
                            // storage.
                            fileRecord.oldName = listFiles[i].getName();
                            fileRecord.path = listFiles[i].getAbsolutePath();
                            fileRecord.oldParent = Environment.getExternalStorageDirectory().getAbsolutePath()
                                    + "/BkavRestore/";
                            fileRecord.size = String.valueOf(listFiles[i].length());
                            fileRecord.storedName = listFiles[i].getName();
                            FileRecordStore.init(activity.getApplicationContext());
                            FileRecordStore.put(fileRecord);
                            FolderPrivateEntry entry1 = new FolderPrivateEntry(activity);
                            entry1.displayName = fileRecord.oldName;
                            entry1.path = listFiles[i].getAbsolutePath();
                            // Only the shown name drops ".zip", so "notes.zip" is listed as
                            // "notes" while the record keeps "notes.zip".
                            if (entry1.displayName.endsWith(".zip")) {
                            	entry1.displayName = listFiles[i].getName().replace(".zip", "");
                            }
                            entry1.size = listFiles[i].length();
                            entry1.restoreDir = fileRecord.oldParent;
                            entry1.originalName = fileRecord.storedName;
                            loaded.add(entry1);
                            publishProgress();
                        }
                    } catch (Exception e) {
                        // A failure skips only this file; the loop goes on with the rest.
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }
    
    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected final void onCancelled() {
        super.onCancelled();
    }

    /**
     * Cancels the task with interruption. loadFiles checks isCancelled only once, at its start.
     */
    public final void onCancel(DialogInterface dialog) {
        cancel(true);
    }
}
