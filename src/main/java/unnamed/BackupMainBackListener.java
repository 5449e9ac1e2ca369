/*
 * Back button handler for the backup menu screen: a click calls the activity's onBackPressed, the
 * same as the system Back key.
 */
package unnamed;

import android.view.View;

import com.braverex.safebox.backup.BackupMainActivity;

public final class BackupMainBackListener implements View.OnClickListener {
	private final BackupMainActivity activity;

	public BackupMainBackListener(BackupMainActivity backupMainActivity) {
		activity = backupMainActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.onBackPressed();
	}
}
