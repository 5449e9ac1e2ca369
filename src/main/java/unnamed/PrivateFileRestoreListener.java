package unnamed;

import android.view.View;

import com.braverex.safebox.file.BkavPrivateFileActivity;

/**
 * Restores the checked private files with RestoreFilesTask.
 */
public final class PrivateFileRestoreListener implements View.OnClickListener {
    final BkavPrivateFileActivity activity;

    public PrivateFileRestoreListener(BkavPrivateFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        new RestoreFilesTask(activity, activity.context, activity.selectedFiles).execute();
    }
}
