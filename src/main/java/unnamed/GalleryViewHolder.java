/*
 * Holds a grid cell's child views so that recycled cells skip findViewById.
 */
package unnamed;

import android.widget.CheckedTextView;
import android.widget.ImageView;

public final class GalleryViewHolder
{
	ImageView thumbnail;
	ImageView mask;
	CheckedTextView checkBox;
}
