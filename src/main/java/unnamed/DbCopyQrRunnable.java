/*
 * Exports lockAppDbName under lockAppDbTag with the flag true; an exception is printed and not
 * rethrown, so callers see no failure.
 */
package unnamed;

import android.content.Context;

final class DbCopyQrRunnable implements Runnable {
    final Context context;

    DbCopyQrRunnable(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        try {
			BackupManager2.exportDatabase(context, BackupManager2.lockAppDbName, BackupManager2.lockAppDbTag, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
}
