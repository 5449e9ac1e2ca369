/*
 * Cancels whatever dialog the static ContactPrivateActivity.dialog field holds. The handler fills
 * that field before it wires this listener.
 */
package unnamed;

import android.view.View;

import com.braverex.safebox.contact.ContactPrivateActivity;

final class CancelDialogClickListener implements View.OnClickListener {
	final ContactPrivateHandler handler;

	CancelDialogClickListener(ContactPrivateHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onClick(View paramView) {
		ContactPrivateActivity.dialog.cancel();
	}
}
