/*
 * Holds the thumbnail, name and count views of one album cell, so a recycled cell is rebound
 * without looking up its children again.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.braverex.safebox.image.BkavImagePrivateActivity;

/**
 * ClassName:AlbumViewHolder2
 */

public final class AlbumViewHolder2 {

	final BkavImagePrivateActivity activity;
	
	ImageView thumbnail;
	TextView nameView;
	TextView countView;

	AlbumViewHolder2(BkavImagePrivateActivity activity) {
		this.activity = activity;
	}
}
