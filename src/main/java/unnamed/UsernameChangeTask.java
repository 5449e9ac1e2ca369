/*
 * Posts a username change for one device as a URL-encoded form to ServerConfig.serverUrl. From the
 * parsed reply it sets the static NetworkTimerProcesser.usernameChangePending flag: false when the
 * result is "1", true for any other value. Failures are reported only through a printed stack
 * trace.
 */
package unnamed;

import com.braverex.core.NetworkTimerProcesser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.BasicHttpContext;

public final class UsernameChangeTask implements Runnable {
    final String oldUsername;
    final String imei;
    final String newUsername;

    public UsernameChangeTask(String oldUsername, String imei, String newUsername) {
        this.oldUsername = oldUsername;
        this.imei = imei;
        this.newUsername = newUsername;
    }

    @Override
    public final void run() {
        List<BasicNameValuePair> nameValuePairs;
        try {
            BasicCookieStore cookieStore = new BasicCookieStore();
            BasicHttpContext localContext = new BasicHttpContext();
            localContext.setAttribute("http.cookie-store", cookieStore);
            nameValuePairs = new ArrayList<>();
            nameValuePairs.add(new BasicNameValuePair("old_username", this.oldUsername));
            nameValuePairs.add(new BasicNameValuePair("imei", this.imei));
            nameValuePairs.add(new BasicNameValuePair("new_username", this.newUsername));
            // Example: old "a b", IMEI "123", new "c&d" gives
            // old_username=a+b&imei=123&new_username=c%26d; if encoding throws, the empty string
            // is posted.
            String params = "";
            try {
                // A null field makes URLEncoder.encode throw NullPointerException, which escapes
                // this inner catch and skips the post via the outer one.
                String tmp = "old_username" + "=" + URLEncoder.encode(this.oldUsername, "utf-8");
                String tmp2 = "&imei" + "=" + URLEncoder.encode(this.imei, "utf-8");
                params = tmp + tmp2 + ("&new_username" + "=" + URLEncoder.encode(this.newUsername, "utf-8"));
            } catch (UnsupportedEncodingException e) {
                WidgetHelper.appendBmsLog(e.getLocalizedMessage());
            }
            // Set only while still null, so a URL set earlier is reused.
            if (ServerConfig.serverUrl == null) {
                ServerConfig.serverUrl = UrlDecoder.decryptString("");
            }
            String inStr = WidgetHelper.postHttpsForm(ServerConfig.serverUrl, params);
            // A null reply leaves the pending flag as it was.
            if (inStr != null) {
                List results = NetworkTimerProcesser.parseResponse(inStr);
                if (!results.isEmpty()) {
                    int i = 0;
                    while (i < results.size()) {
                        KeyValue data = (KeyValue) results.get(i);
                        // The key match ignores case; if several result entries appear, the last
                        // one decides the flag.
                        if ("result".equalsIgnoreCase(data.key)) {
                            if (data.value.equals("1")) {
                                NetworkTimerProcesser.usernameChangePending = false;
                            } else {
                                NetworkTimerProcesser.usernameChangePending = true;
                            }
                        }
                        i++;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
