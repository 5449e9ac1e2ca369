package unnamed;

import android.os.Bundle;
import android.os.Message;

import com.braverex.setup.LoginActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * Sends the registered number, the hash of the typed password and the IMEI to the login server
 * and reports to LoginActivity's callback: "1" accepted, "0" refused, "-1" no usable answer.
 */
public final class LoginThread extends Thread {
	final LoginActivity activity;

	public LoginThread(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		String requestBody = "";
		String passSource = Salts.prefix + this.activity.accountPassword + Salts.suffix;
		try {
			requestBody = "username=" + URLEncoder.encode(this.activity.accountName, "utf-8")
					+ "&password=" + URLEncoder.encode(WidgetHelper.md5Hex(passSource.getBytes()), "utf-8")
					+ "&imei=" + URLEncoder.encode(WidgetHelper.getImei(this.activity.getApplicationContext()), "utf-8");
		} catch (UnsupportedEncodingException e) {
			WidgetHelper.appendBmsLog(e.getLocalizedMessage());
		}
		if (ServerConfig.loginUrl == null) {
			ServerConfig.loginUrl = UrlDecoder.decryptString("");
		}
		String resp = ServerConfig.loginUrl == null ? null : WidgetHelper.postHttpsForm(ServerConfig.loginUrl, requestBody);
		String data = "-1";
		if (resp != null) {
			List<KeyValue> result = LoginActivity.parseKeyValuePairs(resp);
			for (KeyValue keyValue : result) {
				if ("email".equalsIgnoreCase(keyValue.key) && keyValue.value != null) {
					this.activity.prefs.putString("BMISEmail", keyValue.value);
				}
				if ("emei".equalsIgnoreCase(keyValue.key) && keyValue.value != null && keyValue.value.length() > 0) {
					if (this.activity.accountName.length() != 0) {
						this.activity.prefs.putString("HavePhoneNumber", this.activity.accountName);
					}
					this.activity.prefs.putString("Have2PhoneNumber", keyValue.value);
				}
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
