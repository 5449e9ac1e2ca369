/*
 * Whenever a broadcast arrives, starts ScanService as a wakeful service with background scan type
 * 2, so the device holds a wake lock while the service starts.
 */
package com.braverex.antivirus;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import unnamed.AppPrefs;
import unnamed.WidgetHelper;

public class ScanRecommendLisenceReceiver extends WakefulBroadcastReceiver {
    private static Intent wakefulIntent = null;

    /**
     * Releases the wake lock tied to wakefulIntent when one is stored, and does nothing when it is
     * null.
     */
    public static void completePendingWakeup() {
        if (wakefulIntent != null)
            completeWakefulIntent(wakefulIntent);
    }

    @Override
    public void onReceive(Context context, Intent intentToReceive) {
        if (AppPrefs.getInstance(context).getBuildLog(false))
            WidgetHelper.appendBmsLog("LOG::ScanRecommendLisenceReceiver::onReceive()");
        Intent service2 = new Intent(context, ScanService.class);
        service2.putExtra("code_background_scan_type", 2);
        startWakefulService(context, service2);
    }
}
