package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.braverex.safebox.file.FolderPrivateActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Deletes the checked private folders: their zips and their records. Ends edit mode and reloads
 * the list.
 */
public final class DeleteFolderTask extends AsyncTask<Void, Integer, Integer> {
    final FolderPrivateActivity activity;
    final Context context;
    final List<FolderPrivateEntry> entries;

    public DeleteFolderTask(FolderPrivateActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
        this.entries = new ArrayList<FolderPrivateEntry>(activity.checkedItems);
    }

    @Override
    protected final Integer doInBackground(Void... params) {
        int deleted = 0;
        for (FolderPrivateEntry entry : entries) {
            if (new File(entry.path).delete()) {
                FileRecordStore.init(context);
                FileRecordStore.remove(entry.originalName);
                deleted++;
            }
        }
        return deleted;
    }

    @Override
    protected final void onPostExecute(Integer deleted) {
        Toast.makeText(context, deleted + " " + context.getString(StringIds.folder_count_deleted), Toast.LENGTH_SHORT).show();
        activity.checkedItems.clear();
        activity.onClickEdit(null);
        activity.entries.clear();
        activity.loadTask = new FolderPrivateLoadTask(activity);
        activity.loadTask.execute();
        BackupManager2.startAsyncUpload(context);
    }
}
