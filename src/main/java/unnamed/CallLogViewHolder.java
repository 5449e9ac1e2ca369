package unnamed;

import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Plain holder for the views of one call log row, with no behaviour of its own.
 */
public final class CallLogViewHolder {
	ImageView avatar;
	TextView titleText;
	TextView contentText;
	ImageView callIcon;
	CheckedTextView checkedText;

	private CallLogViewHolder() {}

	CallLogViewHolder(byte marker) {
		this();
	}
}
