/*
 * Click handler that closes the completion activity it was given by calling finish on it,
 * whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.braverex.backup.BackupRestoreCompleteNotifyActivity;

public final class CloseClickListener5 implements View.OnClickListener {
	
	
	private final BackupRestoreCompleteNotifyActivity activity;

	public CloseClickListener5(BackupRestoreCompleteNotifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
	
	
}
