/*
 * Switches the private-folder list between browse mode (editMode 0, button bar shown) and edit
 * mode (editMode 1, private buttons shown). Each switch clears the selection.
 */
package unnamed;

import android.view.View;

import com.braverex.safebox.file.FolderPrivateActivity;

public final class EditModeToggleListener2 implements View.OnClickListener {
    final FolderPrivateActivity activity;

    public EditModeToggleListener2(FolderPrivateActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is ignored.
     */
    public EditModeToggleListener2(FolderPrivateActivity activity, byte b) {
        this(activity);
    }

    @Override
    public final void onClick(View view) {
        // Any value other than 0 counts as edit mode and goes back to 0.
        if (activity.editMode == 0) {
            activity.editMode = 1;
            activity.buttonBar.setVisibility(View.GONE);
            activity.privateButtons.setVisibility(View.VISIBLE);
        } else {
            activity.editMode = 0;
            activity.buttonBar.setVisibility(View.VISIBLE);
            activity.privateButtons.setVisibility(View.GONE);
        }
        activity.checkedItems.clear();
        activity.adapter.notifyDataSetChanged();
    }
}
