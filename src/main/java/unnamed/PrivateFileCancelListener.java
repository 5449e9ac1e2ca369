package unnamed;

import android.view.View;

import com.braverex.safebox.file.BkavPrivateFileActivity;

/**
 * Leaves edit mode of the private file list, unchecking every file.
 */
public final class PrivateFileCancelListener implements View.OnClickListener {
    final BkavPrivateFileActivity activity;

    public PrivateFileCancelListener(BkavPrivateFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        for (FileItem item : activity.fileItems) {
            item.checked = false;
        }
        activity.selectedFiles.clear();
        activity.onClickEdit(view);
    }
}
