/*
 * Holds the child views of one video grid row, so getView can reuse them from the row's tag
 * instead of finding them again.
 */
package unnamed;

import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

public final class VideoItemHolder {
    ImageView thumbnail;
    CheckedTextView checkBox;
    TextView nameText;
    TextView durationText;
    TextView sizeText;
}
