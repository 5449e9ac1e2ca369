/*
 * Imports the image database from the SD card; arguments go tag first, unlike exportDatabase.
 * Failures are only printed.
 */
package unnamed;

import android.content.Context;

final class ReverseUploadRunnable implements Runnable {

	private final Context context;

	ReverseUploadRunnable(Context currentContext) {
		context = currentContext;
	}

	@Override
	public final void run() {
		try {
			BackupManager2.importSdCardDatabase(context, BackupManager2.imageDbTag, BackupManager2.imageDbName);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
