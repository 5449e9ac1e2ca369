/*
 * List adapter that draws the folder-import screen's entries, choosing the icon from each item's
 * type: 0 shows a suffix-based file icon and its size, 3 an unknown icon, and any other type a
 * folder icon. Only type 1 rows end up with a visible checkbox. Each bind attaches a listener that
 * toggles that row's checked flag in the activity's list. Rows are recycled through a holder kept
 * as the view's tag.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.braverex.safebox.file.FolderImportActivity;

import java.util.List;
import com.braverex.mobile.bms.batman.R;

public final class FolderImportAdapter extends BaseAdapter {

    final FolderImportActivity activity;
    /**
     * Read by position on every call. getCount and getView assume it is not null.
     */
    List<FolderImportFileItem> items;

    public FolderImportAdapter(FolderImportActivity activity, List<FolderImportFileItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A holder is created on every call, but for a recycled view it is replaced by the one
        // stored in the tag.
        ViewHolder2 holder = new ViewHolder2(this);
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.file_listview_item, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.listview_icon);
            holder.nameView = (TextView) convertView.findViewById(R.id.listview_text);
            holder.checkBox = (CheckedTextView) convertView.findViewById(R.id.listview_checkbox);
            holder.sizeView = (TextView) convertView.findViewById(R.id.listview_text_size);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder2) convertView.getTag();
        }

        if (items.get(position) != null) {
            if (items.get(position).type == 0) {
                activity.getApplicationContext();
                // File rows get an icon chosen from the path's suffix.
                holder.icon.setBackgroundResource(FileUtils2.getFileIconResId(items.get(position).path));
                holder.sizeView.setText(items.get(position).sizeText);
                holder.checkBox.setVisibility(View.GONE);
            } else if (items.get(position).type == 3) {
                holder.icon.setBackgroundResource(Drawables.unknown);
                holder.checkBox.setVisibility(View.GONE);
            } else {
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.icon.setBackgroundResource(Drawables.folder);
                holder.sizeView.setText("");
            }
            holder.nameView.setText(items.get(position).name);
        }

        // Runs after the type branch and decides the final checkbox state. Type 1 rows show it
        // with their checked flag; other rows are hidden and unchecked, so a recycled view keeps
        // no old tick.
        if (items.get(position).type == 1) {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.checkBox.setChecked(items.get(position).checked);
        } else {
            holder.checkBox.setVisibility(View.GONE);
            holder.checkBox.setChecked(false);
        }

        // Replaced on each bind so that the listener's position matches the row now shown.
        holder.checkBox.setOnClickListener(new ItemCheckClickListener(this, position));
        return convertView;

    }
}
