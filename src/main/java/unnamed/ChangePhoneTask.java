/*
 * Background job that asks the server to change the account's trusted phone and reports the
 * outcome as a string under the "data" key of messages sent to a ResultHandler. It builds a
 * URL-encoded form from stored credentials, the new phone and the device IMEI, and posts it over
 * HTTPS. It then maps the reply to "-1", "-2", "changePhoneSuccess" or "changePhoneFailure".
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

final class ChangePhoneTask implements Runnable {
    final Context context;
    final String phone;
    final ResultHandler handler;

    ChangePhoneTask(final Context context, final String phone, final ResultHandler handler) {
        this.context = context;
        this.phone = phone;
        this.handler = handler;
    }

    @Override
    public void run() {
        AppPrefs appPrefs = AppPrefs.getInstance(context);
        // Stays empty if encoding fails, and the request is still sent with that empty body.
        String input = "";
        try {
            String username = URLEncoder.encode(appPrefs.getString("HavePhoneNumber", ""), "utf-8");
            username = "username=" + username;
            String password = URLEncoder.encode(appPrefs.getString("PLAIN_TEXT_PASS", ""), "utf-8");
            password = "&password=" + password;
            // The new trusted phone travels in the "emei" field, separate from the device IMEI
            // below.
            String emei = URLEncoder.encode(phone, "utf-8");
            emei = "&emei=" + emei;
            String imei = URLEncoder.encode(WidgetHelper.getImei(context), "utf-8");
            imei = "&imei=" + imei;
            input = username + password + emei + imei;
        } catch (final UnsupportedEncodingException e) {
            WidgetHelper.appendBmsLog(e.getLocalizedMessage());
        }
        // The endpoint is resolved once and cached in a static field for later runs.
        if (ServerConfig.changePhoneUrl == null) {
            ServerConfig.changePhoneUrl = UrlDecoder.decryptString("");
        }
        String result = WidgetHelper.postHttpsForm(ServerConfig.changePhoneUrl, input);
        // A null or empty reply is reported as "-1".
        if (result == null || result.length() == 0) {
            Message msg = new Message();
            Bundle bundle = new Bundle();
            bundle.putCharSequence("data", "-1");
            msg.setData(bundle);
            handler.sendMessage(msg);
        } else if (result.equals("result:imei:0") || result.equals("result:imei:0\n")) {
            Message msg = new Message();
            Bundle bundle = new Bundle();
            bundle.putCharSequence("data", "-2");
            msg.setData(bundle);
            handler.sendMessage(msg);
        } else {
            // Each line that begins with "result:" sends its own message, so a reply with no such
            // line sends none. Example: "OK\nresult:1" lowercases to "ok\nresult:1", and its
            // second line yields "1" and a success message.
            String[] tmpResult = result.toLowerCase(Locale.getDefault()).split("\n");
            for (final String tmpResultItem : tmpResult) {
                if (tmpResultItem.startsWith("result:")) {
                    final String updateResult = tmpResultItem.substring(7);

                    if (updateResult.equals("1")) {
                        Message msg = new Message();
                        Bundle bundle = new Bundle();
                        bundle.putCharSequence("data", "changePhoneSuccess");
                        msg.setData(bundle);
                        handler.sendMessage(msg);
                    } else {
                        Message msg = new Message();
                        Bundle bundle = new Bundle();
                        bundle.putCharSequence("data", "changePhoneFailure");
                        msg.setData(bundle);
                        handler.sendMessage(msg);
                    }
                }
            }
        }
    }
}
