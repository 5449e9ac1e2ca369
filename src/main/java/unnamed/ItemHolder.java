package unnamed;

import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The views of one chat row of a private conversation.
 */
final class ItemHolder {
	RelativeLayout headerLayout;
	RelativeLayout sendingLayout;
	TextView dateText;
	TextView contentText;
	TextView timeText;
	ImageView sendingIcon;
	ImageView sendStatusIcon;
	CheckedTextView checkBox;

	ItemHolder(byte unused) {
	}
}
