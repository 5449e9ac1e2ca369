/*
 * Background refresh after a bulk blacklist add: it reloads the blacklist and writes backup and
 * config files, without the backup-service step the single-add task has.
 */
package unnamed;

final class RefreshTask implements Runnable
{
	final BulkBlacklistCallback callback;

	RefreshTask(BulkBlacklistCallback callback)
	{
		this.callback = callback;
	}

	@Override
	public final void run()
	{
		new PhoneNumberFilter();
		PhoneNumberFilter.loadBlackList2(callback.fragment.activity);
		BackupConfig.writeBl(callback.fragment.activity);
		ConfigFileUtil.exportConfigFiles(callback.fragment.activity);
	}
}
