/*
 * Sends the private-content login request on a background thread. run() posts the entered
 * username, an MD5 hash of the salted password and the device IMEI, then parses the key:value
 * reply. It stores any returned email and second phone number in the account settings and reports
 * through the activity's loginListener. LoginHandler stores the hash on "1" and shows errors for
 * "0" and "-1".
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;

import com.braverex.setup.Account;
import com.braverex.ui.activity.PrivateContentLoginActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public final class LoginRequestThread extends Thread {
	final PrivateContentLoginActivity activity;

	public LoginRequestThread(PrivateContentLoginActivity pCLA) {
		this.activity = pCLA;
	}

	@Override
	public final void run() {
        try {
            String requestBody = "";
            // The salt wraps the plain password; LoginHandler builds the same string on "1", so
            // the stored MD5Pass matches what was sent here.
            String passSource = Salts.prefix + this.activity.password + Salts.suffix;
            try {
                requestBody = "username=" + URLEncoder.encode(this
                        .activity.username, "utf-8")
                        + "&password=" + URLEncoder.encode(WidgetHelper.md5Hex(passSource.getBytes()), "utf-8")
                        + "&imei=" + URLEncoder.encode(WidgetHelper.getImei(this
                        .activity.getApplicationContext()), "utf-8");
            } catch (UnsupportedEncodingException e) {
                WidgetHelper.appendBmsLog(e
                        .getLocalizedMessage());
            }
            // Decoded once and then cached in a static field.
            if (ServerConfig.loginUrl == null) {
                ServerConfig.loginUrl = UrlDecoder
                        .decryptString("");
            }
            String resp = WidgetHelper.postHttpsForm(ServerConfig.loginUrl, requestBody);
			// A null reply is reported as "-1".
			if (resp == null) {
                Message mess = new Message();
                Bundle bu = new Bundle();
                bu.putCharSequence("data", "-1");
                mess.setData(bu);
                this.activity.loginListener.sendMessage(mess);
			} else {
                List<KeyValue> result = parseResponse(resp);
				// Lines without exactly two ':'-separated parts are dropped, so a reply with no
				// such line also gives "-1".
				if (result.isEmpty()) {
                    Message mess = new Message();
                    Bundle bu = new Bundle();
                    bu.putCharSequence("data", "-1");
                    mess.setData(bu);
                    this.activity.loginListener.sendMessage(mess);
                    return;
                } else {
                    // parsePass: a "result" entry other than "1" was received
                    boolean parsePass = false;
                    // parsePass2: the response was handled and no error message is needed
                    boolean parsePass2 = false;
                    for (int i = 0;i < result.size();i++) {
                        KeyValue keyValue = result.get(i);
						if ("email".equalsIgnoreCase(keyValue.key)) {
							if (keyValue.value != null) {
                                this.activity.mLockAccount.putString("BMISEmail", keyValue.value);
                            }
                            parsePass2 = true;
						}
						// An "emei" line with a value stores the entered username as
						// HavePhoneNumber and the value as Have2PhoneNumber; LoginHandler's "4"
						// branch sends the recovery SMS to Have2PhoneNumber.
						if ("emei".equalsIgnoreCase(keyValue.key)) {
                            String result2 = keyValue.value;
							parsePass2 = true;
							if (result2 != null && result2.length() > 0) {
                                if (this.activity.username
                                        .length() != 0) {
                                    this.activity.mLockAccount.putString(
                                           "HavePhoneNumber",
                                            this.activity.username);
                                }
                                // Account.accountId receives the plain password entered on the
                                // screen.
                                Account.accountId = this.activity.password;
                                this.activity.mLockAccount.putString("Have2PhoneNumber", result2);
							}
						}
						if ("result".equalsIgnoreCase(keyValue.key)) {
							// Only "1" is forwarded right away; any other value is remembered in
							// parsePass and reported after the loop.
							if (keyValue.value.equals("1")) {
                                Message mess = new Message();
                                Bundle bu = new Bundle();
                                bu.putCharSequence("data", keyValue.value);
                                mess.setData(bu);
                                this.activity.loginListener.sendMessage(mess);
								parsePass2 = true;
							} else {
								parsePass = true;
							}
						}
					}
					// For example, "result:0" alone gives "0", "foo:bar" gives "-1", and "email:x"
					// followed by "result:1" sends "1" and then closes the activity.
					if (!parsePass2) {
                        Message mess = new Message();
                        Bundle bu = new Bundle();
						if (!parsePass) {
                            bu.putCharSequence("data", "-1");
						} else {
                            bu.putCharSequence("data", "0");
                        }
                        mess.setData(bu);
                        this.activity.loginListener.sendMessage(mess);
						return;
					} else if (!this.activity.mLockAccount
							.getBoolean("account conflict", false)) {
						this.activity.finish();
					}
				}
			}
        } catch (Exception e) {
            // Any exception is only printed, and no message is sent.
            e.printStackTrace();
        }
    }

    // Parses the "key:value" lines of a server response
    private static List<KeyValue> parseResponse(String response) {
        List<KeyValue> list = new ArrayList<>();
		StringTokenizer st = new StringTokenizer(response, "\n");
		while (st.hasMoreElements()) {
            String s = st.nextToken();
            KeyValue keyValue;
            StringTokenizer tempST = new StringTokenizer(s, ":");
            // "result:1" is kept as a pair, while "result:imei:0" and "result:" are dropped.
            if (tempST.countTokens() != 2) {
                keyValue = null;
            } else {
                String key = tempST.nextToken();
                String value = tempST.nextToken();
                keyValue = new KeyValue(key, value);
            }
            if (keyValue != null) {
                list.add(keyValue);
            }
		}
		return list;
	}
}
