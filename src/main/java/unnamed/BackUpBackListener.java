/*
 * Back button handler for the backup screen: a click calls the activity's onBackPressed, so it
 * acts like the system Back key.
 */
package unnamed;

import android.view.View;

import com.braverex.safebox.backup.BackUpActivity;

public final class BackUpBackListener implements View.OnClickListener {
	private final BackUpActivity activity;

	public BackUpBackListener(BackUpActivity backupActivity) {
		activity = backupActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.onBackPressed();

	}
}
