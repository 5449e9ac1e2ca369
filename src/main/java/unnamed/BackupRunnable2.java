/*
 * Background job that reloads the list data through PhoneNumberFilter and writes it out through
 * the config helpers. The activity is reached through the callback's owner chain. The
 * BackupManager step runs only when getBuildBphone(false) is true. In that case the manager is
 * created on first use, cached on the activity, and then told its data changed so the platform can
 * schedule a backup.
 */
package unnamed;

import android.app.backup.BackupManager;

final class BackupRunnable2 implements Runnable {
    final SpamRuleActionCallback owner;

    BackupRunnable2(SpamRuleActionCallback callback) {
        this.owner = callback;
    }

    public final void run() {
        new PhoneNumberFilter();
        PhoneNumberFilter.loadBlackList2(this.owner.owner.activity.getApplicationContext());
        BackupConfig.writeBl(this.owner.owner.activity);
        ConfigFileUtil.exportConfigFiles(this.owner.owner.activity);
        if (this.owner.owner.activity.preferences.getBuildBphone(false)) {
            BackupExporter.writeBlFile(this.owner.owner.activity);
            if (this.owner.owner.activity.backupManager == null) {
                this.owner.owner.activity.backupManager = new BackupManager(this.owner.owner.activity.getApplicationContext());
            }
            this.owner.owner.activity.backupManager.dataChanged();
        }
    }
}
