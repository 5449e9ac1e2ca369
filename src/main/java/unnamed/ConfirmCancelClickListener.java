/*
 * Cancels the delete-confirmation dialog built by ConfirmDeleteClickListener when its cancel
 * button is clicked, leaving the video list and the checked flags unchanged.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

final class ConfirmCancelClickListener implements OnClickListener {
	private final ConfirmDeleteClickListener outer;
	final Dialog dialog;

	ConfirmCancelClickListener(final ConfirmDeleteClickListener outer,
			final Dialog dialog) {
		this.outer = outer;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View view) {
		dialog.cancel();
	}
}
