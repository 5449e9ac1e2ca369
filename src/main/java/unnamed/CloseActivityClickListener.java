/*
 * Click listener that closes the main file-and-folder screen it was built with, by calling finish
 * on that activity whenever its view is clicked.
 */
package unnamed;

import android.view.View;

import com.braverex.safebox.file.FileFolderMainActivity;

public final class CloseActivityClickListener implements View.OnClickListener {
    final FileFolderMainActivity activity;


    public CloseActivityClickListener(FileFolderMainActivity fileFolderMainActivity) {
        this.activity = fileFolderMainActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
