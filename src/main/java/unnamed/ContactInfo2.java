/*
 * Data for one contact row: the number and display name, a selection flag that starts false, an
 * optional photo and the owning activity.
 */
package unnamed;

import android.graphics.Bitmap;

import com.braverex.util.ui.ContactsActivity;

public final class ContactInfo2 {
    public String number;
    public String name;
    /**
     * CheckBoxClickListener writes this flag, and ContactInfoAdapter.getView reads it to restore
     * the checkbox when the row is redrawn.
     */
    public boolean checked;
    public Bitmap photo;
    final ContactsActivity activity;

    public ContactInfo2(ContactsActivity contactsActivity, String number, String name) {
        this.activity = contactsActivity;
        this.number = number;
        this.name = name;
        this.checked = false;
    }
}
