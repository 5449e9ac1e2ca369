package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.braverex.safebox.file.FolderPrivateActivity;

import java.util.List;

/**
 * One row per private folder: folder icon, name and zip size. In edit mode a checkbox shows
 * whether the folder is in the activity's checkedItems.
 */
public final class FolderPrivateEntryAdapter extends BaseAdapter {
    final FolderPrivateActivity activity;
    final List<FolderPrivateEntry> entries;

    public FolderPrivateEntryAdapter(FolderPrivateActivity activity, List<FolderPrivateEntry> entries) {
        this.activity = activity;
        this.entries = entries;
    }

    @Override
    public final int getCount() {
        return entries.size();
    }

    @Override
    public final Object getItem(int position) {
        return entries.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(activity, LayoutIds5.file_listview_item, null);
        }
        FolderPrivateEntry entry = entries.get(position);
        ((ImageView) convertView.findViewById(ResourceIds5.listview_icon)).setBackgroundResource(Drawables.folder);
        ((TextView) convertView.findViewById(ResourceIds5.listview_text)).setText(entry.displayName);
        ((TextView) convertView.findViewById(ResourceIds5.listview_text_size)).setText(MediaVault.formatFileSize(entry.size));
        CheckedTextView checkBox = (CheckedTextView) convertView.findViewById(ResourceIds5.listview_checkbox);
        if (activity.editMode == 0) {
            checkBox.setVisibility(View.GONE);
            checkBox.setChecked(false);
        } else {
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setChecked(activity.checkedItems.contains(entry));
        }
        return convertView;
    }
}
