/*
 * Handles OK on the handler's 1991 dialog. If the activity's selected-number list is non-null and
 * not empty, it runs the contact manager's delete-selected task on it with the application
 * context. The shared static dialog is cancelled either way.
 */
package unnamed;

import android.view.View;

import com.braverex.safebox.contact.ContactPrivateActivity;

final class DeleteSelectedClickListener implements View.OnClickListener {
	final ContactPrivateHandler handler;

	DeleteSelectedClickListener(ContactPrivateHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onClick(
			View paramView) {
		if ((ContactPrivateActivity.getSelectedNumbers(this.handler.activity) != null)
				&& (ContactPrivateActivity.getSelectedNumbers(this.handler.activity).size() > 0)) {
			ContactPrivateActivity.getContactManager()
					.createDeleteSelectedTask(ContactPrivateActivity.getAppContext(),
							ContactPrivateActivity.getSelectedNumbers(this.handler.activity))
					.execute(new Void[] { null, null, null });
		}
		
		ContactPrivateActivity.dialog.cancel();
	}
}
