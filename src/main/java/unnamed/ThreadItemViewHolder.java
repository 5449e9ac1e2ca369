/*
 * Holder for the checkbox, two texts and icon of one thread row, which ThreadListAdapter caches as
 * the row's view tag; the byte constructor only delegates.
 */
package unnamed;

import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

public final class ThreadItemViewHolder {
    CheckedTextView checkBox;
    TextView bottomText;
    TextView topText;
    ImageView icon;

    private ThreadItemViewHolder() {}

    ThreadItemViewHolder(byte by) {
        this();
    }
}
