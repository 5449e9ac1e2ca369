package unnamed;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Sends the device's MAC address with the registered number and password hash to the account
 * server (the same request CustomTaskService makes), so the server knows this device.
 */
public final class CommThread extends Thread {
	final Context context;

	public CommThread(Context context) {
		this.context = context;
	}

	@Override
	public final void run() {
		AppPrefs preferences = AppPrefs.getInstance(context);
		String params = "";
		try {
			params = "username=" + URLEncoder.encode(preferences.getString("HavePhoneNumber", ""), "utf-8")
					+ "&pass=" + URLEncoder.encode(preferences.getString("MD5Pass", ""), "utf-8")
					+ "&type=" + URLEncoder.encode("1", "utf-8")
					+ "&value=" + URLEncoder.encode(String.valueOf(WidgetHelper.getMacAddress2(context)), "utf-8");
		} catch (UnsupportedEncodingException e) {
			WidgetHelper.appendBmsLog(e.getLocalizedMessage());
		}
		if (ServerConfig.updateMacUrl == null) {
			ServerConfig.updateMacUrl = UrlDecoder.decryptString("");
		}
		String response = WidgetHelper.postHttpsForm(ServerConfig.updateMacUrl, params);
		WidgetHelper.appendBmsLog("CommThread: " + (response == null ? "no answer" : response.trim()));
	}
}
