/*
 * Starts a backup when the button is clicked. An empty selection is rejected with a toast. The
 * card option runs a local backup task. The server option either posts -2 for the progress dialog
 * and starts BackupRunnable on a new thread, or posts 1993 when no network is available.
 */
package unnamed;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.braverex.safebox.backup.BackUpActivity;

/**
 * Listener for Backup button click
 */
public final class BackupStartListener implements View.OnClickListener {
	final BackUpActivity activity;

	/**
	 * Constructs the new listener with an indicator of context
	 * 
	 * @param currentActivity
	 *            The current activity encapsulating the listener instance
	 */
	public BackupStartListener(BackUpActivity currentActivity) {
		activity = currentActivity;
	}

	@Override
	public final void onClick(View view) {
		// Runs on every click, before the selection check, so even a rejected click performs this
		// export.
		BackupManager2.exportDatabasesToSdCard(activity.getApplicationContext());
		if (!activity.contactsCheckBox.isChecked() && !activity.callLogCheckBox.isChecked() && !activity.smsCheckBox.isChecked()) {

			Toast.makeText(activity.getApplicationContext(), StringResourceIds.select_content_to_save, Toast.LENGTH_LONG).show();
			return;

		} else {
			// If neither radio button is checked, the click does nothing further.
			if (activity.cardRadio.isChecked()) {
				new BackupTask(activity).execute(null, null, null);

			} else if (activity.serverRadio.isChecked()) {
				if (AppUtils.isNetworkAvailable(activity)) {
					Message msg = activity.handler.obtainMessage();
					// -2 is queued before the thread starts, so the progress dialog is handled
					// ahead of the result message the runnable sends.
					msg.what = -2;
					activity.handler.sendMessage(msg);
					new Thread(new BackupRunnable(this)).start();
				} else {
					Message msg = activity.handler.obtainMessage();
					// 1993 makes the handler show the network alert, and no backup thread is
					// started.
					msg.what = 1993;
					activity.handler.sendMessage(msg);
				}
			}
		}
	}

}
