/*
 * Acts on the entry chosen in the long-press menu for one contact. The contact is found by the
 * position stored in the activity's selectedCount field. Menu position 0 calls it, 1 opens its SMS
 * thread, 2 opens the editor, 3 restores it and 4 deletes it. Restore and delete first take the
 * item out of the activity's list, then run the contact manager's task with the activity's
 * handler.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.braverex.safebox.contact.ContactEditContact;
import com.braverex.safebox.contact.ContactPrivateActivity;
import com.braverex.safebox.message.BkavMessageActivity;

import java.util.ArrayList;

final class ContactMenuClickListener implements AdapterView.OnItemClickListener {
	final ContactItemLongClickListener owner;

	ContactMenuClickListener(ContactItemLongClickListener listener) {
		this.owner = listener;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		ContactItem item = ContactPrivateActivity.getItems(owner.activity).get(
				owner.activity.selectedCount);
		String name = item.name;
		String number = item.number;
		// A one-element list gives restore and delete the same list input that multi-selection
		// uses, so the size checks below are met.
		ArrayList<ContactItem> selectedItems = new ArrayList<ContactItem>();
		selectedItems.add(item);
		switch (position) {
		case 0:
			AddressResolver.makeCall(ContactPrivateActivity.getAppContext(), number);
			ContactPrivateActivity.dialog.dismiss();
			break;
		case 1:
			SmsDao.getInstance(ContactPrivateActivity.getAppContext());
			Intent smsIntent = new Intent(ContactPrivateActivity.getAppContext(),
					BkavMessageActivity.class);
			ContactPrivateActivity.getAppContext();
			// The thread id is looked up for the number, and that thread is marked read before the
			// message screen opens.
			int threadId = SmsDao.getThreadIdByAddress(number);
			smsIntent.putExtra("thread_id", threadId);
			smsIntent.putExtra("number", number);
			smsIntent.putExtra("open_from_contact", true);
			SmsDao.markThreadRead(threadId);
			ContactPrivateActivity.getAppContext().startActivity(smsIntent);
			ContactPrivateActivity.dialog.dismiss();
			break;
		case 2:
			Intent intent = new Intent(owner.activity, ContactEditContact.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("contact_name", name);
			intent.putExtra("contact_number", number);
			owner.activity.startActivity(intent);
			ContactPrivateActivity.dialog.dismiss();
			break;
		case 3:
			if (selectedItems.size() > 0) {
				// The item is removed from the backing list before the background task is started.
				ContactPrivateActivity.getItems(owner.activity).removeAll(selectedItems);
				ContactPrivateActivity.dialog.dismiss();
				ContactPrivateActivity.getContactManager().restoreContacts(owner.activity, selectedItems,
						ContactPrivateActivity.getHandler(owner.activity))
						.execute(null, null, null);
			}
			break;
		case 4:
			if (selectedItems.size() > 0) {
				ContactPrivateActivity.getItems(owner.activity).removeAll(selectedItems);
				ContactPrivateActivity.dialog.dismiss();
				ContactPrivateActivity.getContactManager().deleteContacts(owner.activity, selectedItems,
						ContactPrivateActivity.getHandler(owner.activity))
						.execute(null, null, null);
			}
			break;
		}
	}
}
