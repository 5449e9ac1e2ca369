package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.braverex.safebox.file.FolderPrivateActivity;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Restores the checked private folders: each zip is extracted with the app id password into a
 * folder of its name in its restore directory, then the zip and its record are removed. Ends edit
 * mode and reloads the list.
 */
public final class FolderPrivateTask extends AsyncTask<Void, Integer, Integer> {
    final FolderPrivateActivity activity;
    final Context context;
    final List<FolderPrivateEntry> entries;
    private Dialog progressDialog;

    public FolderPrivateTask(FolderPrivateActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
        this.entries = new ArrayList<FolderPrivateEntry>(activity.checkedItems);
    }

    @Override
    protected final void onPreExecute() {
        View view = View.inflate(context, LayoutIds5.dialog_progressbar, null);
        ((TextView) view.findViewById(ResourceIds5.tvTitle)).setText(context.getString(StringIds.folder_restoring));
        progressDialog = new Dialog(context);
        progressDialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        progressDialog.setContentView(view);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected final Integer doInBackground(Void... params) {
        int restored = 0;
        if (activity.password.equals("")) {
            return restored;
        }
        for (FolderPrivateEntry entry : entries) {
            try {
                ZipFile zipFile = new ZipFile(entry.path);
                if (zipFile.isEncrypted()) {
                    zipFile.setPassword(activity.password);
                }
                File target = new File(entry.restoreDir, entry.displayName);
                target.mkdirs();
                zipFile.extractAll(target.getAbsolutePath());
                new File(entry.path).delete();
                FileRecordStore.init(context);
                FileRecordStore.remove(entry.originalName);
                restored++;
            } catch (ZipException e) {
                e.printStackTrace();
            }
        }
        return restored;
    }

    @Override
    protected final void onPostExecute(Integer restored) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        Toast.makeText(context, restored + " " + context.getString(StringIds.folder_count_restore), Toast.LENGTH_SHORT).show();
        activity.checkedItems.clear();
        activity.onClickEdit(null);
        activity.entries.clear();
        activity.loadTask = new FolderPrivateLoadTask(activity);
        activity.loadTask.execute();
        BackupManager2.startAsyncUpload(context);
    }
}
