package com.braverex.antivirus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Alarm of the scan scheduler (weekly or daily, set on the scan panel): starts the scheduled
 * background scan.
 */
public class ScheduleScanReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent service = new Intent(context, ScanService.class);
        service.putExtra("code_background_scan_type", 1);
        context.startService(service);
    }
}
