/*
 * Writes the spam diary through two helpers, then tells the Android backup service that app data
 * changed so a backup pass gets scheduled.
 */
package unnamed;

import android.app.backup.BackupManager;
import android.content.Context;

final class BackupDataRunnable2 implements Runnable {
    final Context context;

    BackupDataRunnable2(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        BackupConfig.writeSpamDiary(context);
        BackupExporter.writeSpamDiaryFile(context);
        // The BackupManager is a static shared through CallBlockUtils and is created lazily on
        // first use.
        if (CallBlockUtils.backupManager == null) {
            CallBlockUtils.backupManager = new BackupManager(context.getApplicationContext());
        }
        CallBlockUtils.backupManager.dataChanged();
    }
}
