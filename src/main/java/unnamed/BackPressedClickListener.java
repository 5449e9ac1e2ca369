/*
 * Click listener that makes the folder-import screen act as if the system back key was pressed, by
 * calling its onBackPressed.
 */
package unnamed;

import android.view.View;

import com.braverex.safebox.file.FolderImportActivity;

public final class BackPressedClickListener implements View.OnClickListener {
    final FolderImportActivity activity;

    public BackPressedClickListener(FolderImportActivity folderImportActivity) {
        this.activity = folderImportActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
