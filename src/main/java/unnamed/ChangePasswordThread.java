/*
 * Sends a password-change request to the server on a background thread and reports the outcome as
 * a code string under "data" in a Message posted to a Handler. The two constructors choose where
 * the settings, the context and the Handler come from: the private-content login activity or an
 * app-lock receiver. run() builds a URL-encoded form from the stored phone number, the stored
 * password hash, the new password and the device IMEI. It posts the form and maps the reply to
 * "-1", "-2", "4" or "0".
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.braverex.safebox.applock.LockAppReceiver;
import com.braverex.ui.activity.PrivateContentLoginActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public final class ChangePasswordThread extends Thread {
	final PrivateContentLoginActivity activity;
	final String newPassword;
	final Context context;
	/**
	 * Source of the stored phone number and password hash that go into the request.
	 */
	final AppPrefs settings;
	/**
	 * Receives every result message; on the activity path this is the activity's loginListener.
	 */
	final Handler listener;

	public ChangePasswordThread(PrivateContentLoginActivity pCLA, String str) {
		this.activity = pCLA;
		this.newPassword = str;
		this.context = pCLA;
		this.settings = AppPrefs.getInstance(pCLA);
		this.listener = pCLA.loginListener;
	}

	/** The same request from an app-lock password screen, which gets the result codes. */
	public ChangePasswordThread(LockAppReceiver receiver, AppPrefs settings, String str) {
		// run() reads only context, settings and listener, so this path never touches the null
		// activity.
		this.activity = null;
		this.newPassword = str;
		this.context = receiver;
		this.settings = settings;
		this.listener = receiver.actionListener;
	}

	@Override
	public final void run() {
		try {
            // If encoding fails, this stays empty and the post goes out with an empty body.
            String str = "";
            try {
                str = "username=" + URLEncoder.encode(this.settings
                        .getString("HavePhoneNumber", ""), "utf-8")
                        + "&password=" + URLEncoder.encode(this.settings
                        .getString("MD5Pass", ""), "utf-8")
                        + "&newpassword=" + URLEncoder.encode(this.newPassword, "utf-8")
                        + "&imei=" + URLEncoder.encode(WidgetHelper.getImei(this.context), "utf-8");
            } catch (UnsupportedEncodingException e) {
                WidgetHelper.appendBmsLog(e
                        .getLocalizedMessage());
            }
            // The URL is decoded once and then cached in a static field that later requests reuse.
            if (ServerConfig.changePasswordUrl == null) {
                ServerConfig.changePasswordUrl = UrlDecoder
                        .decryptString("");
            }
            String resp = WidgetHelper.postHttpsForm(ServerConfig.changePasswordUrl, str);
			// A missing or empty reply is reported as "-1".
			if (resp == null || resp.length() == 0) {
                Message mess = new Message();
                Bundle bu = new Bundle();
                bu.putCharSequence("data", "-1");
                mess.setData(bu);
                this.listener.sendMessage(mess);
			} else {
				// This reply has three colon-separated parts, so the key:value parser would drop
				// it. It is therefore matched as a whole string first, with or without a trailing
				// newline, and reported as "-2".
				if (resp.equals("result:imei:0")
						|| resp.equals("result:imei:0\n")) {
                    Message mess = new Message();
                    Bundle bu = new Bundle();
                    bu.putCharSequence("data", "-2");
                    mess.setData(bu);
                    this.listener.sendMessage(mess);
				} else {
					List<KeyValue> result = PrivateContentLoginActivity
							.parseKeyValues(resp);
                    boolean parsePass = false;
					if (result.isEmpty()) {
                        Message mess = new Message();
                        Bundle bu = new Bundle();
                        bu.putCharSequence("data", "-1");
                        mess.setData(bu);
                        this.listener.sendMessage(mess);
					}
					// A "result" line decides the code: "result:1" sends "4", which LoginHandler
					// treats as a successful change, and any other value such as "result:0" sends
					// "0".
					for (int i = 0;i < result.size();i++) {
                        KeyValue keyValue = result.get(i);
                        if ("result".equalsIgnoreCase(keyValue.key)) {
							parsePass = true;
                            Message mess = new Message();
							Bundle bu = new Bundle();
                            if (keyValue.value.equals("1")) {
                                bu.putCharSequence("data", "4");
                            } else {
                                bu.putCharSequence("data", "0");
                            }
                            mess.setData(bu);
							this.listener.sendMessage(mess);
						}
					}
					// A reply that parses but has no "result" line is reported as "-1".
					if (!parsePass) {
                        Message mess = new Message();
                        Bundle bu = new Bundle();
                        bu.putCharSequence("data", "-1");
                        mess.setData(bu);
                        this.listener.sendMessage(mess);
					}
				}
			}
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
