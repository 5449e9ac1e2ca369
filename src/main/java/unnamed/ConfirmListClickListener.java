/*
 * Confirms a list of chosen entries. If the list is not empty, it starts the contact manager's
 * confirmed-list task with the application context. In every case it then cancels the shared
 * static dialog.
 */
package unnamed;

import android.view.View;

import com.braverex.safebox.contact.ContactPrivateActivity;

import java.util.ArrayList;

public final class ConfirmListClickListener implements View.OnClickListener {
	final ArrayList selectedItems;

	public ConfirmListClickListener(ArrayList items) {
		this.selectedItems = items;
	}

	@Override
	public final void onClick(View paramView) {
		if (this.selectedItems.size() > 0) {
			ContactPrivateActivity.getContactManager()
					.createConfirmedListTask(ContactPrivateActivity.getAppContext(),
							this.selectedItems)
					.execute(new Void[] { null, null, null });
		}

		ContactPrivateActivity.dialog.cancel();
	}
}
