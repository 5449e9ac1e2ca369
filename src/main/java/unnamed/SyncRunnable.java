/*
 * Exports the folder database through BackupManager2 with the flag set to true; any exception is
 * printed and not rethrown.
 */
package unnamed;

import android.content.Context;

final class SyncRunnable implements Runnable {

    private final Context context;

    SyncRunnable(Context currentContext) {
        context = currentContext;
    }
    
    @Override
    public final void run() {
        try {
            BackupManager2.exportDatabase(context, BackupManager2.folderDbName, BackupManager2.folderDbTag, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
