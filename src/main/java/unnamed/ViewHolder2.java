/*
 * Per-row cache of the icon, name, size and checkbox views, stored as the row's tag by
 * FolderImportAdapter so that recycled rows skip the view lookups.
 */
package unnamed;

import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

public final class ViewHolder2 {
    ImageView icon;
    TextView nameView;
    TextView sizeView;
    CheckedTextView checkBox;
    final FolderImportAdapter adapter;

    public ViewHolder2(FolderImportAdapter folderImportAdapter) {
        this.adapter = folderImportAdapter;
    }
}
