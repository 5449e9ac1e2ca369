/*
 * On click, copies the edited phone number and name into the owner. If both are non-empty, it
 * finds the stored contact by the original number and name, renames it, writes it back, returns
 * RESULT_OK with the edited values and finishes. Only the name of the stored record changes here;
 * the edited number travels only in the result intent. Empty input shows a toast and keeps the
 * screen open.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.braverex.safebox.contact.ContactEditContact;

public final class ContactSaveListener
        implements
        View.OnClickListener {

    final String number;
    final String name;
    final ContactEditContact owner;

    public ContactSaveListener(ContactEditContact contact, String number, String name) {
        this.owner = contact;
        this.number = number;
        this.name = name;
    }

    @Override
    public final void onClick(View v) {
        try {
            ContactEditContact.setNumber(owner, ContactEditContact.getPhoneNumberInput(owner).getText().toString());
            // Newlines in the name are replaced with spaces, so a name typed over several lines is
            // saved on one line.
            String nameString = ContactEditContact.getNameInput(owner).getText()
                    .toString().replace("\n", " ");
            ContactEditContact.setName(owner, nameString);
            if (ContactEditContact.getNumber(owner) != null && !ContactEditContact.getNumber(owner).equals("")
                    && ContactEditContact.getName(owner) != null
                    && !ContactEditContact.getName(owner).equals("")) {
                ContactEditContact.getDataManager(owner);
                // The lookup uses the number and name given at construction, not the edited
                // values, so it finds the record as it was before editing.
                ContactInfo contactItem = ContactDatabase.findContact(
                        ContactEditContact.getContext(owner),
                        number, name);
                contactItem.name = ContactEditContact.getName(owner);
                ContactEditContact.getDataManager(owner);
                ContactDatabase.update(ContactEditContact
                        .getContext(owner), contactItem);
                Intent resultIntent = new Intent();
                resultIntent.putExtra("number",
                        ContactEditContact.getNumber(owner));
                resultIntent.putExtra("name",
                        ContactEditContact.getName(owner));
                owner.setResult(
                        Activity.RESULT_OK, resultIntent);
                owner.finish();
            } else {
                Toast.makeText(owner, owner.getString(StringIds.contact_input_full_info),
                        Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Any failure, including a record that is not found, is printed, shown to the user
            // and leaves the screen open.
            e.printStackTrace();
            Toast.makeText(owner, "Could not save contact", Toast.LENGTH_SHORT).show();
        }
    }
}
