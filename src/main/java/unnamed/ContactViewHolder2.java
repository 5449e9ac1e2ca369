/*
 * Caches the child views of one contact row so ContactListAdapter can rebind a recycled row
 * without repeating its findViewById lookups.
 */
package unnamed;

import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ContactViewHolder2 {
	CheckedTextView checkBox;
	RelativeLayout btnBarCallSms;
	RelativeLayout layoutSms;
	RelativeLayout layoutCall;
	TextView nameView;
	TextView numberView;
	ImageView imageView;
	
	private ContactViewHolder2() {}

	ContactViewHolder2(byte unused) {
		this();
	}
}
