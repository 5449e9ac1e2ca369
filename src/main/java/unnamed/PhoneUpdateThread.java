/*
 * Sends a new trusted phone number to the server off the UI thread and reports back through the
 * ContactUpdater's handler with a data status string. The form carries the stored account name and
 * password, the number under the emei field and the device IMEI. The reply is checked for null
 * (-1), the exact imei refusal (-2), and then for parsable key/value lines. Unlike the e-mail
 * thread, each result line forwards the server's own value as the status with a new_phone2 extra.
 * Each early failure branch returns right after sending its message.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.http.client.protocol.ClientContext;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

final class PhoneUpdateThread extends Thread {
    final ContactUpdater helper;
    final String address;

    PhoneUpdateThread(ContactUpdater helper, String address) {
        super();
        this.helper = helper;
        this.address = address;
    }

    @Override
    public final void run() {
        try {
            BasicCookieStore cookieStore = new BasicCookieStore();
            HttpContext httpContext = new BasicHttpContext();
            httpContext.setAttribute(ClientContext.COOKIE_STORE, cookieStore);

            // Stays empty if encoding throws, so the post is then sent without form fields.
            String encoded = "";

            try {
                String username = helper.preferences.getString("HavePhoneNumber", "");
                String data = "username=" + URLEncoder.encode(username, "utf-8");

                String password = helper.preferences.getString("PLAIN_TEXT_PASS", "");
                data = data + "&password=" + URLEncoder.encode(password, "utf-8");

                // The new number goes under the field name emei, next to the separate imei field
                // appended below.
                String phone = "&emei=" + URLEncoder.encode(address, "utf-8");
                data = data + phone;

                String imei = "&imei=" + URLEncoder.encode(WidgetHelper.getImei(helper.context), "utf-8");
                encoded = data + imei;
            } catch (UnsupportedEncodingException ex) {
                WidgetHelper.appendBmsLog(ex.getLocalizedMessage());
            }

            // The URL is resolved on first use and kept in a static field for later calls.
            if (ServerConfig.phoneUpdateUrl == null) {
                ServerConfig.phoneUpdateUrl = UrlDecoder.decryptString("");
            }

            String result = WidgetHelper.postHttpsForm(ServerConfig.phoneUpdateUrl, encoded);
            // A null reply means the post produced no answer and is reported as -1.
            if (result == null) {
                Message msg = new Message();
                Bundle bundle = new Bundle();
                bundle.putCharSequence("data", "-1");
                msg.setData(bundle);
                helper.handler.sendMessage(msg);
                return;
            }

            // The exact imei refusal, with or without one trailing newline, is matched before
            // parsing because that three-field line would be dropped by parseResponse.
            if (result.equals("result:imei:0") || result.equals("result:imei:0\n")) {
                Message msg = new Message();
                Bundle bundle = new Bundle();
                bundle.putCharSequence("data", "-2");
                msg.setData(bundle);
                helper.handler.sendMessage(msg);
                return;
            }

            List<KeyValue> list = parseResponse(result);
            // No line split into exactly two colon fields, so the reply counts as a failure.
            if (list.isEmpty()) {
                Message msg = new Message();
                Bundle bundle = new Bundle();
                bundle.putCharSequence("data", "-1");
                msg.setData(bundle);
                helper.handler.sendMessage(msg);
                return;
            }

            boolean isSuccess = false;
            for (int i = 0; i < list.size(); i++) {
                KeyValue keyValue = list.get(i);
                String v = keyValue.value;
                // The server value is passed through untouched. For example,
                // result:changePhoneSuccess reaches the handler as that same string, and several
                // result lines send several messages.
                if ("result".equalsIgnoreCase(keyValue.key)) {
                    isSuccess = true;
                    Message msg = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putCharSequence("data", v);
                    bundle.putString("new_phone2", address);
                    msg.setData(bundle);
                    helper.handler.sendMessage(msg);
                }
            }

            // The reply parsed but had no result key, so -1 is sent.
            if (!isSuccess) {
                Message msg = new Message();
                Bundle bundle = new Bundle();
                bundle.putCharSequence("data", "-1");
                msg.setData(bundle);
                helper.handler.sendMessage(msg);
            }

        } catch (Exception ex) {
            // Any exception that reaches here is only printed, and no message goes to the handler.
            ex.printStackTrace();
        }
    }

    /**
     * Keeps only lines that split on colons into exactly two non-empty tokens. For example,
     * result:1 gives (result, 1), while a line with no colon is skipped.
     */
    private static List<KeyValue> parseResponse(String response) {
        List<KeyValue> pairs = new ArrayList<>();
        StringTokenizer lines = new StringTokenizer(response, "\n");
        while (lines.hasMoreElements()) {
            String line = lines.nextToken();
            StringTokenizer fields = new StringTokenizer(line, ":");

            KeyValue pair = null;
            if (fields.countTokens() != 2) {
                pair = null;
            } else {
                pair = new KeyValue(fields.nextToken(), fields.nextToken());
            }

            if (pair != null) {
                pairs.add(pair);
            }
        }
        return pairs;
    }
}
