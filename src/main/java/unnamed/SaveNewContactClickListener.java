/*
 * Saves the new-contact form. It copies both text fields into the activity, rejects the form when
 * either is empty, and otherwise does the insert on a background thread.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.braverex.safebox.contact.ContactNewContact;

public final class SaveNewContactClickListener implements
		View.OnClickListener {
	final ContactNewContact activity;

	public SaveNewContactClickListener(ContactNewContact activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View paramView) {
		ContactNewContact.setNumber(
				this.activity,
				ContactNewContact.getNumberInput(this.activity).getText()
						.toString());
		// Line breaks in the name become spaces: "Ann\nLee" is kept as "Ann Lee".
		ContactNewContact.setName(
				this.activity,
				ContactNewContact.getNameInput(this.activity).getText()
						.toString().replace("\n", " "));

		if ((ContactNewContact.getNumber(this.activity) == null)
				|| (ContactNewContact.getNumber(this.activity).equals(""))
				|| (ContactNewContact.getName(this.activity) == null)
				|| (ContactNewContact.getName(this.activity).equals(""))) {
			// An incomplete form shows a toast and still finishes the activity, with no result
			// set.
			Toast.makeText(
					this.activity,
					this.activity
							.getString(StringIds.contact_input_full_info),
					Toast.LENGTH_SHORT).show();
			this.activity.finish();
			return;
		}

		new Thread(new SaveNewContactRunnable(this)).start();
	}
}
