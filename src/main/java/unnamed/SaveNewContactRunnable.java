/*
 * Runs off the UI thread to store a new contact and report back to the caller. It inserts the name
 * and number only if no stored contact already has that number. It then returns a result holding
 * the number, the name and a count, and finishes the activity.
 */
package unnamed;

import android.content.Intent;

import com.braverex.safebox.contact.ContactNewContact;

final class SaveNewContactRunnable implements Runnable {
	final SaveNewContactClickListener clickListener;

	SaveNewContactRunnable(SaveNewContactClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public final void run() {
		ContactInfo info = new ContactInfo(
				ContactNewContact.getName(this.clickListener.activity),
				ContactNewContact.getNumber(this.clickListener.activity));
		long idRow;
		ContactDatabase dataManager = this.clickListener.activity.dataManager;
		if (ContactDatabase.getContactByNumber(
				ContactNewContact.getContext(this.clickListener.activity),
				ContactNewContact.getNumber(this.clickListener.activity)) == null) {
			dataManager = this.clickListener.activity.dataManager;
			idRow = ContactDatabase.insert(
					ContactNewContact.getContext(this.clickListener.activity),
					info);
		} else {
			// the number is already stored
			idRow = -1L;
		}

		Intent intent = new Intent();
		intent.putExtra("number",
				ContactNewContact.getNumber(this.clickListener.activity));
		intent.putExtra("name",
				ContactNewContact.getName(this.clickListener.activity));

		// Any row id of 0 or more gives a count of 1: an id of 7 sends 1. A duplicate number, or
		// any negative id, gives 0.
		if (idRow > -1L) {
			intent.putExtra("count", 1);
		} else {
			intent.putExtra("count", 0);
		}

		// -1 is Activity.RESULT_OK, so the caller gets the extras even when nothing was inserted.
		this.clickListener.activity.setResult(-1, intent);
		this.clickListener.activity.finish();
	}
}
