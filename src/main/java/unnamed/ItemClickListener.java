package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.braverex.safebox.file.BkavPrivateFileActivity;

/**
 * In edit mode a tap checks or unchecks the file. Otherwise the file is decrypted to the temporary
 * folder and opened.
 */
public final class ItemClickListener implements AdapterView.OnItemClickListener {
    final BkavPrivateFileActivity activity;

    public ItemClickListener(BkavPrivateFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FileItem item = activity.fileItems.get(position);
        if (activity.editMode == 1) {
            item.checked = !item.checked;
            if (item.checked) {
                activity.selectedFiles.add(item);
            } else {
                activity.selectedFiles.remove(item);
            }
            activity.adapter.notifyDataSetChanged();
        } else {
            new DecryptFileTask(activity, activity.context, item).execute();
        }
    }
}
