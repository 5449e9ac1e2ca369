package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Icon and two text lines for one row shown by SmsListAdapter.
 */
public final class SmsListItem {
    public Drawable icon;
    public String topText;
    public String bottomText;
    public String packageName;

    public SmsListItem() {
    }

    public SmsListItem(byte b) {
        this();
    }
}
