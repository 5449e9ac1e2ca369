package unnamed;

import android.os.Bundle;
import android.os.Message;

import com.braverex.setup.KeyRequestActivity;
import com.braverex.setup.LoginActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * Sends the licence key typed on KeyRequestActivity, with the registered number and the IMEI, to
 * the key server, and passes the server's "result" to the screen's handler ("-1" when there is no
 * usable answer). The server's "active" answer is stored as it says.
 */
public final class KeyRequestThread extends Thread {
	final KeyRequestActivity activity;
	final String key;

	public KeyRequestThread(KeyRequestActivity activity, String key) {
		this.activity = activity;
		this.key = key;
	}

	@Override
	public final void run() {
		String params = "";
		try {
			params = "username=" + URLEncoder.encode(activity.prefs.getString("HavePhoneNumber", ""), "utf-8")
					+ "&imei=" + URLEncoder.encode(WidgetHelper.getImei(activity.getApplicationContext()), "utf-8")
					+ "&key=" + URLEncoder.encode(key, "utf-8");
		} catch (UnsupportedEncodingException e) {
			WidgetHelper.appendBmsLog(e.getLocalizedMessage());
		}
		if (ServerConfig.keyVerifyUrl == null) {
			ServerConfig.keyVerifyUrl = UrlDecoder.decryptString("");
		}
		String response = WidgetHelper.postHttpsForm(ServerConfig.keyVerifyUrl, params);
		String data = "-1";
		if (response != null) {
			List<KeyValue> result = LoginActivity.parseKeyValuePairs(response);
			for (KeyValue keyValue : result) {
				if ("result".equalsIgnoreCase(keyValue.key)) {
					data = keyValue.value;
				} else if ("active".equalsIgnoreCase(keyValue.key)) {
					activity.prefs.putBoolean("active", "1".equals(keyValue.value));
				}
			}
		}
		Message mess = new Message();
		Bundle bu = new Bundle();
		bu.putCharSequence("data", data);
		mess.setData(bu);
		activity.keyRequestHelper.sendMessage(mess);
	}
}
