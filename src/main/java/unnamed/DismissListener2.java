/*
 * Re-enables the shared restore button when a restore dialog is answered or cancelled, so the user
 * can start another attempt.
 */
package unnamed;

import android.content.DialogInterface;

final class DismissListener2 implements DialogInterface.OnCancelListener, DialogInterface.OnClickListener {

	final RestoreManager owner;
	
	DismissListener2(RestoreManager owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		RestoreManager.restoreButton.setEnabled(true);
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		RestoreManager.restoreButton.setEnabled(true);
	}
	
}
