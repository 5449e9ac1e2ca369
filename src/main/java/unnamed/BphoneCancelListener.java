package unnamed;

import android.view.View;

import com.braverex.support.active.PermissionAccessBphoneActivity;

/** The cancel button of PermissionAccessBphoneActivity's screen: leaves as the back key does. */
public final class BphoneCancelListener implements View.OnClickListener {
	final PermissionAccessBphoneActivity activity;

	public BphoneCancelListener(PermissionAccessBphoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		PermissionAccessBphoneActivity.finishWithResult(activity);
	}
}
