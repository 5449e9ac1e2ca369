/*
 * Sends a new e-mail address to the server off the UI thread and reports the outcome to the
 * ContactUpdater's handler as a Bundle whose data string is a status code. run builds a
 * URL-encoded form from stored account values, the address and the device IMEI, then posts it
 * through WidgetHelper.postHttpsForm. It maps the reply as follows: null or no usable pairs gives
 * -1, the exact imei refusal gives -2, and each result line gives 2 with a new_email extra for
 * value 1, or 0 otherwise. parseResponse turns the reply text into the key/value pairs this
 * mapping reads.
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

final class EmailUpdateThread extends Thread {
    final ContactUpdater helper;
    final String address;

    EmailUpdateThread(ContactUpdater helper, String address) {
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

            // Stays empty if any encoding step throws, so the post then goes out with no form
            // fields at all.
            String params = "";

            try {
                // Each value is URL-encoded as UTF-8 and appended in a fixed order, giving a body
                // shaped like username=...&password=...&email=...&imei=....
                String username = helper.preferences.getString("HavePhoneNumber", "");
                String encoded = URLEncoder.encode(username, "utf-8");

                String data = "username=" + encoded;

                String password = helper.preferences.getString("PLAIN_TEXT_PASS", "");
                encoded = URLEncoder.encode(password, "utf-8");

                data = data + "&password=" + encoded;

                String email = "&email=" + URLEncoder.encode(address, "utf-8");
                data = data + email;

                encoded = URLEncoder.encode(WidgetHelper.getImei(helper.context), "utf-8");
                params = data + "&imei=" + encoded;
            } catch (UnsupportedEncodingException ex) {
                WidgetHelper.appendBmsLog(ex.getLocalizedMessage());
            }

            // The URL is resolved only on first use and cached in a static field that later
            // updates reuse.
            if (ServerConfig.emailUpdateUrl == null) {
                ServerConfig.emailUpdateUrl = UrlDecoder.decryptString("");
            }

            String result = WidgetHelper.postHttpsForm(ServerConfig.emailUpdateUrl, params);

            // A null reply from the post is reported as the general failure code -1.
            if (result == null) {
                Message msg = new Message();
                Bundle bundle = new Bundle();
                bundle.putCharSequence("data", "-1");
                msg.setData(bundle);
                helper.handler.sendMessage(msg);
            } else if (result.equals("result:imei:0") || result.equals("result:imei:0\n")) {
                Message msg = new Message();
                Bundle bundle = new Bundle();
                bundle.putCharSequence("data", "-2");
                msg.setData(bundle);
                helper.handler.sendMessage(msg);
            } else {
                List<KeyValue> result2 = parseResponse(result);

                if (!result2.isEmpty()) {
                    boolean isSuccess = false;
                    for (int i = 0; i < result2.size(); i++) {
                        KeyValue keyValue = result2.get(i);
                        String v = keyValue.value;
                        // The key match ignores case, and every matching line sends its own
                        // message, so a reply with two result lines sends two messages.
                        if ("result".equalsIgnoreCase(keyValue.key)) {
                            isSuccess = true;

                            Message msg = new Message();
                            Bundle bundle = new Bundle();
                            // Only the exact value 1 counts as success and carries the submitted
                            // address back as new_email. Any other value, such as 0 or 2, reports
                            // 0.
                            if (v.equals("1")) {
                                bundle.putCharSequence("data", "2");
                                bundle.putString("new_email", address);
                            } else {
                                bundle.putCharSequence("data", "0");
                            }
                            msg.setData(bundle);
                            helper.handler.sendMessage(msg);
                        }
                    }

                    // Pairs were found but none had the result key, for example only status:ok, so
                    // -1 is sent.
                    if (!isSuccess) {
                        Message msg = new Message();
                        Bundle bundle = new Bundle();
                        bundle.putCharSequence("data", "-1");
                        msg.setData(bundle);
                        helper.handler.sendMessage(msg);
                    }
                } else {
                    // No line split into exactly two fields, so the reply is treated like a failed
                    // connection.
                    Message msg = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putCharSequence("data", "-1");
                    msg.setData(bundle);
                    helper.handler.sendMessage(msg);
                }
            }
        } catch (Exception ex) {
            // Any exception that reaches here is only printed, and in that case the handler gets
            // no message.
            ex.printStackTrace();
        }
    }

    /**
     * Splits the reply on newlines, then each line on colons, and keeps only lines with exactly
     * two tokens. For example, result:1 gives (result, 1), while key: gives one token and is
     * dropped. Because StringTokenizer skips empty tokens, a::b still counts as two.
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
