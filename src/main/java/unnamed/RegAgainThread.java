package unnamed;

import android.os.Bundle;
import android.os.Message;

import com.braverex.setup.LoginActivity;
import com.braverex.setup.RegAgainActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * Asks the activation server to take this phone's old activation again (the registered number and
 * the IMEI), and passes the server's "result" to RegAgainActivity's callback ("-1" when there is no
 * usable answer). The server's "active" answer is stored as it says.
 */
public final class RegAgainThread extends Thread {
	final RegAgainActivity activity;

	public RegAgainThread(RegAgainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		String params = "";
		try {
			params = "username=" + URLEncoder.encode(activity.prefs.getString("HavePhoneNumber", ""), "utf-8")
					+ "&imei=" + URLEncoder.encode(WidgetHelper.getImei(activity.getApplicationContext()), "utf-8");
		} catch (UnsupportedEncodingException e) {
			WidgetHelper.appendBmsLog(e.getLocalizedMessage());
		}
		if (ServerConfig.activationUrl == null) {
			ServerConfig.activationUrl = UrlDecoder.decryptString("");
		}
		String response = ServerConfig.activationUrl == null ? null
				: WidgetHelper.postHttpsForm(ServerConfig.activationUrl, params);
		String data = "-1";
		if (response != null) {
			List<KeyValue> result = LoginActivity.parseKeyValuePairs(response);
			for (KeyValue keyValue : result) {
				if ("result".equalsIgnoreCase(keyValue.key) && keyValue.value != null) {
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
		activity.callback.sendMessage(mess);
	}
}
