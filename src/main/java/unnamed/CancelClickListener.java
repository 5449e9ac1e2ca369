package unnamed;

import android.view.View;

import com.braverex.safebox.call.BkavCallLogPrivateActivity;

/**
 * Cancels the owner's add-contact dialog, and cancel() also fires that dialog's cancel listener if
 * one is set.
 */
public final class CancelClickListener implements View.OnClickListener {

	public CancelClickListener(BkavCallLogPrivateActivity owner) {
		this.activity = owner;
	}

	@Override
	public final void onClick(final View v) {
		this.activity.addContactDialog.cancel();
	}
	final BkavCallLogPrivateActivity activity;
}
