/*
 * Plain holder for the texts, images and checkbox of one conversation list row; it has no
 * behaviour of its own.
 */
package unnamed;

import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

public final class ConversationViewHolder {
    TextView countText;

    ImageView avatar;
    CheckedTextView checkBox;
    TextView topText;
    TextView bottomText;
    ImageView icon;

    ConversationViewHolder() {}
}
