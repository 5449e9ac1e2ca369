package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.braverex.safebox.file.BkavPrivateFileActivity;

import java.util.List;

/**
 * Rows of the private file list: icon by file type, name and size; in edit mode a checkbox with
 * the file's checked flag. The rows are read from the activity's fileItems each time, because the
 * restore and delete tasks put a new list there.
 */
public final class PrivateFileAdapter extends BaseAdapter {
    final BkavPrivateFileActivity activity;

    public PrivateFileAdapter(BkavPrivateFileActivity activity, List<FileItem> fileItems) {
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return activity.fileItems.size();
    }

    @Override
    public final Object getItem(int position) {
        return activity.fileItems.get(position);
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
        FileItem item = activity.fileItems.get(position);
        ((ImageView) convertView.findViewById(ResourceIds5.listview_icon))
                .setBackgroundResource(FileUtils2.getFileIconResId(item.displayName));
        ((TextView) convertView.findViewById(ResourceIds5.listview_text)).setText(item.displayName);
        ((TextView) convertView.findViewById(ResourceIds5.listview_text_size)).setText(MediaVault.formatFileSize(item.size));
        CheckedTextView checkBox = (CheckedTextView) convertView.findViewById(ResourceIds5.listview_checkbox);
        if (activity.editMode == 0) {
            checkBox.setVisibility(View.GONE);
            checkBox.setChecked(false);
        } else {
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setChecked(item.checked);
        }
        return convertView;
    }
}
