package unnamed;

import android.view.View;

import com.braverex.safebox.backup.BackUpActivity;

public final class SelectCloudModeListener implements View.OnClickListener {
	/** Container activity */
	private final BackUpActivity activity;
	/**
	 * Constructs the new listener with an indicator of context
	 * 
	 * @param currentActivity
	 *            The current activity encapsulating the listener instance
	 */
	public SelectCloudModeListener(BackUpActivity currentActivity) {
		activity = currentActivity;
	}

	@Override
	public final void onClick(View v) {
        activity.serverRadio.setChecked(true);
        activity.cardRadio.setChecked(false);
        activity.keepPreviousCheckBox.setVisibility(View.VISIBLE);
	}

}
