/*
 * Gathers the checked folder items into selectedItems, then starts a FolderImportTask for them.
 */
package unnamed;

import android.view.View;

import com.braverex.safebox.file.FolderImportActivity;

public final class ImportClickListener2 implements View.OnClickListener {
    final FolderImportActivity activity;
    public ImportClickListener2(FolderImportActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is ignored.
     */
    public ImportClickListener2(FolderImportActivity activity, byte b) {
        this(activity);
    }

    @Override
    public final void onClick(View view) {
        // Cleared first, so the list ends up holding exactly the checked items in the order of
        // items.
        activity.selectedItems.clear();
        for (int i = 0; i < activity.items.size(); i++) {
            if (activity.items.get(i).checked) {
                activity.selectedItems.add(activity.items.get(i));
            } else {
                activity.selectedItems.remove(activity.items.get(i));
            }
        }
        // The activity serves as both owner and Context; the task reads the selection's size when
        // built, so the selection must be complete first.
        FolderImportTask importing = new FolderImportTask(
                activity, activity);
        importing.execute();
    }
}
