/*
 * Handles a tap on a contact row in one of two modes. In edit mode (value 1) it toggles the item's
 * selected flag and checkbox, recounts selections over the whole list, and enables delete and
 * restore only when at least one item is selected. Otherwise it opens the contact editor with the
 * item's name and number as extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckedTextView;

import com.braverex.safebox.contact.ContactEditContact;
import com.braverex.safebox.contact.ContactPrivateActivity;

public final class ContactItemClickListener implements AdapterView.OnItemClickListener {
	final ContactPrivateActivity activity;

	public ContactItemClickListener(ContactPrivateActivity contactPrivateActivity) {
		activity = contactPrivateActivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		try {
			ContactItem item = ContactPrivateActivity.getItems(activity).get(
					position);
			// The count scans every item after the toggle, so it reflects the new state: three
			// items with one already selected and a second one tapped gives 2, which enables both
			// buttons.
			int selectedCount = 0;
			if (ContactPrivateActivity.getEditMode(activity) == 1) {
				CheckedTextView checkBox = (CheckedTextView) view
						.findViewById(ResourceIds5.contact_item_checkbox);
				if (item.selected) {
					item.selected = false;
					checkBox.setChecked(false);
				} else {
					item.selected = true;
					checkBox.setChecked(true);
				}

				int i = 0;
				while (i < ContactPrivateActivity.getItems(activity).size()) {
					if (ContactPrivateActivity.getItems(activity).get(i).selected) {
						selectedCount++;
					}
					i++;
				}
				if (selectedCount > 0) {
					ContactPrivateActivity.getDeleteButton(activity).setEnabled(true);
					ContactPrivateActivity.getRestoreButton(activity).setEnabled(true);
					ContactPrivateActivity.getRestoreButton(activity).setText(
							activity.getResources().getString(
									StringIds.button_restore));
				} else {
					ContactPrivateActivity.getDeleteButton(activity).setEnabled(false);
					ContactPrivateActivity.getRestoreButton(activity).setEnabled(false);
					ContactPrivateActivity.getRestoreButton(activity).setText(
							activity.getResources().getString(
									StringIds.button_restore));
				}
			} else {
				String contactName = item.name;
				String containNumber = item.number;
				Intent intent = new Intent(activity, ContactEditContact.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("contact_name", contactName);
				intent.putExtra("contact_number", containNumber);
				activity.startActivity(intent);
				// Passing 0 and 0 turns off the enter and exit animations for the editor screen.
				activity.overridePendingTransition(0, 0);
			}
		} catch (Exception e) {

		}
	}
}
