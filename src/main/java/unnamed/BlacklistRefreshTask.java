/*
 * Runs on its own thread after a single blacklist add. It reloads PhoneNumberFilter's blacklist
 * and writes the backup and config files. When getBuildBphone(false) is true, it also writes the
 * blacklist file and tells the Android backup service that data changed.
 */
package unnamed;

import android.app.backup.BackupManager;

final class BlacklistRefreshTask implements Runnable
{
	final BlacklistCallback callback;

	BlacklistRefreshTask(BlacklistCallback callback)
	{
		this.callback = callback;
	}
	
	
	@Override
	public final void run()
	{
		// refresh ban phone list
		new PhoneNumberFilter();
		PhoneNumberFilter.loadBlackList2(callback.fragment.activity);
		BackupConfig.writeBl(callback.fragment.activity);
		ConfigFileUtil.exportConfigFiles(callback.fragment.activity);
		if (callback.fragment.licenseChecker.getBuildBphone(false))
		{
			BackupExporter.writeBlFile(callback.fragment.activity);
			// The BackupManager is created on first use and kept on the fragment, so later runs
			// reuse it.
			if (callback.fragment.backupManager == null)
				callback.fragment.backupManager = new BackupManager(callback.fragment.activity);
			callback.fragment.backupManager.dataChanged();
		}
	}
}
