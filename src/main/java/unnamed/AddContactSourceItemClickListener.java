/*
 * Turns a tap in the add-contact source list into a new screen for picking or entering a contact.
 * The tapped row's text is compared with four labels in turn. A match launches that source's
 * screen for a result and then closes the choice dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.braverex.safebox.contact.ContactFromCallLog;
import com.braverex.safebox.contact.ContactFromSMS;
import com.braverex.safebox.contact.ContactNewContact;
import com.braverex.safebox.contact.ContactPrivateActivity;
import com.braverex.util.ui.ContactsActivity;

public final class AddContactSourceItemClickListener implements
		AdapterView.OnItemClickListener {
	final ContactPrivateActivity activity;
	final String[] items;
	final String smsLabel;
	final String callLogLabel;
	final String contactsLabel;
	final String newContactLabel;
	final Dialog dialog;

	public AddContactSourceItemClickListener(ContactPrivateActivity activity,
			String[] items, String smsLabel, Dialog dialog, String callLogLabel,
			String contactsLabel, String newContactLabel) {
		this.activity = activity;
		this.items = items;
		this.smsLabel = smsLabel;
		this.dialog = dialog;
		this.callLogLabel = callLogLabel;
		this.contactsLabel = contactsLabel;
		this.newContactLabel = newContactLabel;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		// Rows are matched by text, not by position, so the order of the items array does not
		// matter. If two labels are equal, the earlier branch wins.
		String item = items[position].toString();

		// A row that matches no label starts nothing and leaves the dialog open.
		if (item.equals(smsLabel)) {
			Intent intent = new Intent(activity.getApplicationContext(),
					ContactFromSMS.class);
			// Each source has its own request code (SMS 2, call log 1, contacts 0, new contact 3),
			// so the activity can tell the returned results apart.
			activity.startActivityForResult(intent, 2);
			dialog.dismiss();
		} else if (item.equals(callLogLabel)) {
			Intent intent = new Intent(activity, ContactFromCallLog.class);
			activity.startActivityForResult(intent, 1);
			dialog.dismiss();
		} else if (item.equals(contactsLabel)) {
			Intent intent = new Intent(activity, ContactsActivity.class);
			// The contacts screen gets this extra in addition to its request code of 0.
			intent.putExtra("contacts_add", 3);
			activity.startActivityForResult(intent, 0);
			dialog.dismiss();
		} else if (item.equals(newContactLabel)) {
			Intent intent = new Intent(activity, ContactNewContact.class);
			activity.startActivityForResult(intent, 3);
			dialog.dismiss();
		}

	}
}
