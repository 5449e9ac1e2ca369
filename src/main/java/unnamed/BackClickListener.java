package unnamed;

import android.view.View;

import com.braverex.safebox.call.BkavCallLogPrivateActivity;

/**
 * Goes through onBackPressed, so it behaves exactly like the system back key.
 */
public final class BackClickListener implements View.OnClickListener {

	public BackClickListener(BkavCallLogPrivateActivity owner) {
		this.activity = owner;
	}

	@Override
	public final void onClick(final View v) {
		this.activity.onBackPressed();
	}
	final BkavCallLogPrivateActivity activity;
}
