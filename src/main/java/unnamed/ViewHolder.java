/*
 * Caches one row's icon, name, size and check views so FileListAdapter finds them once per
 * inflated row.
 */
package unnamed;

import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

public final class ViewHolder {
    ImageView icon;
    TextView nameText;
    CheckedTextView checkBox;
    TextView sizeText;
    final FileListAdapter adapter;

    public ViewHolder(FileListAdapter adapter) {
        this.adapter=adapter;
    }
}
