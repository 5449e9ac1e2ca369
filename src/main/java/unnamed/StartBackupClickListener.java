/*
 * Validates the backup settings, then starts a backup on a worker thread. Checks run in order: a
 * save location, then some content, then, only when the server is a destination, a network
 * connection and a stored phone number. Each failure shows a dialog instead of starting.
 */
package unnamed;

import android.view.View;

final class StartBackupClickListener implements View.OnClickListener {
	
	final BackupFragment fragment;

	private StartBackupClickListener(BackupFragment fragment) {
		this.fragment = fragment;
	}

	StartBackupClickListener(BackupFragment fragment, byte b) {
		this(fragment);
	}
	
	@Override
	public final void onClick(View v) {
		AppPrefs2 appPrefs2 = AppPrefs2.getInstance(fragment.getActivity());
		// Reset on every tap, before any check, even when validation then fails.
		SmsBackup.backupCount = 0;

		// Example: SD card on, server off, SMS on; both checks pass, the server branch is skipped,
		// and the last branch starts the backup with no network needed.
		if (!appPrefs2.getBoolean("SaveFileInSDCARD", false)
				&& !appPrefs2.getBoolean("SaveFileInServer", false)) {
			WidgetHelper.showMessageDialog(fragment.getActivity(),
					fragment.getString(StringResourceIds.select_place_to_save));

		} else if (!appPrefs2.getBoolean("backup_contact", false)
				&& !appPrefs2.getBoolean("backup_sms", false)
				&& !appPrefs2.getBoolean("backup_callog", false)) {
			WidgetHelper.showMessageDialog(
					fragment.getActivity(),
					fragment.getString(StringResourceIds.select_content_to_save));

		} else if (appPrefs2.getBoolean("SaveFileInServer", false)) {
			boolean datanetwork = WidgetHelper
					.isNetworkConnected(fragment.getActivity()
							.getApplicationContext());

			if (datanetwork) {
				String oldPhoneNumber = AppPrefs.getInstance(
						fragment.getActivity()).getString("HavePhoneNumber", "");
				// An empty stored phone number counts as not logged in.
				if (oldPhoneNumber.length() <= 0) {
					
					WidgetHelper
					.showDialogWithCallback(
							fragment.getActivity(),
								fragment.getString(StringResourceIds.login_before), new LoginRedirectCallback(this));
					
				} else {
					// Disabled before the thread starts, so further taps cannot launch another run
					// while it stays disabled.
					fragment.backupProcessButton.setEnabled(false);

					BackupFragment.backupProgress.setMax(100);

					SmsBackup.cancelFlag = true;

					Thread backupThread = new Thread (new BackupRunnable3(fragment.getActivity()
							.getApplicationContext(),
									new BackupProgressHandler(fragment.getActivity()
											.getApplicationContext(), BackupFragment.backupProgress, BackupFragment.backupCurrentTypeText, BackupFragment.backupNumberText, fragment.backupProcessNotifyLayout, fragment.backupProcessButton)));
					backupThread.start();
				}

			} else {
				WidgetHelper.showNoNetworkDialog(fragment.getActivity());
			}
		} else {
			fragment.backupProcessButton.setEnabled(false);

			BackupFragment.backupProgress.setMax(100);

			SmsBackup.cancelFlag = true;

			Thread backupThread = new Thread (new BackupRunnable3(
					fragment.getActivity().getApplicationContext(),
						new BackupProgressHandler(fragment.getActivity().getApplicationContext(), BackupFragment.backupProgress, BackupFragment.backupCurrentTypeText, BackupFragment.backupNumberText, fragment.backupProcessNotifyLayout, fragment.backupProcessButton)));
			backupThread.start();
		}
		
	}
	
}
