package unnamed;

import android.content.Context;

/**
 * The background existing-user check for accounts of location 3, against that location's server
 * (WidgetHelper.startSyncCheck); stores the answer as UpdateCheckThread does.
 */
public final class SyncCheckThread extends Thread {
	final Context context;

	public SyncCheckThread(Context context) {
		this.context = context;
	}

	@Override
	public final void run() {
		if (ServerConfig.locationUrl == null) {
			ServerConfig.locationUrl = UrlDecoder.decryptString("");
		}
		AppPrefs prefs = AppPrefs.getInstance(context);
		UpdateCheckThread.storeResult(prefs, ExistUserCheckTask.checkUser(prefs, context, ServerConfig.locationUrl));
	}
}
