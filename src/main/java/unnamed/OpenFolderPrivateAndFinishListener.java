/*
 * Click listener that starts the private-folder activity from the folder-import screen, then
 * finishes the import screen so that back does not return to it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.braverex.safebox.file.FolderImportActivity;
import com.braverex.safebox.file.FolderPrivateActivity;

public final class OpenFolderPrivateAndFinishListener implements View.OnClickListener {
    final FolderImportActivity activity;

    public OpenFolderPrivateAndFinishListener(FolderImportActivity folderImportActivity) {
        this.activity = folderImportActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, FolderPrivateActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
