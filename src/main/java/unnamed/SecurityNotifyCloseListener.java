package unnamed;

import android.view.View;

/**
 * Action button of SecurityNotifyDialog: closes the dialog (its dismiss clears the pending flag).
 */
final class SecurityNotifyCloseListener implements View.OnClickListener {
	final SecurityNotifyDialog dialog;

	SecurityNotifyCloseListener(SecurityNotifyDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
	}
}
