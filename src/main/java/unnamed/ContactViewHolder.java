/*
 * Holds the name, number, image and check views of one contact row. Only code in this package can
 * create it, and the byte argument is not read.
 */
package unnamed;

import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

public final class ContactViewHolder {
	TextView nameView;
	TextView numberView;
	ImageView imageView;
	CheckedTextView checkedView;

	private ContactViewHolder() {
	}

	ContactViewHolder(byte b) {
		this();
	}
}
