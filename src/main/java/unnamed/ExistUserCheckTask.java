package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * Asks the account server whether the registered number already has an account on this device.
 * Reports to the handler (LoginHandler, LoginCallback): "3" the account exists here, "6" it is
 * registered on another device, "wrong_cooperate" a build the server does not serve, "0" no
 * account, "-1" no usable answer.
 */
public final class ExistUserCheckTask implements Runnable {
	final AppPrefs prefs;
	final Context context;
	final Handler handler;

	public ExistUserCheckTask(AppPrefs prefs, Context context, Handler handler) {
		this.prefs = prefs;
		this.context = context;
		this.handler = handler;
	}

	@Override
	public final void run() {
		String data = checkUser(prefs, context, ServerConfig.serverUrl == null
				? (ServerConfig.serverUrl = UrlDecoder.decryptString("")) : ServerConfig.serverUrl);
		Message mess = new Message();
		Bundle bu = new Bundle();
		bu.putCharSequence("data", data);
		mess.setData(bu);
		handler.sendMessage(mess);
	}

	/** Posts the number and IMEI to url and turns the "result" answer into a result code. */
	static String checkUser(AppPrefs prefs, Context context, String url) {
		String params = "";
		try {
			params = "username=" + URLEncoder.encode(prefs.getString("HavePhoneNumber", ""), "utf-8")
					+ "&imei=" + URLEncoder.encode(WidgetHelper.getImei(context), "utf-8");
		} catch (UnsupportedEncodingException e) {
			WidgetHelper.appendBmsLog(e.getLocalizedMessage());
		}
		String response = WidgetHelper.postHttpsForm(url, params);
		if (response == null) {
			return "-1";
		}
		String data = "-1";
		List<KeyValue> result = com.braverex.setup.LoginActivity.parseKeyValuePairs(response);
		for (KeyValue keyValue : result) {
			if ("email".equalsIgnoreCase(keyValue.key) && keyValue.value != null) {
				prefs.putString("BMISEmail", keyValue.value);
			}
			if ("result".equalsIgnoreCase(keyValue.key)) {
				if ("1".equals(keyValue.value)) {
					data = "3";
				} else if ("2".equals(keyValue.value)) {
					data = "6";
				} else if ("wrong_cooperate".equals(keyValue.value)) {
					data = "wrong_cooperate";
				} else {
					data = "0";
				}
			}
		}
		return data;
	}
}
