/*
 * Button handler with an empty body, used for the OK button of the dialog that LoginHandler shows;
 * the click itself takes no action.
 */
package unnamed;

import android.content.DialogInterface;

final class HandlerDialogListener implements DialogInterface.OnClickListener {
	final LoginHandler handler;

	HandlerDialogListener(LoginHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
	}
}
