package unnamed;

import android.view.View;

import com.braverex.support.active.PermissionAccessBphoneActivity;

/** The OK button of PermissionAccessBphoneActivity's screen: grants what is missing. */
public final class BphoneOkListener implements View.OnClickListener {
	final PermissionAccessBphoneActivity activity;

	public BphoneOkListener(PermissionAccessBphoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		PermissionAccessBphoneActivity.handlePermissions(activity);
	}
}
