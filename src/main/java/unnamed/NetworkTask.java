package unnamed;

import android.content.Context;

/**
 * Started by ConnectivityReceiver once the network is there (connType 1 both or unknown, 2 Wi-Fi,
 * 3 mobile): retries the existing-user check that has not yet succeeded for a registered number,
 * on the server of the account's location.
 */
public final class NetworkTask implements Runnable {
	final Context context;
	final int connType;

	public NetworkTask(Context context, int connType) {
		this.context = context;
		this.connType = connType;
	}

	@Override
	public void run() {
		AppPrefs prefs = AppPrefs.getInstance(context);
		if (prefs.getString("HavePhoneNumber", "").length() == 0 || prefs.getCheckExistUserSuccess(false))
			return;
		if (prefs.getInt("Account's Location", 0) != 3)
			WidgetHelper.startUpdateCheck(context);
		else
			WidgetHelper.startSyncCheck(context);
	}
}
