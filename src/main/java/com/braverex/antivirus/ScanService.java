package com.braverex.antivirus;

import android.app.AlarmManager;
import android.app.Service;
import android.app.backup.BackupManager;
import android.content.Intent;
import android.os.IBinder;

import unnamed.AppPrefs;
import unnamed.ScanServiceStartupRunnable;
import unnamed.ScanUtils;
import unnamed.VirusDiaryDatabaseHelper;
import unnamed.VirusScanner;
import unnamed.WidgetHelper;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Background scan. Extra "code_background_scan_type": 1 = the scheduled scan of the installed
 * apps and storage, 2 = the scan behind the licence recommendation. Both record their result
 * in the scan diary. Every start first runs the start-up housekeeping.
 */
public class ScanService extends Service {

    public BackupManager backupManager;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        final int type = intent == null ? 1 : intent.getIntExtra("code_background_scan_type", 1);
        new Thread(new Runnable() {
            @Override
            public void run() {
                new ScanServiceStartupRunnable(ScanService.this, getApplicationContext()).run();
                runScan(type);
                if (intent != null) {
                    ScanRecommendLisenceReceiver.completeWakefulIntent(intent);
                }
                stopSelf(startId);
            }
        }).start();
        return START_NOT_STICKY;
    }

    final void runScan(int type) {
        AppPrefs prefs = AppPrefs.getInstance(getApplicationContext());
        if (AppPrefs.getInstance(getApplicationContext()).getBuildLog(false)) {
            WidgetHelper.appendBmsLog("LOG::ScanService::runScan() type = " + type);
        }
        ScanUtils.scannedCount = 0;
        ScanUtils.infectedCount = 0;
        ScanUtils.infectedApps.clear();
        try {
            ScanUtils.scanAllPackages(getApplicationContext());
            VirusScanner.scanSdCard(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        ArrayList<unnamed.InfectedAppInfo> found = new ArrayList<unnamed.InfectedAppInfo>(ScanUtils.infectedApps);
        if (type == 1) {
            // The next time a scheduled scan is due: a week on for the weekly mode (2), a day on
            // for the daily one (3).
            long interval = prefs.getInt("SchedulerScan", 0) == 2 ? 7 * AlarmManager.INTERVAL_DAY : AlarmManager.INTERVAL_DAY;
            prefs.putLong("LastTimeScheduleVirusScan", System.currentTimeMillis() + interval);
        }
        if (VirusDiaryDatabaseHelper.getInstance(getApplicationContext()) != null) {
            VirusDiaryDatabaseHelper.saveDiaryRecord(Calendar.getInstance().getTimeInMillis(), 1, found.size(), found);
        }
    }
}
