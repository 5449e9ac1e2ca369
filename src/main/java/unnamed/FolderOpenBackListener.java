/*
 * Back-button handler for an archive view. At the top level, where the current header is null or
 * empty, it finishes and opens FolderPrivateActivity. Inside a subfolder it only finishes,
 * returning to the FolderOpen beneath it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.braverex.safebox.file.FolderOpen;
import com.braverex.safebox.file.FolderPrivateActivity;

public final class FolderOpenBackListener implements View.OnClickListener {
    final FolderOpen folderOpen;

    public FolderOpenBackListener(FolderOpen folderOpen) {
        this.folderOpen = folderOpen;
    }

    @Override
    public final void onClick(View view) {
        if (folderOpen.currentHeader == null || folderOpen.currentHeader.equals("")) {
            folderOpen.finish();
            Intent intent = new Intent(folderOpen.getApplicationContext(),
                    FolderPrivateActivity.class);
            folderOpen.startActivity(intent);

        } else {
            folderOpen.finish();
        }
    }
}
