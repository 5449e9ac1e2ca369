/*
 * Persists the report-spam and spam-diary data off the UI thread after a block notification. On
 * builds where getBuildBphone is true it also writes the file copies and tells the platform backup
 * service that data changed.
 */
package unnamed;

import android.app.backup.BackupManager;
import android.content.Context;

final class BackupTask2 implements Runnable
{
	BackupTask2(Context context, AppPrefs settings)
	{
		this.context = context;
		this.settings = settings;
	}

	final Context context;
	final AppPrefs settings;

	@Override
	public void run()
	{
		BackupConfig.writeReportSpam(context);
		BackupConfig.writeSpamDiary(context);

		if (settings.getBuildBphone(false) == true)
		{
			BackupExporter.writeReportSpamFile(context);
			BackupExporter.writeSpamDiaryFile(context);
			// The manager is shared through a static field on SmsReceiver2 and is created only the
			// first time this path runs.
			if (SmsReceiver2.backupManager == null)
				SmsReceiver2.backupManager = new BackupManager(context.getApplicationContext());
			SmsReceiver2.backupManager.dataChanged();
		}
	}
};
