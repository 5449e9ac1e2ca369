/*
 * Asks the server to replace the password. It posts the phone number, the stored MD5Pass, the
 * hashPassword of the new password and the getImei value, then maps the reply to handler messages.
 * "4" carries the plain new password for ResultHandler2 to store and deliver, and "0" means a
 * result other than 1. "-2" is the whole-reply imei case, and "-1" means a failed or unreadable
 * reply.
 */
package unnamed;

import android.os.Bundle;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

final class ResetPasswordThread extends Thread {
	final PasswordRecovery recovery;
	final String newPassword;

	ResetPasswordThread(PasswordRecovery passwordrecovery, String s) {
		recovery = passwordrecovery;
		newPassword = s;
	}

	@Override
	public final void run() {
		try {
			String parameterString;
			try {
				String phoneNumber = recovery.prefs.getString(
						"HavePhoneNumber", "");
				// The password field is the stored hash itself, not anything typed now.
				parameterString = (new StringBuilder())
						.append("username=")
						.append(URLEncoder.encode(phoneNumber, "utf-8"))
						.append("&password=").append(
								URLEncoder.encode(recovery.prefs.getString(
										"MD5Pass", ""), "utf-8"))
						.append("&newpassword=")
						.append(URLEncoder
								.encode(PasswordRecovery
										.hashPassword(newPassword), "utf-8"))
						.append("&imei=").append(
								URLEncoder.encode(WidgetHelper
										.getImei(recovery.context), "utf-8"))
						.toString();
			} catch (UnsupportedEncodingException e) {
				WidgetHelper.appendBmsLog(e.getLocalizedMessage());
				// An encoding failure still posts, with an empty body.
				parameterString = "";
			}
			// Resolved once and cached in a shared static field.
			if (ServerConfig.resetPasswordUrl == null)
				ServerConfig.resetPasswordUrl = UrlDecoder.decryptString("");
			String fResponse = WidgetHelper.postHttpsForm(ServerConfig.resetPasswordUrl,
					parameterString);
			boolean flag = false;
			if (fResponse == null || fResponse.length() == 0) {
				android.os.Message message = new android.os.Message();
				Bundle bundle2 = new Bundle();
				bundle2.putCharSequence("data", "-1");
				message.setData(bundle2);
				recovery.handler.sendMessage(message);
			} else if (fResponse.equals("result:imei:0")
					|| fResponse.equals("result:imei:0\n")) {
				// Matched as the whole reply before parsing, because parseResults would drop its
				// three-token line; it sends "-2".
				android.os.Message message3 = new android.os.Message();
				Bundle bundle5 = new Bundle();
				bundle5.putCharSequence("data", "-2");
				message3.setData(bundle5);
				recovery.handler.sendMessage(message3);
			} else {
				List results = parseResults(fResponse);
				if (results.isEmpty()) {
					android.os.Message message1 = new android.os.Message();
					Bundle bundle3 = new Bundle();
					bundle3.putCharSequence("data", "-1");
					message1.setData(bundle3);
					recovery.handler.sendMessage(message1);
				}
				for (int i = 0; i < results.size(); i++) {
					KeyValue keyvalue = (KeyValue) results.get(i);
					// Each result line sends its own message: "4" with new_password when the value
					// is 1, otherwise "0".
					if ("result".equalsIgnoreCase(keyvalue.key)) {
						flag = true;
						android.os.Message message2 = new android.os.Message();
						Bundle bundle4 = new Bundle();
						if (keyvalue.value.equals("1")) {
							bundle4.putCharSequence("data", "4");
							bundle4.putString("new_password", newPassword);
						} else {
							bundle4.putCharSequence("data", "0");
						}
						message2.setData(bundle4);
						recovery.handler.sendMessage(message2);
					}
				}

				// A reply that has pairs but no result line, such as "status:ok", ends as "-1".
				if (!flag) {
					android.os.Message message3 = new android.os.Message();
					Bundle bundle5 = new Bundle();
					bundle5.putCharSequence("data", "-1");
					message3.setData(bundle5);
					recovery.handler.sendMessage(message3);
				}
			}
		} catch (IllegalStateException illegalstateexception) {
			// Only IllegalStateException becomes a "-1" message; other runtime exceptions end the
			// thread without sending one.
			illegalstateexception.printStackTrace();
			android.os.Message message4 = new android.os.Message();
			Bundle bundle6 = new Bundle();
			bundle6.putCharSequence("data", "-1");
			message4.setData(bundle6);
			recovery.handler.sendMessage(message4);
		}
	}

	/**
	 * Same parse rule as PasswordRecovery.parseResults: newline-separated lines, kept only when a
	 * colon split gives exactly two tokens.
	 */
	private static List<KeyValue> parseResults(String s) {
		List<KeyValue> results = new ArrayList<KeyValue>();
		for (StringTokenizer stringtokenizer = new StringTokenizer(s, "\n"); stringtokenizer
				.hasMoreElements();) {
			String line = stringtokenizer.nextToken();
			StringTokenizer stringtokenizer2 = new StringTokenizer(line, ":");
			Object entry = stringtokenizer2.countTokens() == 2 ? ((new KeyValue(
					stringtokenizer2.nextToken(), stringtokenizer2.nextToken())))
					: null;
			if (entry != null)
				results.add(((KeyValue) (entry)));
		}

		return results;
	}
}
