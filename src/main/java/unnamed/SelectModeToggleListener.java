/*
 * Toggles the zip screen between browsing (editMode 0) and selection (editMode 1). Selection hides
 * the add/edit bar and shows the private buttons, and browsing does the reverse. The list is
 * redrawn so ZipEntryAdapter shows or hides the checkboxes.
 */
package unnamed;

import android.view.View;

import com.braverex.safebox.file.FolderZipOpen;

public final class SelectModeToggleListener implements View.OnClickListener {
    private final FolderZipOpen zipActivity;

    public SelectModeToggleListener(FolderZipOpen zipOpen) {
        zipActivity = zipOpen;
    }

    public SelectModeToggleListener(FolderZipOpen zipOpen, byte marker) {
        this(zipOpen);
    }

    @Override
    public final void onClick(View v) {
        // Any mode other than 0 switches back to browsing.
        if (zipActivity.editMode == 0) {
            zipActivity.editMode = 1;
            zipActivity.addEditBar.setVisibility(View.GONE);
            zipActivity.privateButtons.setVisibility(View.VISIBLE);
        } else {
            zipActivity.editMode = 0;
            zipActivity.addEditBar.setVisibility(View.VISIBLE);
            zipActivity.privateButtons.setVisibility(View.GONE);
        }
        zipActivity.adapter.notifyDataSetChanged();
    }
}
