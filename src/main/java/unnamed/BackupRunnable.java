/*
 * Performs the server backup on the worker thread started by the backup click listener. It uploads
 * the config file, then each database enabled in the preferences, and counts that database's
 * records. Finally it posts the last upload's result code and the three counts to the screen's
 * handler, which turns them into a dialog.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;

import com.braverex.safebox.backup.BackUpActivity;

final class BackupRunnable implements Runnable {
	private final BackupStartListener backupStartListener;

	BackupRunnable(BackupStartListener backupStartListener) {
		this.backupStartListener = backupStartListener;
	}

	@Override
	public final void run() {
		BackupManager2.uploadConfigFile(backupStartListener.activity);
		// Starts as -1, the handler's failure code; if no type is enabled in the preferences it
		// stays -1 and the failure notice is shown.
		BackUpActivity.mode = -1;
		PrefStore settings = PrefStore.getInstance(backupStartListener.activity);
		// The selection comes from the preferences written by the checkbox listeners, not from the
		// checkboxes themselves; each key defaults to false.
		boolean isBackupSMS = settings.getBoolean("key_backup_sms", false);
		boolean isBackupCallHistory = settings.getBoolean("key_backup_call_log", false);
		boolean isBackUpContact = settings.getBoolean("key_backup_contact", false);
		// Because of the &&, the restore of earlier data runs only when the keep-previous box is
		// checked.
		if (backupStartListener.activity.keepPreviousCheckBox.isChecked()
				&& !BackupManager2.restoreSelectedData(backupStartListener.activity, isBackupSMS, isBackupCallHistory, isBackUpContact)) {
			// The previous backup could not be kept: no upload replaces it, and the backup fails.
			backupStartListener.activity.handler.sendEmptyMessage(SmsBackup.FAILURE_CODE);
			return;
		}
		int countSMS = 0;
		int countCall = 0;
		int countContact = 0;

		if (isBackupSMS == true) {
			// Each upload overwrites mode, so the code finally sent belongs to the last enabled
			// upload; for example, with SMS and contacts enabled, the contact upload's result is
			// the one reported.
			BackUpActivity.mode = BackupManager2.uploadBackupFile(backupStartListener.activity, backupStartListener.activity.getDatabasePath("safebox_message.db").getAbsolutePath(),
					"SMS");
			SmsDao.getInstance(backupStartListener.activity.context);
			countSMS = SmsDao.getSmsCount();
		}

		if (isBackupCallHistory == true) {
			BackUpActivity.mode = BackupManager2.uploadBackupFile(backupStartListener.activity,
					backupStartListener.activity.getDatabasePath("safebox_calllog.db").getAbsolutePath(), "CLG");
			CallLogDatabase.getInstance(backupStartListener.activity.context);
			countCall = CallLogDatabase.getCount();
		}

		if (isBackUpContact == true) {
			BackUpActivity.mode = BackupManager2.uploadBackupFile(backupStartListener.activity,
					backupStartListener.activity.getDatabasePath("safebox_contact.db").getAbsolutePath(), "CTS");
			ContactDatabase.getInstance(backupStartListener.activity.context);
			countContact = ContactDatabase.getCount();
		}
		// The follow-up task runs asynchronously, so the result message below can be handled
		// before it finishes.
		if (backupStartListener.activity.keepPreviousCheckBox.isChecked()) {
			BackupDataTask task = new BackupDataTask(backupStartListener.activity, backupStartListener.activity, (byte) 0);
			task.execute();
		}
		Message msg = backupStartListener.activity.handler.obtainMessage();
		// Only 1 and -1 close the progress dialog in the handler; other values reach different
		// branches or none.
		msg.what = BackUpActivity.mode;
		Bundle bundle = new Bundle();
		bundle.putInt("count_sms", countSMS);
		bundle.putInt("count_call", countCall);
		bundle.putInt("count_contact", countContact);
		msg.setData(bundle);
		backupStartListener.activity.handler.sendMessage(msg);
	}
}
