/*
 * Click handler that finishes the ContactEditContact screen it holds as soon as its view is
 * clicked.
 */
package unnamed;

import android.view.View;

import com.braverex.safebox.contact.ContactEditContact;

public final class ContactEditBackListener implements View.OnClickListener {

    final ContactEditContact contact;

    public ContactEditBackListener(ContactEditContact contact) {
        this.contact = contact;
    }

    @Override
    public final void onClick(View v) {
        contact.finish();
    }
}
