/*
 * Startup work for the scan service. It cleans up, refreshes the virus diary database copy and, in
 * builds where the build flag checked below is on, writes the spam report and signals the backup
 * service.
 */
package unnamed;

import android.app.backup.BackupManager;
import android.content.Context;

import com.braverex.antivirus.ScanService;

public final class ScanServiceStartupRunnable implements Runnable {
    final ScanService service;
    final Context context;

    public ScanServiceStartupRunnable(ScanService service, Context context) {
        this.service = service;
        this.context = context;
    }

    @Override
    public final void run() {
        ScanCleanup.cleanup(context.getApplicationContext());
        DatabaseCopier.copyDatabase(context.getApplicationContext(), "virus_diary.db");
        // The backup step runs only when this build flag is true.
        if (AppPrefs.getInstance(service.getApplicationContext()).getBuildBphone(false)) {
            ConfigImporter.writeReportSpam(context.getApplicationContext());
            // The service's BackupManager is created lazily and reused across runs.
            if (service.backupManager == null) {
                service.backupManager = new BackupManager(service.getApplicationContext());
            }
            service.backupManager.dataChanged();
        }
    }
}
