/*
 * Closes the delete confirmation dialog built by DeleteConfirmClickListener without deleting
 * anything. It holds the same dialog instance as the OK listener.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

final class DeleteConfirmCancelListener implements View.OnClickListener {
	final DeleteConfirmClickListener parent;
	final Dialog dialog;

	DeleteConfirmCancelListener(
			DeleteConfirmClickListener paramSafeBoxPrivateContactsButtonClickListener,
			Dialog paramDialog) {
		this.parent = paramSafeBoxPrivateContactsButtonClickListener;
		this.dialog = paramDialog;
	}

	@Override
	public final void onClick(View paramView) {
		this.dialog.cancel();
	}
}
