package unnamed;

import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a detail row's views in the row's tag so recycled rows skip findViewById.
 */
public final class CallLogDetailViewHolder {
	ImageView imgCall;
	CheckedTextView chkCall;
	TextView txtDuration;
	TextView txtDate;
	
	private CallLogDetailViewHolder() {
		
	}

	// Lets the adapter create a holder through the private constructor.
	CallLogDetailViewHolder(byte marker) {
		this();
	}
}
