/*
 * Holds the check box and two text views of one note row, so recycled rows skip view lookups.
 */
package unnamed;

import android.widget.CheckedTextView;
import android.widget.TextView;

public final class NoteViewHolder {
    CheckedTextView checkBox;
    TextView timeView;
    TextView titleView;

    private NoteViewHolder() {
    }

    NoteViewHolder(byte marker) {
        this();
    }
}
