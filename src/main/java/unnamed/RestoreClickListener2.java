/*
 * Handles the restore button by branching on the selected source. For the SD card it either opens
 * a content-selection screen or scans the backup folder and offers a file dialog. For the server
 * it checks the network and stored login, then runs a version check on a worker thread.
 */
package unnamed;

import android.content.Intent;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import com.braverex.backup.SelectContentBackupActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

final class RestoreClickListener2 implements View.OnClickListener {
	
	final BackupFragment fragment;

	private RestoreClickListener2(BackupFragment fragment) {
		this.fragment = fragment;
	}

	RestoreClickListener2(BackupFragment fragment, byte b) {
		this(fragment);
	}
	
	@Override
	public final void onClick(View v) {
		// Cleared on every tap; only the dialog branch below sets it again, together with the idle
		// flag.
		SmsBackup.pendingFlag = false;

		if (fragment.restoreFromSdRadio.isChecked()) {
			// Only the exact value 1 opens the selection screen; any other result falls to the
			// folder scan.
			if (SmsBackup.hasBackupFiles() == 1) {
				Intent restoreContentIntent = new Intent(fragment.getActivity()
						.getApplicationContext(),
						SelectContentBackupActivity.class);

				// Set before startActivity so the new screen has the fragment's restore views and
				// action type in place.
				SelectContentBackupActivity.actionButton = fragment.restoreProcessButton;
				SelectContentBackupActivity.statusView = fragment.restoreCurrentTypeText;
				SelectContentBackupActivity.progressText = fragment.restoreNumberText;
				SelectContentBackupActivity.progressBar = fragment.restoreProgress;
				SelectContentBackupActivity.progressLayout = fragment.restoreProcessNotifyLayout;
				SelectContentBackupActivity.actionType = SmsBackup.firstValue;

				fragment.startActivity(restoreContentIntent);

			} else {
				SmsBackup.pendingFlag = true;
				SmsBackup.idleFlag = true;

				RestoreDialogs restoreDialog = new RestoreDialogs(fragment.getActivity(), fragment.restoreCurrentTypeText,
						fragment.restoreProgress, fragment.restoreNumberText,
						fragment.restoreProcessButton, fragment.restoreProcessNotifyLayout);

				restoreDialog.prefs = PreferenceManager
						.getDefaultSharedPreferences(restoreDialog.context);

				// Reusing and clearing the list keeps entries from an earlier scan out of this
				// one.
				if (restoreDialog.backupFiles != null) {
					restoreDialog.backupFiles.clear();
				} else {
					restoreDialog.backupFiles = new ArrayList<>();
				}

				try {
					restoreDialog.storageRoot = Environment
							.getExternalStorageDirectory().toString();

					// Plain concatenation, so the scanned folder is storageRoot + backupDir +
					// "BACKUP"; backupDir must supply any separator.
					restoreDialog.backupPath = restoreDialog.storageRoot
							+ restoreDialog.backupDir;

					restoreDialog
							.scanBackups(new File(restoreDialog.backupPath
									+ "BACKUP"));

					if (restoreDialog.backupFiles.size() > 0) {
						restoreDialog.sortBackupFiles();

						restoreDialog.createRestoreDialog().show();

					} else {
						// An empty scan gives a long toast instead of an empty dialog.
						WidgetHelper.showToast(restoreDialog.context,
								restoreDialog.context
										.getString(StringResourceIds.non_file_to_restore),
								Toast.LENGTH_LONG);
					}

				} catch (IOException e) {
					// The exception is only printed; the user sees no message.
					e.printStackTrace();
				}
			}
		}

		else {
			boolean datanetwork = WidgetHelper.isNetworkConnected(fragment
					.getActivity());

			if (datanetwork) {
				String md5 = AppPrefs.getInstance(fragment.getActivity()).getString("MD5Pass", "");

				// An empty stored MD5 value counts as not logged in.
				if (md5.length() == 0) {

					WidgetHelper.showDialogWithCallback(fragment.getActivity(), fragment.getString(StringResourceIds.login_before), new RestoreLoginCallback(this));

				} else {
					RestoreVersionChecker restoreVersionCheck = new RestoreVersionChecker(
							fragment.getActivity(), fragment.restoreCurrentTypeText,
							fragment.restoreProgress, fragment.restoreNumberText,
							fragment.restoreProcessButton, fragment.restoreProcessNotifyLayout);

					// Started on its own thread so the check does not block the UI thread.
					new Thread(new VersionCheckRunnable2(restoreVersionCheck)).start();
				}

			} else {
				WidgetHelper.showNoNetworkDialog(fragment.getActivity());
			}
		}
		
	}

	
	
}
