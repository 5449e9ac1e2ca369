/*
 * Caches one app row's checkbox, icon and label views for reuse.
 */
package unnamed;

import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

public final class AppViewHolder {
    CheckedTextView checkbox;
    ImageView icon;

    TextView label;

}
