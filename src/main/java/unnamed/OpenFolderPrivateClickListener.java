/*
 * Click listener on the main file-and-folder screen that opens the private-folder activity. The
 * main screen stays on the back stack, and overridePendingTransition(0, 0) removes the switch
 * animation.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.braverex.safebox.file.FileFolderMainActivity;
import com.braverex.safebox.file.FolderPrivateActivity;

public final class OpenFolderPrivateClickListener implements View.OnClickListener {
    final FileFolderMainActivity activity;

    public OpenFolderPrivateClickListener(FileFolderMainActivity fileFolderMainActivity) {
        this.activity = fileFolderMainActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, FolderPrivateActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }
}
