package com.braverex.core;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import unnamed.AppPrefs;
import unnamed.KeyValue;
import unnamed.SyncThread;

/**
 * The timed server work that ConnectivityReceiver starts when the network returns after 6 hours
 * ("pushTasksShortTimer" true) or 12 hours: runs the account check against the account's server.
 */
public class NetworkTimerProcesser extends IntentService {
    /** Set by UsernameChangeTask while the server has not accepted a user name change. */
    public static boolean usernameChangePending = false;

    public NetworkTimerProcesser() {
        super("NetworkTimerProcesser");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        new SyncThread(getApplicationContext()).run();
    }

    /**
     * After an update of the app: forgets the times of the last runs, so that the next connection
     * runs the timed work at once.
     */
    public static void reset() {
        usernameChangePending = false;
        Context context = BkavApplication.getAppContext();
        if (context != null) {
            AppPrefs prefs = AppPrefs.getInstance(context);
            prefs.putLong("OlderTime", 0);
            prefs.putLong("OlderDayTime", 0);
        }
    }

    /** Splits a server answer into its "key:value" lines; other lines are skipped. */
    public static List<KeyValue> parseResponse(String response) {
        List<KeyValue> list = new ArrayList<KeyValue>();
        StringTokenizer lines = new StringTokenizer(response, "\n");
        while (lines.hasMoreTokens()) {
            StringTokenizer tokens = new StringTokenizer(lines.nextToken(), ":");
            if (tokens.countTokens() == 2) {
                list.add(new KeyValue(tokens.nextToken(), tokens.nextToken()));
            }
        }
        return list;
    }
}
