package unnamed;

import android.os.Bundle;
import android.os.Message;

import com.braverex.setup.LoginActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * Checks a password for the registered number with the server and reports to LoginActivity's
 * callback: "1" when the server accepts it (the callback then stores its hash), "0" when it
 * refuses, "-1" when there is no usable answer.
 */
public final class VerifyAccountThread extends Thread {
	final LoginActivity activity;
	final String pass;

	public VerifyAccountThread(LoginActivity activity, String pass) {
		this.activity = activity;
		this.pass = pass;
	}

	@Override
	public final void run() {
		this.activity.accountPassword = this.pass;
		String requestBody = "";
		try {
			requestBody = "username=" + URLEncoder.encode(this.activity.prefs.getString("HavePhoneNumber", ""), "utf-8")
					+ "&password=" + URLEncoder.encode(WidgetHelper.md5Hex((Salts.prefix + this.pass + Salts.suffix).getBytes()), "utf-8")
					+ "&imei=" + URLEncoder.encode(WidgetHelper.getImei(this.activity.getApplicationContext()), "utf-8");
		} catch (UnsupportedEncodingException e) {
			WidgetHelper.appendBmsLog(e.getLocalizedMessage());
		}
		if (ServerConfig.checkPasswordUrl == null) {
			ServerConfig.checkPasswordUrl = UrlDecoder.decryptString("");
		}
		String resp = ServerConfig.checkPasswordUrl == null ? null : WidgetHelper.postHttpsForm(ServerConfig.checkPasswordUrl, requestBody);
		String data = "-1";
		if (resp != null) {
			List<KeyValue> result = LoginActivity.parseKeyValuePairs(resp);
			for (KeyValue keyValue : result) {
				if ("result".equalsIgnoreCase(keyValue.key)) {
					data = "1".equals(keyValue.value) ? "1" : "0";
				}
			}
		}
		Message mess = new Message();
		Bundle bu = new Bundle();
		bu.putCharSequence("data", data);
		mess.setData(bu);
		this.activity.loginCallback.sendMessage(mess);
	}
}
