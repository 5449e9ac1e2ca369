/*
 * Closes the dialog passed at construction when the view this listener is attached to is clicked.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.braverex.safebox.call.BkavCallLogPrivateActivity;

public final class DismissClickListener implements View.OnClickListener {

    final BkavCallLogPrivateActivity activity;
    final Dialog dialog;

    public DismissClickListener(BkavCallLogPrivateActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		// Dismiss, not cancel, so no cancel listener on the dialog is triggered.
		dialog.dismiss();
	}

}
