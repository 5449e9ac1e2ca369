/*
 * When the import button is clicked, rebuilds the activity's selectedItems from the items whose
 * checked flag is set, in list order. It then starts an ImportFilesTask on that list, passing the
 * activity both as owner and as Context.
 */
package unnamed;

import android.view.View;

import com.braverex.safebox.file.BkavPrivateImportFileActivity;

public final class ImportButtonClickListener implements View.OnClickListener {
    final BkavPrivateImportFileActivity activity;

    public ImportButtonClickListener(BkavPrivateImportFileActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is ignored; this only delegates to the one-argument constructor.
     */
    public ImportButtonClickListener(BkavPrivateImportFileActivity activity, byte unused) {
        this(activity);
    }

    @Override
    public void onClick(View v) {
        activity.selectedItems.clear();
        for (int i = 0; i < activity.items.size(); i++) {
            if (activity.items.get(i).checked) {
                activity.selectedItems.add(activity.items.get(i));
            } else {
                activity.selectedItems.remove(activity.items.get(i));
            }
        }
        ImportFilesTask taskImport = new ImportFilesTask(activity,
                activity, activity.selectedItems);
        taskImport.execute();
    }
}
