package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.braverex.safebox.file.FolderPrivateActivity;

/**
 * A long press switches to edit mode with the pressed folder checked.
 */
public final class FolderPrivateItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final FolderPrivateActivity activity;

    public FolderPrivateItemLongClickListener(FolderPrivateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.editMode == 0) {
            activity.onClickEdit(view);
        }
        FolderPrivateEntry entry = activity.entries.get(position);
        if (!activity.checkedItems.contains(entry)) {
            activity.checkedItems.add(entry);
        }
        activity.adapter.notifyDataSetChanged();
        return true;
    }
}
