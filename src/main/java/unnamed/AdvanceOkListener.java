package unnamed;

import android.view.View;

import com.braverex.support.active.ServiceAdvanceActiveActivity;

/**
 * The OK button of ServiceAdvanceActiveActivity: hands the missing access to the permission screen
 * (which asks for the runtime permissions, then opens the overlay and write-settings pages).
 */
public final class AdvanceOkListener implements View.OnClickListener {
	final ServiceAdvanceActiveActivity activity;

	public AdvanceOkListener(ServiceAdvanceActiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		PermissionUtils.ensurePermissions(activity, 0);
		activity.finish();
	}
}
