/*
 * Imports lockAppDbTag back into lockAppDbName through importSdCardDatabase, reversing
 * DbCopyQrRunnable's pairing; an exception is printed and not rethrown.
 */
package unnamed;

import android.content.Context;

final class DbCopyRqRunnable implements Runnable {
    final Context context;

    DbCopyRqRunnable(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        try {
			BackupManager2.importSdCardDatabase(context, BackupManager2.lockAppDbTag, BackupManager2.lockAppDbName);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
}
