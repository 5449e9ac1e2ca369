package unnamed;

import android.content.Context;

/**
 * Backs up SMS, contacts and call log to the server, merged with the copy there, without telling
 * the user (AutoProtect.startBackupTask: before an update, and for the anti-theft backup).
 */
public final class BackupThread extends Thread {
	final Context context;

	public BackupThread(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		BackupViaRemoteOrSchedule backup = new BackupViaRemoteOrSchedule(context);
		backup.backupSms = true;
		backup.backupContacts = true;
		backup.backupCallLog = true;
		backup.mergeBackupData = true;
		new LocalBackupTask(backup, false).run();
	}
}
