/*
 * Restores the checked contacts without asking first. It collects every item whose selected flag
 * is set, removes those from the activity's list, and passes them with the activity's handler to
 * the contact manager's restore task.
 */
package unnamed;

import android.view.View;

import com.braverex.safebox.contact.ContactPrivateActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class DeleteCheckedClickListener implements View.OnClickListener {
	final ContactPrivateActivity activity;

	public DeleteCheckedClickListener(ContactPrivateActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void onClick(View paramView) {
		if (ContactPrivateActivity.getItems(this.activity).size() > 0) {
			ArrayList localArrayList1 = new ArrayList();

			Iterator localIterator = ContactPrivateActivity.getItems(
					this.activity).iterator();

			while (localIterator.hasNext()) {
				ContactItem localSafeBoxContactsItem = (ContactItem) localIterator
						.next();
				if (localSafeBoxContactsItem.selected) {
					localArrayList1.add(localSafeBoxContactsItem);
				}
			}
			// If nothing is checked, nothing is removed and no task starts. With 3 items of which
			// 2 are checked, those 2 leave the list and go to the task.
			if (localArrayList1.size() > 0) {
				ContactPrivateActivity.getItems(this.activity).removeAll(
						localArrayList1);
				ContactPrivateActivity.getContactManager()
						.createRestoreTask(this.activity, localArrayList1,
								ContactPrivateActivity.getHandler(this.activity))
						.execute(new Void[] { null, null, null });
			}
		}
	}
}
