package unnamed;

import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds the views of one list row. Its fields are package-private and set by the caller.
 */
public final class CallLogViewHolder2
{
	CheckedTextView checkBox;
	RelativeLayout container;
	ImageView icon;
	ImageView photo;
	TextView nameText;
	TextView numberText;

	private CallLogViewHolder2()
	{
	}

	CallLogViewHolder2(byte b)
	{
		this();
	}
}
