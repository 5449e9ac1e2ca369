/*
 * Stand-in for the push service's client (Google Cloud Messaging: InstanceID.getToken,
 * GoogleCloudMessaging.register and getMessageType), which cannot be had here. There is no push
 * server: the token is a random one kept for this install, and a push message is what a test
 * hands to GcmBroadcastReceiver (extra "message", with "message_type" as GCM sets it).
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class InstanceIdProvider {

    private static final String PREFS = "InstanceIdProvider";
    private static final String KEY_TOKEN = "token";

    private static InstanceIdProvider instance;

    private final SharedPreferences prefs;

    private InstanceIdProvider(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized InstanceIdProvider getInstance(Context context) {
        if (instance == null) {
            instance = new InstanceIdProvider(context);
        }
        return instance;
    }

    /** The token of this install for the given sender, made once. */
    public synchronized String getToken(String senderId) {
        String token = prefs.getString(KEY_TOKEN + "." + senderId, null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_TOKEN + "." + senderId, token).apply();
        }
        return token;
    }

    public String register(String senderId) {
        return getToken(senderId);
    }

    /** The message's "message_type" extra; a plain message is "gcm", as GCM has it. */
    public static String getMessageType(Intent intent) {
        String type = intent == null ? null : intent.getStringExtra("message_type");
        return type == null ? "gcm" : type;
    }
}
