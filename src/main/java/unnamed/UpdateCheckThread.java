package unnamed;

import android.content.Context;

/**
 * The background existing-user check against the main account server (WidgetHelper.startUpdateCheck,
 * while the check has not yet succeeded): stores what the server answers.
 */
public final class UpdateCheckThread extends Thread {
	final AppPrefs prefs;
	final Context context;

	public UpdateCheckThread(AppPrefs prefs, Context context) {
		this.prefs = prefs;
		this.context = context;
	}

	@Override
	public final void run() {
		if (ServerConfig.serverUrl == null) {
			ServerConfig.serverUrl = UrlDecoder.decryptString("");
		}
		storeResult(prefs, ExistUserCheckTask.checkUser(prefs, context, ServerConfig.serverUrl));
	}

	/** Keeps the result codes of ExistUserCheckTask in the preferences the login screens read. */
	static void storeResult(AppPrefs prefs, String data) {
		if ("3".equals(data)) {
			prefs.putBoolean("account conflict", false);
			prefs.putBoolean("USER_EXISTED_SUCCESS", true);
			prefs.setCheckExistUserSuccess(true);
		} else if ("6".equals(data)) {
			prefs.putBoolean("account conflict", true);
		} else if ("wrong_cooperate".equals(data)) {
			prefs.setWrongCooperateVersion(true);
		}
	}
}
