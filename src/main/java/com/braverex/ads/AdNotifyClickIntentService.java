/*
 * Handles a tap on the ad notification posted by AdNotifyService. It first records the click in
 * the default preferences, which makes later daily checks stop showing the ad. It then logs a
 * report row through DatabaseAdapter and opens the stored ad URL with whatever app handles
 * ACTION_VIEW.
 */
package com.braverex.ads;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import java.util.Date;

import unnamed.DatabaseAdapter;

public class AdNotifyClickIntentService extends IntentService {

    public AdNotifyClickIntentService(){
        super("AdNotifyClickIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // AdNotifyService shows the ad only while this stays false, as the popup and banner clicks do.
        prefs.edit().putBoolean("ad_notify_is_clicked", true).commit();

        DatabaseAdapter databaseAdapter = new DatabaseAdapter(getApplicationContext());
        databaseAdapter.open3();
        // The report's last field joins the banner id and the stored URL with a dash; for example,
        // banner id 12 gives "12-" followed by the URL.
        databaseAdapter.addReport(8, 2, new Date().getTime(), prefs.getInt("ad_banner_id", 0) + "-" + prefs.getString("ad_nofify_url", ""));
        databaseAdapter.close();

        try {
            Intent goto_url = new Intent(Intent.ACTION_VIEW, Uri.parse(prefs.getString("ad_nofify_url", "https://vendor.example/")));
            // FLAG_ACTIVITY_NEW_TASK is needed because a service context has no task of its own.
            // Any failure to resolve or start the viewer is swallowed by the empty catch.
            goto_url.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(goto_url);

        } catch(Exception ea) {
        }
    }

}
