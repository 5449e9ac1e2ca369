/*
 * Background thread that asks the server to change the account password and reports the outcome to
 * the activity's listener handler as a bundle string under "data". It posts a form of the saved
 * phone number, current MD5 password, the new password and the device IMEI. The reply maps to "-1"
 * for no reply or no result entry, "-2" for the result:imei:0 reply, "4" when a result entry
 * equals 1 and "0" for any other result value.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;

import com.braverex.safebox.applock.BkavLockActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public final class ResetPasswordThread2 extends Thread {
    final BkavLockActivity activity;
    final AppPrefs prefs;
    final String newPassword;

    public ResetPasswordThread2(BkavLockActivity activity, AppPrefs prefs, String newPassword) {
        super();
        this.activity = activity;
        this.prefs = prefs;
        this.newPassword = newPassword;
    }

    @Override
    public final void run() {
        try {
            boolean resultFound = false;
            String body = "";
            // If encoding fails the body stays empty and the request is still sent.
            try {
                String username = "username=" + URLEncoder.encode(this.prefs.getString("HavePhoneNumber", ""), "utf-8");
                String password = "&password=" + URLEncoder.encode(this.prefs.getString("MD5Pass", ""), "utf-8");
                String newPasswordParam = "&newpassword=" + URLEncoder.encode(this.newPassword, "utf-8");
                // This encode uses the platform default charset overload, unlike the three above.
                String imei = "&imei=" + URLEncoder.encode(WidgetHelper.getImei(this.activity.context));
                body = username + password + newPasswordParam + imei;
            }
            catch(UnsupportedEncodingException e) {
                WidgetHelper.appendBmsLog(e.getLocalizedMessage());
            }

            // The URL is decoded once and kept in a static field for later calls.
            if(ServerConfig.changePasswordUrl == null) {
                ServerConfig.changePasswordUrl = UrlDecoder.decryptString("");
            }

            String response = WidgetHelper.postHttpsForm(ServerConfig.changePasswordUrl, body);
            if(response != null && response.length() != 0) {
                // Both forms, with and without a trailing newline, give "-2".
                if(!response.equals("result:imei:0") && !response.equals("result:imei:0\n")) {
                    List entries = BkavLockActivity.parseEntries(response);
                    if(entries.isEmpty()) {
                        Message message = new Message();
                        Bundle bundle = new Bundle();
                        bundle.putCharSequence("data", "-1");
                        message.setData(bundle);
                        this.activity.listener.sendMessage(message);
                    }

                    int index;
                    // Each entry keyed result, in any letter case, sends its own message; e.g. a
                    // parsed entry RESULT with value 1 sends "4".
                    for(index = 0; index < entries.size(); ++index) {
                        KeyValue entry = (KeyValue)entries.get(index);
                        if("result".equalsIgnoreCase(entry.key)) {
                            resultFound = true;
                            Message message = new Message();
                            Bundle bundle = new Bundle();
                            if(entry.value.equals("1")) {
                                bundle.putCharSequence("data", "4");
                            }
                            else {
                                bundle.putCharSequence("data", "0");
                            }

                            message.setData(bundle);
                            this.activity.listener.sendMessage(message);
                        }
                    }

                    // Any result entry ends here; otherwise "-1" tells the handler the reply held
                    // no result.
                    if(resultFound) {
                        return;
                    }

                    Message message = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putCharSequence("data", "-1");
                    message.setData(bundle);
                    this.activity.listener.sendMessage(message);
                    return;
                }

                Message message = new Message();
                Bundle bundle = new Bundle();
                bundle.putCharSequence("data", "-2");
                message.setData(bundle);
                this.activity.listener.sendMessage(message);
                return;
            }

            Message message = new Message();
            Bundle bundle = new Bundle();
            bundle.putCharSequence("data", "-1");
            message.setData(bundle);
            this.activity.listener.sendMessage(message);
        }
        catch(IllegalStateException e) {
            e.printStackTrace();
        }

    }
}
