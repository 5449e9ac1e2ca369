package com.braverex.antivirus;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.braverex.mobile.bms.batman.R;

import unnamed.AppPrefs;
import unnamed.NotificationCancelRunnable;
import unnamed.PackageScanTask;
import unnamed.ScanDatabase;

/**
 * Scans the apps that PackageReceiver reports as newly installed (extra "type" 1) or updated
 * (2), extra "pkg_names" holding their package names, and tells the outcome in a notification.
 */
public class ScanUpdateBackgound extends Service {

    public Context appContext;
    static PackageManager packageManager;
    static ScanDatabase scanDatabase;

    public static PackageManager getAppPackageManager() {
        return packageManager;
    }

    public static void setScanDatabase(ScanDatabase database) {
        scanDatabase = database;
    }

    public static ScanDatabase getScanDatabase() {
        return scanDatabase;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        appContext = getApplicationContext();
        packageManager = appContext.getPackageManager();
        Bundle extras = intent == null ? null : intent.getExtras();
        String[] pkgNames = extras == null ? null : extras.getStringArray("pkg_names");
        if (pkgNames != null && pkgNames.length > 0) {
            int type = extras.getInt("type", 1);
            new PackageScanTask(this, appContext, type == 1).execute(pkgNames);
        }
        return START_NOT_STICKY;
    }

    /**
     * Posts the result of an app's scan; a tap opens the scan diary. The notification is taken
     * away again after 5 minutes.
     */
    public static void showScanNotify(Context context, String title, String text, PackageInfo packageInfo) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent diaryIntent = new Intent(context, ScanDiary.class);
        diaryIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, diaryIntent, 0);
        Notification notification = new NotificationCompat.Builder(context).setContentTitle(title)
                .setContentText(text).setSmallIcon(R.drawable.favicon).setContentIntent(contentIntent)
                .setAutoCancel(true).build();
        int notificationId = packageInfo.applicationInfo.uid;
        manager.notify(notificationId, notification);
        new Thread(new NotificationCancelRunnable(AppPrefs.getInstance(context), manager, notificationId)).start();
    }
}
