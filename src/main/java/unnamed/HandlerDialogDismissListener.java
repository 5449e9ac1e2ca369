/*
 * Dismisses the notice dialog it was built with when that dialog's OK button is clicked, and
 * leaves any other dialog open.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

final class HandlerDialogDismissListener implements View.OnClickListener {

	private final Dialog dialog;

	HandlerDialogDismissListener(BackUpHandler temp,
			Dialog confirmBackupDialog) {
		dialog = confirmBackupDialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}

}
