/*
 * Exports the image database through BackupManager2 on whatever thread runs it; a failure is
 * printed and not rethrown.
 */
package unnamed;

import android.content.Context;

final class RestoreFileRunnable implements Runnable {

	private final Context context;

	RestoreFileRunnable(Context currentContext) {
		context = currentContext;
	}

	@Override
	public final void run() {
		try {
			BackupManager2.exportDatabase(context, BackupManager2.imageDbName, BackupManager2.imageDbTag, true);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
