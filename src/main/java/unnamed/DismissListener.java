/*
 * Does nothing on a button click or on cancel, so the dialog just closes with no effect on restore
 * state.
 */
package unnamed;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnCancelListener, DialogInterface.OnClickListener {
	final RestoreDialogs owner;

	private DismissListener(RestoreDialogs owner) {
		this.owner = owner;
	}

	DismissListener(RestoreDialogs owner, byte unused) {
		this(owner);
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		return;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		return;
	}
};
