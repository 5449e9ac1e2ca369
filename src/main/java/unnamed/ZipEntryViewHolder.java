/*
 * Caches the icon, name, size and checkbox views of one zip list row; ZipEntryAdapter stores it as
 * the row's tag.
 */
package unnamed;

import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

public final class ZipEntryViewHolder {
    ImageView icon;
    TextView nameText;
    TextView sizeText;
    CheckedTextView checkBox;
    private final ZipEntryAdapter adapter;
    
    public ZipEntryViewHolder(ZipEntryAdapter adapter) {
        this.adapter = adapter;
    }
}
