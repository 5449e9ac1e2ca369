/*
 * Adapter for the zip browsing list, one row per entry in topEntries. Each row shows the last path
 * segment of the entry name, a file-type icon or folder icon, and a checkbox whose state comes
 * from checkedStates at the same index. editMode decides whether the checkbox is visible. The
 * checkbox listener writes back to checkedStates by position, so both lists must stay the same
 * length.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.braverex.safebox.file.FolderZipOpen;

import java.io.File;
import java.io.IOException;

public final class ZipEntryAdapter extends BaseAdapter {
    final FolderZipOpen zipActivity;
    
    public ZipEntryAdapter(FolderZipOpen zipOpen) {
        zipActivity = zipOpen;
    }

    @Override
    public final int getCount() {
        return zipActivity.topEntries.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns the FileHeader at this position.
        return zipActivity.topEntries.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A new holder is made on every call, but a recycled view replaces it with the holder
        // stored in its tag.
        ZipEntryViewHolder zipEntryViewHolder = new ZipEntryViewHolder(this);
        if (convertView == null) {
            convertView = View.inflate(zipActivity, LayoutIds5.file_listview_item, null);
            zipEntryViewHolder.icon = (ImageView) convertView.findViewById(ResourceIds5.listview_icon);
            zipEntryViewHolder.nameText = (TextView) convertView.findViewById(ResourceIds5.listview_text);
            zipEntryViewHolder.checkBox = (CheckedTextView) convertView.findViewById(ResourceIds5.listview_checkbox);
            zipEntryViewHolder.sizeText = (TextView) convertView.findViewById(ResourceIds5.listview_text_size);
            convertView.setTag(zipEntryViewHolder);
        } else {
            zipEntryViewHolder = (ZipEntryViewHolder) convertView.getTag();
        }
        
        // Mode 0 hides the box and mode 1 shows it. Any other value leaves the visibility the
        // recycled view already had.
        if (zipActivity.editMode == 0) {
            zipEntryViewHolder.checkBox.setVisibility(View.GONE);
            zipEntryViewHolder.checkBox.setChecked(false);
        } else if (zipActivity.editMode == 1) {
            zipEntryViewHolder.checkBox.setVisibility(View.VISIBLE);
            zipEntryViewHolder.checkBox.setChecked(zipActivity.checkedStates.get(position).booleanValue());
        }
        // The stored state is applied again in every mode, so a hidden box still carries its row's
        // checked state.
        zipEntryViewHolder.checkBox.setChecked(zipActivity.checkedStates.get(position).booleanValue());
        // A new listener is attached on each bind, so a recycled view always toggles the position
        // it now shows.
        zipEntryViewHolder.checkBox.setOnClickListener(new CheckboxClickListener2(this, position));
        
        try {
            if (false) {
                throw (IOException) null;
            }
            // File is used only to take the last name segment: "docs/a.txt" gives "a.txt", and
            // "docs/" gives "docs" because the trailing separator is dropped.
            File file = new File(zipActivity.topEntries.get(position).getFileName());
            zipEntryViewHolder.nameText.setText(file.getName());
            if (!zipActivity.topEntries.get(position).isDirectory()) {
                int iconResId = FileUtils2.getFileIconResId(zipActivity.topEntries.get(position).getFileName());
                zipEntryViewHolder.icon.setBackgroundResource(iconResId);
            } else {
                zipEntryViewHolder.icon.setBackgroundResource(Drawables.folder);
            }
        } catch (IOException io) {
            io.printStackTrace();
        }
        return convertView;
    }
}
