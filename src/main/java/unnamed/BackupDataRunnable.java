/*
 * Reloads the white list and writes it, with the config files, through the activity reached via
 * the owning callback. When that activity's getBuildBphone preference is set, it also writes the
 * list file and tells Android's backup service that data changed.
 */
package unnamed;

import android.app.backup.BackupManager;

final class BackupDataRunnable implements Runnable {

	final SpamRuleActionCallback owner;

	BackupDataRunnable(SpamRuleActionCallback spamRuleActivity) {
		this.owner = spamRuleActivity;
	}

	@Override
	public void run() {
		new PhoneNumberFilter();
		PhoneNumberFilter.loadWhiteList2(owner.owner.activity.getApplicationContext());
		BackupConfig.writeWl(owner.owner.activity);
		ConfigFileUtil.exportConfigFiles(owner.owner.activity);
		if (owner.owner.activity.preferences.getBuildBphone(false)) {
			BackupExporter.writeWlFile(owner.owner.activity);

			// The BackupManager is created on first use and kept on the activity for later runs.
			if (null == owner.owner.activity.backupManager) {
				owner.owner.activity.backupManager = new BackupManager(
						owner.owner.activity.getApplicationContext());
			}
			owner.owner.activity.backupManager.dataChanged();
		}
	}
}
