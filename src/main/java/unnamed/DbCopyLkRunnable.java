/*
 * Imports fileDbTag back into fileDbName through importSdCardDatabase, the reverse pairing of
 * DbCopyKlRunnable; exceptions are only printed.
 */
package unnamed;

import android.content.Context;

final class DbCopyLkRunnable implements Runnable {
    final Context context;

    DbCopyLkRunnable(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        try {
			BackupManager2.importSdCardDatabase(context, BackupManager2.fileDbTag, BackupManager2.fileDbName);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
}
