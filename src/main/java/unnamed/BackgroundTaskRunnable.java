package unnamed;

import android.os.Bundle;
import android.os.Message;

import com.braverex.setup.LoginActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * LoginActivity's password recovery by e-mail: asks the server to mail the new password
 * (accountPassword) to the account's address. Reports "7" when sent, "0" otherwise.
 */
public final class BackgroundTaskRunnable implements Runnable {
	final LoginActivity activity;

	public BackgroundTaskRunnable(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		String str = "";
		try {
			str = "username=" + URLEncoder.encode(this.activity.prefs.getString("HavePhoneNumber", ""), "utf-8")
					+ "&password=" + URLEncoder.encode(this.activity.prefs.getString("MD5Pass", ""), "utf-8")
					+ "&new_password=" + URLEncoder.encode(String.valueOf(this.activity.accountPassword), "utf-8")
					+ "&email=" + URLEncoder.encode(this.activity.prefs.getString("BMISEmail", ""), "utf-8");
		} catch (UnsupportedEncodingException e) {
			WidgetHelper.appendBmsLog(e.getLocalizedMessage());
		}
		if (ServerConfig.resetPasswordUrl == null) {
			ServerConfig.resetPasswordUrl = UrlDecoder.decryptString("");
		}
		String resp = ServerConfig.resetPasswordUrl == null ? null : WidgetHelper.postHttpsForm(ServerConfig.resetPasswordUrl, str);
		String data = "0";
		if (resp != null && resp.length() != 0) {
			List<KeyValue> result = LoginActivity.parseKeyValuePairs(resp);
			for (KeyValue keyValue : result) {
				if ("result".equalsIgnoreCase(keyValue.key) && "1".equals(keyValue.value)) {
					data = "7";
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
