/*
 * Imports the note database from the SD card through BackupManager2; a failure is printed, not
 * thrown.
 */
package unnamed;

import android.content.Context;

final class ServerUploadRunnable implements Runnable {

	private final Context context;

	ServerUploadRunnable(Context currentContext) {
		context = currentContext;
	}

	@Override
	public final void run() {
		try {
			BackupManager2.importSdCardDatabase(context, BackupManager2.noteDbTag, BackupManager2.noteDbName);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
