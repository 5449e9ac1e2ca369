package unnamed;

import android.content.Context;

/**
 * Runs the existing-user check in the background for the account's server (AutoProtect.startSyncTask):
 * location 3 accounts ask their location's server, all others the main one.
 */
public final class SyncThread extends Thread {
	final Context context;

	public SyncThread(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		AppPrefs prefs = AppPrefs.getInstance(context);
		String url;
		if (prefs.getInt("Account's Location", 0) != 3) {
			if (ServerConfig.serverUrl == null) {
				ServerConfig.serverUrl = UrlDecoder.decryptString("");
			}
			url = ServerConfig.serverUrl;
		} else {
			if (ServerConfig.locationUrl == null) {
				ServerConfig.locationUrl = UrlDecoder.decryptString("");
			}
			url = ServerConfig.locationUrl;
		}
		UpdateCheckThread.storeResult(prefs, ExistUserCheckTask.checkUser(prefs, context, url));
	}
}
