/*
 * Runs the follow-up work for a finished check on a worker thread. It reaches the activity through
 * owner.handler and reloads the phone-number filter rules. It then writes the config data and
 * exports the config files, and on builds where getBuildBphone is true it also writes the file
 * copy and signals the platform backup service.
 */
package unnamed;

import android.app.backup.BackupManager;

final class BackupAfterCheckTask implements Runnable
{
	final CheckCallback owner;

	BackupAfterCheckTask(CheckCallback owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		new PhoneNumberFilter();
		PhoneNumberFilter.loadRules(this.owner.handler.activity.getApplicationContext());
		BackupConfig.writeTl(this.owner.handler.activity);
		ConfigFileUtil.exportConfigFiles(this.owner.handler.activity);

		if (this.owner.handler.activity.settings.getBuildBphone(false) == true)
		{
			BackupExporter.writeTlFile(this.owner.handler.activity);

			// The BackupManager is created on first use and stored on the activity, so later runs
			// reuse the same instance.
			if (this.owner.handler.activity.backupManager == null)
				this.owner.handler.activity.backupManager = new BackupManager(this.owner.handler.activity.getApplicationContext());
			this.owner.handler.activity.backupManager.dataChanged();
		}
	}
};
