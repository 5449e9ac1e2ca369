/*
 * Holder for the views of one import row, created by SmsImportAdapter and stored in the row's tag
 * so that recycled rows reuse the lookups.
 */
package unnamed;

import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

public final class SmsImportViewHolder {

    TextView dateView;
    TextView bodyView;
    CheckedTextView checkBox;
    TextView separatorView;
    ImageView iconView;

    private SmsImportViewHolder() {
    }

    /**
     * The byte argument is ignored and only selects this package-visible constructor.
     */
    SmsImportViewHolder(byte byte0) {
        this();
    }
}
