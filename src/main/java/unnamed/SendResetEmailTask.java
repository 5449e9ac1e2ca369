/*
 * Asks the server to email the new password. It posts the phone number, stored MD5Pass, plain new
 * password and BMISEmail, then reports "7" on an accepted result or "-7" otherwise. smsReset rides
 * along as sms_reset_pass, so ResultHandler2 can mention the SMS either way.
 */
package unnamed;

import android.os.Bundle;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

final class SendResetEmailTask implements Runnable {
	final PasswordRecovery recovery;
	final String newPassword;
	/**
	 * True when ResultHandler2 has already started the SMS delivery.
	 */
	final boolean smsReset;

	SendResetEmailTask(PasswordRecovery passwordrecovery, String s,
			boolean flag) {
		recovery = passwordrecovery;
		newPassword = s;
		smsReset = flag;
	}

	@Override
	public final void run() {
		// Starts empty, so an encoding failure still posts, with an empty body.
		String parameterString = "";
		try {
			String phoneNumber = recovery.prefs.getString(
					"HavePhoneNumber", "");
			parameterString = (new StringBuilder())
					.append("username=")
					.append(URLEncoder.encode(phoneNumber, "utf-8"))
					.append("&password=")
					.append(URLEncoder.encode(recovery.prefs.getString(
							"MD5Pass", ""), "utf-8"))
					.append("&new_password=")
					.append(URLEncoder.encode(newPassword, "utf-8"))
					.append("&email=").append(
							URLEncoder.encode(recovery.prefs
									.getString("BMISEmail", ""), "utf-8"))
					.toString();
		} catch (UnsupportedEncodingException e) {
			WidgetHelper.appendBmsLog(e.getLocalizedMessage());
		}
		// Resolved once and cached in a shared static field.
		if (ServerConfig.resetEmailUrl == null)
			ServerConfig.resetEmailUrl = UrlDecoder.decryptString("");
		String fResponse = WidgetHelper.postHttpsForm(ServerConfig.resetEmailUrl,
				parameterString);
		boolean flag = false;
		if (fResponse == null || fResponse.length() == 0) {
			android.os.Message message1 = new android.os.Message();
			Bundle bundle1 = new Bundle();
			bundle1.putCharSequence("data", "-7");
			message1.setData(bundle1);
			recovery.handler.sendMessage(message1);
		} else {
			List results = PasswordRecovery.parseResults(fResponse);
			// An empty parse sends "-7" here; flag is then set true and the loop does not run, so
			// no second "-7" follows.
			if (results.isEmpty()) {
				android.os.Message message2 = new android.os.Message();
				Bundle bundle2 = new Bundle();
				bundle2.putCharSequence("data", "-7");
				message2.setData(bundle2);
				recovery.handler.sendMessage(message2);
			}
			// Assumed true until a result line other than 1 clears it; for example, "result:0"
			// leads to a single "-7" below.
			flag = true;
			for (int i = 0; i < results.size(); i++) {
				KeyValue keyvalue = (KeyValue) results.get(i);
				// Each accepted result line sends its own "7".
				if ("result".equalsIgnoreCase(keyvalue.key))
					if (keyvalue.value.equals("1")) {
						android.os.Message message3 = new android.os.Message();
						Bundle bundle3 = new Bundle();
						bundle3.putCharSequence("data", "7");
						bundle3.putBoolean("sms_reset_pass", smsReset);
						message3.setData(bundle3);
						recovery.handler.sendMessage(message3);
					} else {
						flag = false;
					}
			}

		}
		if (!flag) {
			android.os.Message message = new android.os.Message();
			Bundle bundle = new Bundle();
			bundle.putCharSequence("data", "-7");
			message.setData(bundle);
			recovery.handler.sendMessage(message);
		}
	}
}
