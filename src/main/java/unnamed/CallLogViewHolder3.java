/*
 * Caches the child views of one call-log row so getView need not look them up again.
 */
package unnamed;

import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

public final class CallLogViewHolder3 {
	
	TextView numberText;
	TextView dateText;
	ImageView image;
	CheckedTextView checkBox;
	ImageView personIcon;
	
}
