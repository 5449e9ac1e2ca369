/*
 * Toggles the FolderOpen screen between browse mode (editMode 0, add/edit bar shown) and select
 * mode (editMode 1, private buttons shown), then redraws the rows.
 */
package unnamed;

import android.view.View;

import com.braverex.safebox.file.FolderOpen;

public final class ToggleSelectModeListener implements View.OnClickListener {
    final FolderOpen folderOpen;

    public ToggleSelectModeListener(FolderOpen folderOpen) {
        this.folderOpen = folderOpen;
    }

    @Override
    public final void onClick(View v) {
        if (folderOpen.editMode == 0) {
            folderOpen.editMode = 1;
            folderOpen.addEditBar.setVisibility(View.GONE);
            folderOpen.privateButtons.setVisibility(View.VISIBLE);
        } else {
            folderOpen.editMode = 0;
            folderOpen.addEditBar.setVisibility(View.VISIBLE);
            folderOpen.privateButtons.setVisibility(View.GONE);
        }
        // Checked flags are not cleared here, so they reappear when select mode returns.
        folderOpen.adapter.notifyDataSetChanged();
    }
}
