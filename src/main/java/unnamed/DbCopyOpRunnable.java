/*
 * Exports noteDbName under noteDbTag with the flag true; any exception is printed and swallowed,
 * so the caller never sees it.
 */
package unnamed;

import android.content.Context;

final class DbCopyOpRunnable implements Runnable {
    final Context context;

    DbCopyOpRunnable(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        try {
			BackupManager2.exportDatabase(context, BackupManager2.noteDbName, BackupManager2.noteDbTag, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
}
