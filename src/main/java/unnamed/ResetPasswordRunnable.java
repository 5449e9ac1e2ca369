/*
 * Asks the server to reset the password to the activity's newPassword and reports the outcome to
 * the activity's loginListener. The form carries the stored phone number, the stored password
 * hash, the new password and the stored email. "result:1" is reported as "7", other outcomes as
 * "0", and LoginHandler shows both as toasts. As a Runnable, it runs on whatever thread the caller
 * chooses.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;

import com.braverex.ui.activity.PrivateContentLoginActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public final class ResetPasswordRunnable implements Runnable {
    final PrivateContentLoginActivity activity;

    public ResetPasswordRunnable(PrivateContentLoginActivity pCLA) {
        this.activity = pCLA;
    }

    @Override
    public final void run() {
        String str = "";
        try {
            str = "username=" + URLEncoder.encode(this.activity.mLockAccount.getString("HavePhoneNumber", ""), "utf-8")
                    + "&password=" + URLEncoder.encode(this.activity.mLockAccount.getString("MD5Pass", ""), "utf-8")
                    + "&new_password=" + URLEncoder.encode(this.activity.newPassword, "utf-8")
                    + "&email=" + URLEncoder.encode(this.activity.mLockAccount.getString("BMISEmail", ""), "utf-8");
        } catch (UnsupportedEncodingException e) {
            WidgetHelper.appendBmsLog(e.getLocalizedMessage());
        }
        // Decoded once and then cached in a static field.
        if (ServerConfig.resetPasswordUrl == null) {
            ServerConfig.resetPasswordUrl = UrlDecoder
                    .decryptString("");
        }
        String resp = WidgetHelper.postHttpsForm(ServerConfig.resetPasswordUrl, str);
        // parsePass is true once a message has been sent: "0" for an answer with no key-value
        // lines, "7" for result:1. Any other answer sends "0" below.
        boolean parsePass = false;
        // A missing or empty reply skips parsing and ends in "0" below.
        if (resp != null && resp.length() != 0) {
            List<KeyValue> result = PrivateContentLoginActivity
                    .parseKeyValues(resp);

            if (result.isEmpty()) {
                Message mess = new Message();
                Bundle bu = new Bundle();
                bu.putCharSequence("data", "0");
                mess.setData(bu);
                this.activity.loginListener.sendMessage(mess);
            }
            parsePass = result.isEmpty();

            for (int i = 0;i < result.size();i++) {
                KeyValue keyValue = result.get(i);
                // parsePass follows the last "result" line, so "result:1" followed by "result:0"
                // sends "7" and then "0".
                if ("result".equalsIgnoreCase(keyValue.key)) {
                    if (keyValue.value.equals("1")) {
                        parsePass = true;
                        Message mess = new Message();
                        Bundle bu = new Bundle();
                        bu.putCharSequence("data", "7");
                        mess.setData(bu);
                        this.activity.loginListener.sendMessage(mess);
                    } else {
                        parsePass = false;
                    }
                }
            }
        }

        if (!parsePass) {
            Message mess = new Message();
            Bundle bu = new Bundle();
            bu.putCharSequence("data", "0");
            mess.setData(bu);
            this.activity.loginListener.sendMessage(mess);
        }
    }
}
