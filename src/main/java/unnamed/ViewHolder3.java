/*
 * Caches one list row's views; FileListAdapter2 sets them once when it inflates a row and reuses
 * them through the row's tag.
 */
package unnamed;

import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

public final class ViewHolder3 {
    ImageView icon;

    TextView nameText;

    TextView sizeText;
    CheckedTextView checkBox;

    final FileListAdapter2 adapter;

    public ViewHolder3(FileListAdapter2 adapter) {
        this.adapter = adapter;
    }
}
