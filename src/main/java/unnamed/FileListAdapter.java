/*
 * Supplies the import screen's ListView with one row per ImportFileItem from the list it was
 * given. The list is kept by reference, so changes the activity makes appear after
 * notifyDataSetChanged. getView inflates a row only when no recycled one is supplied and caches
 * its views in a ViewHolder stored as the row's tag. It then picks the icon, size text and
 * checkbox by item type.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.braverex.safebox.file.BkavPrivateImportFileActivity;

import java.io.IOException;
import java.util.List;

public final class FileListAdapter extends BaseAdapter {
    final BkavPrivateImportFileActivity activity;
    List<ImportFileItem> items;

    public FileListAdapter(BkavPrivateImportFileActivity activity, List fileItems) {
        super();
        this.activity=activity;
        this.items = fileItems;
    }

    public final int getCount() {
        return this.items.size();
    }

    public final Object getItem(int position) {
        return this.items.get(position);
    }

    public final long getItemId(int position) {
        // The id is simply the position, so ids shift whenever items are added or removed.
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        // A fresh holder is made on every call but is replaced by the tagged one when a row is
        // recycled.
        ViewHolder holder = new ViewHolder(this);
        if (convertView == null) {
            convertView = View.inflate(this.activity, LayoutIds5.file_listview_item, null);

            holder.icon = ((ImageView)convertView.findViewById(ResourceIds5.listview_icon));
            holder.nameText = ((TextView)convertView.findViewById(ResourceIds5.listview_text));
            holder.checkBox = ((CheckedTextView)convertView.findViewById(ResourceIds5.listview_checkbox));
            holder.sizeText = ((TextView)convertView.findViewById(ResourceIds5.listview_text_size));

            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder)convertView.getTag();
        }
        if (this.items.get(position) != null) {
            // Type 0 rows are files, with an icon chosen from their path and a size; type 3 gets
            // the unknown icon; every other type is drawn as a folder.
            if ((this.items.get(position)).type == 0) {
                try {
                    this.activity.getApplicationContext();
                    holder.icon.setBackgroundResource(FileUtils2.getFileIconResId((this.items.get(position)).path));
                }
                catch (RuntimeException e){
                    // If choosing the icon throws a RuntimeException, the generic file drawable is
                    // used instead.
                    e.printStackTrace();
                    holder.icon.setBackgroundResource(Drawables.file);
                }
                holder.sizeText.setText(this.items.get(position).sizeText);
            }
            else if ((this.items.get(position)).type == 3) {
                holder.icon.setBackgroundResource(Drawables.unknown);
                holder.sizeText.setText("");
            }
            else {
                holder.icon.setBackgroundResource(Drawables.folder);
                holder.sizeText.setText("");
            }
            holder.nameText.setText((this.items.get(position)).name);
        }
        if ((this.items.get(position)).type == 0) {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.checkBox.setChecked((this.items.get(position)).checked);
        } else {
            // Non-file rows hide the checkbox and reset it, so a recycled row never shows an
            // earlier item's check.
            holder.checkBox.setVisibility(View.GONE);
            holder.checkBox.setChecked(false);
        }
        return convertView;
    }

}
