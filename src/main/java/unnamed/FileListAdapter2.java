/*
 * Shows the current archive level's entries from FolderOpen.topEntries as list rows, each with an
 * icon, a name and a checkbox. The row count and items come straight from topEntries, and each
 * row's checked flag comes from checkedStates at the same position, so both lists must stay the
 * same length. Checkbox clicks go to a CheckboxClickListener for that position.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.braverex.safebox.file.FolderOpen;

import java.io.File;

public final class FileListAdapter2 extends BaseAdapter {
    final FolderOpen folderOpen;

    public FileListAdapter2(FolderOpen folderOpen) {
        this.folderOpen = folderOpen;
    }

    @Override
    public final int getCount() {
        return folderOpen.topEntries.size();
    }

    @Override
    public final Object getItem(int position) {
        return folderOpen.topEntries.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View customView, ViewGroup parent) {
        // A fresh holder is built on every call but is replaced by the tagged one when a row view
        // is recycled.
        ViewHolder3 holder = new ViewHolder3(this);
        if (customView == null) {
            customView = View
                    .inflate(
                            folderOpen,
                            LayoutIds5.file_listview_item, null);
            holder.icon = (ImageView) customView
                    .findViewById(ResourceIds5.listview_icon);
            holder.nameText = (TextView) customView
                    .findViewById(ResourceIds5.listview_text);
            holder.checkBox = (CheckedTextView) customView
                    .findViewById(ResourceIds5.listview_checkbox);
            holder.sizeText = (TextView) customView
                    .findViewById(ResourceIds5.listview_text_size);
            customView.setTag(holder);
        } else {
            holder = (ViewHolder3) customView.getTag();
        }
        // Mode 0 hides the checkbox and mode 1 shows it; any other mode leaves its visibility as
        // the recycled view had it.
        if (folderOpen.editMode == 0) {
            holder.checkBox.setVisibility(View.GONE);
            holder.checkBox.setChecked(false);
        } else if (folderOpen.editMode == 1) {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.checkBox
                    .setChecked(folderOpen.checkedStates.get(position));
        }
        // Set after the mode branch, so the flag from checkedStates applies even while the box is
        // hidden.
        holder.checkBox
                .setChecked(folderOpen.checkedStates.get(position));
        // A new listener is attached on each bind so that a recycled view targets its current
        // position.
        holder.checkBox.setOnClickListener(new CheckboxClickListener(this,
                position));
        // Wrapping the name in File keeps only its last part: "Photos/a.jpg" shows as "a.jpg" and
        // "Photos/" as "Photos".
        File item = new File(folderOpen.topEntries.get(position).getFileName());
        holder.nameText.setText(item.getName());
        if (!folderOpen.topEntries.get(position).isDirectory()) {
            Context context = folderOpen.context;
            int iconId = FileUtils2.getFileIconResId(
                    folderOpen.topEntries.get(position).getFileName());
            holder.icon
                    .setBackgroundResource(iconId);

        } else {
            holder.icon.setBackgroundResource(Drawables.folder);
        }
        return customView;
    }

}
