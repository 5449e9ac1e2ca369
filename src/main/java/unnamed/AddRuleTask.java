/*
 * Runs off the UI thread after a rule is added. It reloads the rules, rewrites the config files
 * and, when getBuildBphone is true, writes the backup file and asks Android's backup service to
 * schedule a backup.
 */
package unnamed;

import android.app.backup.BackupManager;

final class AddRuleTask implements Runnable {
    final AddRuleClickListener listener;

    AddRuleTask(AddRuleClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        new PhoneNumberFilter();
        PhoneNumberFilter.loadRules(listener.fragment.context);
        BackupConfig.writeTl(listener.fragment.context);
        ConfigFileUtil.exportConfigFiles(listener.fragment.context);
        if (listener.fragment.appSettings.getBuildBphone(false)) {
            BackupExporter.writeTlFile(listener.fragment.context);
            // The BackupManager is created on first use and kept on the fragment so later runs
            // reuse it.
            if (listener.fragment.backupManager == null) {
                listener.fragment.backupManager = new BackupManager(listener.fragment.context);
            }
            listener.fragment.backupManager.dataChanged();
        }
    }
}
