/*
 * Click listener on the main file-and-folder screen that opens the private-file activity with no
 * transition animation. The main screen stays on the back stack to return to.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.braverex.safebox.file.BkavPrivateFileActivity;
import com.braverex.safebox.file.FileFolderMainActivity;

public final class OpenPrivateFileClickListener implements View.OnClickListener {
    final FileFolderMainActivity activity;

    public OpenPrivateFileClickListener(FileFolderMainActivity fileFolderMainActivity) {
        this.activity = fileFolderMainActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, BkavPrivateFileActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }
}
