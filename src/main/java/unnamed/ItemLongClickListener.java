package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.braverex.safebox.file.BkavPrivateFileActivity;

/**
 * A long press switches to edit mode with the pressed file checked.
 */
public final class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final BkavPrivateFileActivity activity;

    public ItemLongClickListener(BkavPrivateFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.editMode == 0) {
            activity.onClickEdit(view);
        }
        FileItem item = activity.fileItems.get(position);
        if (!item.checked) {
            item.checked = true;
            activity.selectedFiles.add(item);
        }
        activity.adapter.notifyDataSetChanged();
        return true;
    }
}
