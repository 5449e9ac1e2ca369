package unnamed;

import android.view.View;

import com.braverex.safebox.backup.BackUpActivity;

/**
 * Listener for Local radio button selection
 */
public final class SelectLocalModeListener implements View.OnClickListener {
	private final BackUpActivity activity;

	/**
	 * Constructs the new listener with an indicator of context
	 * 
	 * @param currentActivity
	 *            The current activity encapsulating the listener instance
	 */
	public SelectLocalModeListener(BackUpActivity currentActivity) {
		activity = currentActivity;
	}

	@Override
	public final void onClick(View v) {
        activity.serverRadio.setChecked(false);
        activity.cardRadio.setChecked(true);
        activity.keepPreviousCheckBox.setVisibility(View.INVISIBLE);
	}

}
