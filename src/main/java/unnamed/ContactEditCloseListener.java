/*
 * Click handler that closes the ContactEditContact screen by calling finish on it whenever its
 * view is tapped.
 */
package unnamed;

import android.view.View;

import com.braverex.safebox.contact.ContactEditContact;

public final class ContactEditCloseListener implements View.OnClickListener {

    final ContactEditContact contact;

    public ContactEditCloseListener(ContactEditContact contact) {
        this.contact = contact;
    }

    @Override
    public final void onClick(View view) {
        contact.finish();
    }
}
