/*
 * Runs the server version check started by UpdateClickListener. It posts the stored account name
 * as a UTF-8 form, reads the first line of a 200 reply as a key:value pair and compares a version
 * value with the app's own version string. A newer server version is recorded in WidgetHelper, a
 * backup task starts, and after a five-second wait code 2 is reported; an equal or older version
 * reports 4. A non-200 status or any checked failure reports -1. Each reported outcome first
 * dismisses the fragment's progress dialog and then posts to its resultHandler.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;

import com.braverex.core.AutoProtect;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HTTP;
import org.apache.http.protocol.HttpContext;

final class VersionCheckRunnable implements Runnable {
    final UpdateClickListener parent;

    VersionCheckRunnable(UpdateClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        TrustedPhoneFragment fragment = parent.owner;
        try {
            BasicCookieStore cookieStore = new BasicCookieStore();
            HttpContext httpContext = new BasicHttpContext();
            httpContext.setAttribute(ClientContext.COOKIE_STORE, cookieStore);
            // The URL is resolved on first use and cached in a static field for later checks.
            if (ServerConfig.versionCheckUrl == null) {
                ServerConfig.versionCheckUrl = UrlDecoder.decryptString("");
            }

            HttpPost httpPost = new HttpPost(ServerConfig.versionCheckUrl);

            // The form carries only the username field.
            ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
            String username = fragment.prefs.getString("HavePhoneNumber", "");
            params.add(new BasicNameValuePair("username", username));

            httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
            httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");

            HttpClient httpClient = new DefaultHttpClient();
            HttpResponse httpResponse = httpClient.execute(httpPost, httpContext);

            // Any status other than 200 skips parsing and reports -1.
            if (httpResponse.getStatusLine().getStatusCode() == 200) {
                HttpEntity httpEntity = httpResponse.getEntity();
                String content = WidgetHelper.readStream(httpEntity.getContent());

                List<KeyValue> list = new ArrayList<KeyValue>();
                // Only the first line of the body is kept. For example, version:2.1 followed by a
                // second line leaves version:2.1.
                StringTokenizer stringTokenizer = new StringTokenizer(content, "\n");
                if (stringTokenizer.hasMoreElements()) {
                    content = stringTokenizer.nextToken();
                }

                // A first line of seven characters or fewer is ignored. Longer lines split at the
                // first colon only, so version:1:2 gives key version and value 1:2.
                if (content.length() > 7) {
                    int s = content.indexOf(":");
                    if (s != -1)
                        list.add(new KeyValue(content.substring(0, s), content.substring(s + 1)));
                }

                // An answer without a version line fails the check like a connection error.
                if (list.isEmpty() || !"version".equalsIgnoreCase(list.get(0).key)) {
                    throw new IOException("no version in the answer");
                }

                // The list holds at most one pair here, and the check above guarantees its key is
                // version.
                for (int i = 0; i < list.size(); i++) {
                    KeyValue keyValue = list.get(i);
                    String v = keyValue.value;
                    if ("version".equalsIgnoreCase(keyValue.key)) {
                        fragment.prefs.putString("Last time update", WidgetHelper.formatDate(new Date()));
                        // The server value is compared with the app's own version string resource,
                        // and only a positive result counts as a newer server version.
                        int f = WidgetHelper.compareVersions(v, fragment.getString(2131231963));

                        // A newer version records the value, sets the notification flag and starts
                        // the backup task, then waits 5000 ms before closing the dialog and
                        // sending 2.
                        if (f > 0) {
                            WidgetHelper.latestVersion = v;
                            WidgetHelper.notificationMuted = true;
                            AutoProtect.startBackupTask(fragment.getContext());
                            Thread.sleep(5000);
                            fragment.progressDialog.dismiss();

                            Message msg = new Message();
                            Bundle bundle = new Bundle();
                            bundle.putCharSequence("data", "2");
                            msg.setData(bundle);
                            fragment.resultHandler.sendMessage(msg);
                        } else {
                            // An equal or older server version closes the dialog and reports 4.
                            fragment.progressDialog.dismiss();
                            Message msg = new Message();
                            Bundle bundle = new Bundle();
                            bundle.putCharSequence("data", "4");
                            msg.setData(bundle);
                            fragment.resultHandler.sendMessage(msg);
                        }
                    }
                }
            } else {
                fragment.progressDialog.dismiss();
                Message msg = new Message();
                Bundle bundle = new Bundle();
                bundle.putCharSequence("data", "-1");
                msg.setData(bundle);
                fragment.resultHandler.sendMessage(msg);
            }
        } catch (RuntimeException e) {
            // Runtime exceptions are rethrown to the thread instead of being turned into a -1
            // message.
            throw e;
        } catch (Exception ex) {
            // Checked failures, including the IOException for a reply without a version line,
            // close the dialog and report -1.
            fragment.progressDialog.dismiss();
            Message msg = new Message();
            Bundle bundle = new Bundle();
            bundle.putCharSequence("data", "-1");
            msg.setData(bundle);
            fragment.resultHandler.sendMessage(msg);
        }
    }
}
