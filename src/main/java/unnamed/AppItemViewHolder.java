/*
 * Holds the views of one locked-app row and the list position it currently shows, so getView can
 * reuse them.
 */
package unnamed;

import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

public final class AppItemViewHolder {
    TextView name;
    CheckedTextView checkBox;
    ImageView icon;
    TextView fakeLockButton;
    int position;

    private AppItemViewHolder() {
    }

    AppItemViewHolder(byte byte0) {
        this();
    }
}
