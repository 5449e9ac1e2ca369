/*
 * Checks the entered password against the server on a background thread. It posts the phone
 * number, the md5Hex of the wrapped password and the getImei value as a form, then parses the
 * key:value reply. Any email and second phone number in the reply are stored in prefs. The outcome
 * reaches the recovery's handler as a data string: "1", "5", "-1" or "wrong_pass".
 */
package unnamed;

import android.os.Bundle;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

final class LoginThread2 extends Thread {
	final PasswordRecovery recovery;

	LoginThread2(PasswordRecovery passwordrecovery) {
		recovery = passwordrecovery;
	}

	@Override
	public final void run() {
		try {
			String parameterString;
			String baseUrl;
			parameterString = Salts.prefix + recovery.rawPassword + Salts.suffix;
			AppPrefs appPrefs = AppPrefs.getInstance(recovery.context);
			// The number is also kept on the recovery, so that a non-empty value can be written
			// back under HavePhoneNumber below.
			recovery.phoneNumber = appPrefs.getString("HavePhoneNumber", "");
			try {
				String s3 = URLEncoder.encode(recovery.phoneNumber, "utf-8");
				String s4 = URLEncoder
						.encode(WidgetHelper.md5Hex(parameterString
								.getBytes()), "utf-8");
				String s5 = URLEncoder.encode(
						WidgetHelper.getImei(recovery.context), "utf-8");
				baseUrl = (new StringBuilder())
						.append("username=").append(s3)
						.append("&password=").append(s4)
						.append("&imei=").append(s5).toString();
			} catch (UnsupportedEncodingException unsupportedencodingexception) {
				WidgetHelper.appendBmsLog(unsupportedencodingexception
						.getLocalizedMessage());
				// An encoding failure still posts, with an empty form body.
				baseUrl = "";
			}
			// The URL is resolved once and cached in a shared static field.
			if (ServerConfig.checkPasswordUrl == null)
				ServerConfig.checkPasswordUrl = UrlDecoder.decryptString("");
			String fResponse = WidgetHelper.postHttpsForm(ServerConfig.checkPasswordUrl,
					baseUrl);
			// i stays -1 unless a result line other than 1 arrives; flag turns 1 on any email,
			// emei or accepted result line.
			int i = -1;
			int flag = 0;
			if (fResponse == null) {
				android.os.Message message = new android.os.Message();
				Bundle bundle1 = new Bundle();
				bundle1.putCharSequence("data", "-1");
				message.setData(bundle1);
				recovery.handler.sendMessage(message);

			} else {
				List results = parseResults(fResponse);
				if (results.isEmpty()) {
					android.os.Message message1 = new android.os.Message();
					Bundle bundle2 = new Bundle();
					bundle2.putCharSequence("data", "-1");
					message1.setData(bundle2);
					recovery.handler.sendMessage(message1);
				}
				for (int k = 0; k < results.size(); k++) {
					KeyValue keyvalue = (KeyValue) results.get(k);
					if ("email".equalsIgnoreCase(keyvalue.key)) {
						if (keyvalue.value != null)
							recovery.prefs.putString("BMISEmail", keyvalue.value);
						flag = 1;
					}
					// The key is matched as written, emei; a non-empty value is saved under
					// Have2PhoneNumber.
					if ("emei".equalsIgnoreCase(keyvalue.key)) {
						if (keyvalue.value != null) {

							String str = keyvalue.value;
							if (str.length() > 0) {
								if (recovery.phoneNumber.length() != 0)
									recovery.prefs.putString(
											"HavePhoneNumber",
											recovery.phoneNumber);
								recovery.prefs.putString("Have2PhoneNumber", str);
							}
						}
						flag = 1;
					}
					// A value of 1 sends "1" at once, which the handler treats as login success,
					// and the "5" below follows it.
					if ("result".equalsIgnoreCase(keyvalue.key))
						if (keyvalue.value.equals("1")) {
							android.os.Message message3 = new android.os.Message();
							Bundle bundle4 = new Bundle();
							bundle4.putCharSequence("data", keyvalue.value);
							message3.setData(bundle4);
							recovery.handler.sendMessage(message3);
							flag = 1;
						} else {
							i = 0;
						}
				}

				int i1;
				if (flag == 0)
					i1 = 0;
				else
					i1 = 1;
				// Example: the reply "result:0" sets i to 0 and leaves flag at 0, so "wrong_pass"
				// is sent; a reply with no recognised line sends "-1".
				if (i1 == 0) {
					android.os.Message message2 = new android.os.Message();
					Bundle bundle3 = new Bundle();
					if (i == -1)
						bundle3.putCharSequence("data", "-1");
					else
						bundle3.putCharSequence("data", "wrong_pass");
					message2.setData(bundle3);
					recovery.handler.sendMessage(message2);
				}else{
					android.os.Message message = new android.os.Message();
					Bundle bundle = new Bundle();
					bundle.putCharSequence("data", "5");
					message.setData(bundle);
					recovery.handler.sendMessage(message);
				}
			}
		} catch (Exception ex) {
			// Any exception is only printed, so no message reaches the handler.
			ex.printStackTrace();
		}
	}

	/**
	 * Splits on newlines, then on colons, and keeps only lines with exactly two tokens. "result:1"
	 * yields a pair and "result:imei:0" is dropped; empty tokens are skipped, so "a::b" still
	 * pairs.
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
