/*
 * Cancel handler for the content selection screen. It re-enables the shared action button, clears
 * SmsBackup.pendingFlag and closes the activity without running any action.
 */
package unnamed;

import android.view.View;

import com.braverex.backup.SelectContentBackupActivity;

public final class CancelClickListener5 implements View.OnClickListener {
	final SelectContentBackupActivity activity;
	public CancelClickListener5 (SelectContentBackupActivity activity){
		this.activity =activity;
	}

	@Override
	public void onClick(View v) {
		SelectContentBackupActivity.actionButton.setEnabled(true);
		SmsBackup.pendingFlag = false;
		activity.finish();
	}
}
