/*
 * Holds references to one cell's thumbnail view, checkable label and icon view.
 */
package unnamed;

import android.widget.CheckedTextView;
import android.widget.ImageView;

public final class ImageViewHolder{
    ImageView thumbnailView;
    CheckedTextView checkedLabel;
    ImageView iconView;
    public ImageViewHolder() {
    }

    ImageViewHolder(byte unused) {
        this();
    }
}
