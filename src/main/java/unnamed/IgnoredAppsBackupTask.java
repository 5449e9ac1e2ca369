/*
 * Copies the ignoreapps.db database through DatabaseCopier.backup and, when the build-log
 * preference is on, logs that the backup ran.
 */
package unnamed;

import com.braverex.antivirus.ScanDiary;

/**
 * Ignored App Settings Backup Task Class
 */
public final class IgnoredAppsBackupTask implements Runnable {
	final ScanDiary diary;

	/**
	 *	Constructor
	 *	param	diary
	 */
	public IgnoredAppsBackupTask(final ScanDiary diary) {
		this.diary = diary;
	}

	@Override
	public final void run() {
		// backup settings
		DatabaseCopier.backup(
				this.diary.getApplicationContext(),
				"ignoreapps.db");
		// The log entry is written after backup returns, whatever the outcome of the copy.
		if (AppPrefs.getInstance(
				this.diary.getApplicationContext())
						.getBuildLog(false)) {
			WidgetHelper.logEvent("LOG::ScanDiary::onCreate()",
					"Backup Ignored DB to SDcard");
		}
	}
}
