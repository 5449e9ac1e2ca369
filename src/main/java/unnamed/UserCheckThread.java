package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * The existing-user check for accounts of location 3, sent to that location's server; reports
 * the same result codes as ExistUserCheckTask.
 */
public final class UserCheckThread extends Thread {
	final AppPrefs prefs;
	final Context context;
	final Handler handler;

	public UserCheckThread(AppPrefs prefs, Context context, Handler handler) {
		this.prefs = prefs;
		this.context = context;
		this.handler = handler;
	}

	@Override
	public final void run() {
		if (ServerConfig.locationUrl == null) {
			ServerConfig.locationUrl = UrlDecoder.decryptString("");
		}
		String data = ExistUserCheckTask.checkUser(prefs, context, ServerConfig.locationUrl);
		Message mess = new Message();
		Bundle bu = new Bundle();
		bu.putCharSequence("data", data);
		mess.setData(bu);
		handler.sendMessage(mess);
	}
}
