/*
 * Holds one list row's views, looked up once at inflation, so rebinding skips findViewById.
 */
package unnamed;

import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

public final class VideoViewHolder {
	ImageView thumbnail;
	CheckedTextView checkBox;
	TextView nameText;
	TextView durationText;
	TextView sizeText;
	
	VideoViewHolder() {
		
	}
}
