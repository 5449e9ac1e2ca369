package unnamed;

import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

/*
 * Holds the views of one video list item
 */
public final class VideoItemViewHolder {
	TextView titleView;
	ImageView thumbnail;
	TextView dateText;
	TextView sizeText;
	CheckedTextView checkBox;

	private VideoItemViewHolder() {
	}

	/**
	 * The byte argument is ignored. This is the only constructor callable from outside.
	 */
	VideoItemViewHolder(byte ignored) {
		this();
	}
}
