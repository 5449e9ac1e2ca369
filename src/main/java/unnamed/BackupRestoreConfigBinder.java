package unnamed;

import android.app.Service;
import android.content.Context;
import android.os.Binder;

/**
 * The binder BackupRestoreConfigRemoteService hands to apps that bind with
 * "bms.main.intent.action.bindBackupRestoreService". The code holds no commands for it, so it
 * carries only the service's application context.
 */
public final class BackupRestoreConfigBinder extends Binder {
	public final Context context;

	public BackupRestoreConfigBinder(Service service) {
		this.context = service.getApplicationContext();
	}
}
