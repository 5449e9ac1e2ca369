/*
 * Exports fileDbName under fileDbTag with the flag true; any exception is printed and swallowed,
 * so the calling thread never sees it.
 */
package unnamed;

import android.content.Context;

final class DbCopyKlRunnable implements Runnable {
    final Context context;

    DbCopyKlRunnable(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        try {
			BackupManager2.exportDatabase(context, BackupManager2.fileDbName, BackupManager2.fileDbTag, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
}
