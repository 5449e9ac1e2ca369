/*
 * OK-button listener for the phone-already-used alert in AccountSubmitClickListener; it keeps that
 * listener but performs no action.
 */
package unnamed;

import android.content.DialogInterface;

final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
	final AccountSubmitClickListener owner;

	EmptyDialogClickListener(AccountSubmitClickListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		// do nothing
	}
}
