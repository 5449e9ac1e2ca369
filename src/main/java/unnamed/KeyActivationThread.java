/*
 * Submits an activation key to the server on a background thread and relays the reply to the
 * WelcomeSony screen's eventListener. run() posts the URL-encoded key and splits the reply into
 * key:value pairs. It forwards each "result" value unchanged as the message code and stores any
 * "active" value as a boolean in the settings. A missing reply or one with no usable lines becomes
 * "-2", which WelcomeSonyHandler shows as an error dialog.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

final class KeyActivationThread extends Thread {
    /**
     * Leads to the WelcomeSony activity, whose eventListener receives the messages and whose
     * settings hold the "active" flag.
     */
    final SonyKeySubmitListener listener;
    final String key;

    KeyActivationThread(SonyKeySubmitListener listener, String key) {
        this.listener = listener;
        this.key = key;
    }

    @Override
    public final void run() {
        try {
            String requestBody = "";

            try {
                requestBody = requestBody + ("key=" + URLEncoder.encode(this.key, "utf-8"));
            } catch (UnsupportedEncodingException e) {
                WidgetHelper.appendBmsLog(e.getLocalizedMessage());
            }

            // Decoded once, then cached in a static field for later submits.
            if (ServerConfig.activationUrl == null) {
                ServerConfig.activationUrl = UrlDecoder.decryptString("");
            }

            String response = WidgetHelper.postHttpsForm(ServerConfig.activationUrl, requestBody);
            // A null reply is reported as "-2". An empty string goes on to parsing instead, yields
            // no entries and is also reported as "-2".
            if (response == null) {
                Message message = new Message();
                Bundle bundle = new Bundle();
                bundle.putCharSequence("data", "-2");
                message.setData(bundle);
                this.listener.welcomeSony.eventListener.sendMessage(message);
            } else {
                List<KeyValue> entries = parseResponse(response);
                if (entries.isEmpty()) {
                    Message message = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putCharSequence("data", "-2");
                    message.setData(bundle);
                    this.listener.welcomeSony.eventListener.sendMessage(message);
                    return;
                } else {
                    // The nested loops visit each entry once, in order, as a plain for loop would;
                    // one reply can carry both a "result" and an "active" line, and both are
                    // handled.
                    int index = 0;

                    while (true) {
                        int nextIndex;
                        while (true) {
                            if (index >= entries.size()) {
                                return;
                            }

                            KeyValue entry = entries.get(index);
                            // The server value is passed on unchanged, so "result:1" sends "1" and
                            // "result:0" sends "0"; WelcomeSonyHandler decides what each one
                            // means.
                            if ("result".equalsIgnoreCase(entry.key)) {
                                response = entry.value;
                                Message message = new Message();
                                Bundle bundle = new Bundle();
                                bundle.putCharSequence("data", response);
                                message.setData(bundle);
                                this.listener.welcomeSony.eventListener.sendMessage(message);
                                nextIndex = index + 1;
                                break;
                            }

                            // "active:1" sets the flag and starts the background task; any other
                            // value, such as "active:0", stores false.
                            if ("active".equalsIgnoreCase(entry.key)) {
                                if (entry.value.equals("1")) {
                                    this.listener.welcomeSony.settings.putBoolean("active", true);
                                    WidgetHelper.startBackgroundTask(this.listener.welcomeSony.getApplicationContext());
                                    nextIndex = index + 1;
                                    break;
                                }

                                this.listener.welcomeSony.settings.putBoolean("active", false);
                            }

                            nextIndex = index + 1;
                            break;
                        }

                        index = nextIndex;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception is only printed, and no message is sent in that case.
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
            String key, value;
            // Only lines with exactly two ':'-separated tokens are kept. "result:1" gives
            // ("result","1"), while "result:imei:0" (three tokens) and "result:" (one token) are
            // dropped. StringTokenizer skips empty tokens, so "a::b" still yields ("a","b").
            if (tempST.countTokens() != 2) {
                keyValue = null;
            } else {
                key = tempST.nextToken();
                value = tempST.nextToken();
                keyValue = new KeyValue(key, value);
            }
            if (keyValue != null) {
                list.add(keyValue);
            }
        }
        return list;
    }
}
