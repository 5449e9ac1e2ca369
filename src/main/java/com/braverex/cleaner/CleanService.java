/*
 * Runs the once-a-day automatic trash work and posts its notifications. onCreate chooses the path
 * from preferences. With auto clean on, it starts an AutoCleanTask that reports through
 * CleanSizeCallback. Otherwise, at most once a day, it starts a task that reports through
 * CleanThresholdCallback. When neither applies, the service stops itself. The two static methods
 * take the service as context and build the notifications, one for a scan and one for a cleaned
 * size; both open BMSActivity with a flag extra.
 */
package com.braverex.cleaner;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import unnamed.AppPrefs;
import unnamed.AppPrefs3;
import unnamed.AutoCleanTask;
import unnamed.CleanSizeCallback;
import unnamed.CleanThresholdCallback;
import unnamed.DrawableIds4;
import unnamed.IdRes2;
import unnamed.LayoutIds3;
import unnamed.SizeFormatter;
import unnamed.StringIds2;

public class CleanService extends Service{


    /**
     * Writes "auto_check_trash_time" first, so the daily check in onCreate counts this attempt
     * even if building the notification fails. Any exception is caught and dropped, leaving no
     * notification.
     */
    public static void showScanTrashNotification(CleanService context) {
        try {
            AppPrefs3.getInstance(context.getApplicationContext()).putLong("auto_check_trash_time", System.currentTimeMillis());
            AppPrefs.getInstance(context.getApplicationContext()).putBoolean("CAN_SHOW_CLEAN", true);
            Intent resultIntent = new Intent();
            resultIntent.setClassName(context.getApplicationContext(), "com.braverex.ui.activity.BMSActivity");
            Bundle isNotificationCleaner = new Bundle();
            isNotificationCleaner.putBoolean("ACTION_SHOW_CLEAN", true);
            resultIntent.putExtras(isNotificationCleaner);
            // The intent is fired from a service rather than an activity, so it needs
            // FLAG_ACTIVITY_NEW_TASK to start BMSActivity.
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Both methods use request code 0 with the same target class. PendingIntent matching
            // ignores extras, so FLAG_UPDATE_CURRENT makes the latest call replace the extras of
            // an existing PendingIntent.
            PendingIntent resultPendingIntent = PendingIntent.getActivity(context.getApplicationContext(), 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context.getApplicationContext())
                    .setContentTitle(context.getString(StringIds2.title))
                    .setContentText(context.getString(StringIds2.auto_scan_trash))
                    .setAutoCancel(true).setSmallIcon(DrawableIds4.favicon)
                    .setContentIntent(resultPendingIntent);
            Notification nfc = mBuilder.build();

            RemoteViews contentView;


            // The bphone build flag takes priority. Otherwise, API levels above 13 get the regular
            // layout and older ones get the old-version layout.
            if (AppPrefs.getInstance(context.getApplicationContext()).getBuildBphone(false)) {
                contentView = new RemoteViews(context.getApplicationContext().getPackageName(), LayoutIds3.notify_bphone);
            } else if (Build.VERSION.SDK_INT > 13) {
                contentView = new RemoteViews(context.getApplicationContext().getPackageName(), LayoutIds3.notify);
            } else {
                contentView = new RemoteViews(context.getApplicationContext().getPackageName(), LayoutIds3.notify_old_version);
            }
            contentView.setImageViewResource(IdRes2.imagenotify, DrawableIds4.bkavb);
            contentView.setTextViewText(IdRes2.texttitnotify, context.getString(StringIds2.title));
            contentView.setTextViewText(IdRes2.textnotify, context.getString(StringIds2.auto_scan_trash));
            // Assigning contentView after build() shows the custom layout instead of the builder's
            // standard one.
            nfc.contentView = contentView;
            nfc.contentIntent = resultPendingIntent;
            NotificationManager notificationManager = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            // Both methods post under id 1415, so whichever notification comes last replaces the
            // other.
            notificationManager.notify(1415, nfc);
        } catch (Exception e) {
        }
    }


    /**
     * Has no try/catch, unlike the scan notification, so a failure propagates to the caller. The
     * formatted size is both shown and saved as "SIZE_AUTO_CLEAN".
     */
    public static void showAutoCleanedNotification(CleanService context, double size) {
        Intent resultIntent = new Intent();
        resultIntent.setClassName(context.getApplicationContext(), "com.braverex.ui.activity.BMSActivity");
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle isNotificationCleaner = new Bundle();
        isNotificationCleaner.putBoolean("ACTION_SHOW_AUTO_CLEAN", true);
        resultIntent.putExtras(isNotificationCleaner);
        String sizeTrashStr = SizeFormatter.formatSize(size);
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context.getApplicationContext(), 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification notification = new NotificationCompat.Builder(context)
                .setContentTitle(context.getString(StringIds2.title))
                .setContentText(context.getString(StringIds2.auto_cleaned) + " " + sizeTrashStr + " " + context.getString(StringIds2.trash_free))
                .setAutoCancel(true)
                .setSmallIcon(DrawableIds4.favicon)
                .setContentIntent(resultPendingIntent)
                .build();
        AppPrefs preferences = AppPrefs.getInstance(context.getApplicationContext());
        preferences.putString("SIZE_AUTO_CLEAN", sizeTrashStr);
        RemoteViews contentView;
        if (preferences.getBuildBphone(false)) {
            contentView = new RemoteViews(context.getApplicationContext().getPackageName(), LayoutIds3.notify_bphone);
        }
        else if (Build.VERSION.SDK_INT > 13) {
            contentView = new RemoteViews(context.getPackageName(), LayoutIds3.notify);
        } else {
            contentView = new RemoteViews(context.getPackageName(), LayoutIds3.notify_old_version);
        }
        contentView.setImageViewResource(IdRes2.imagenotify, DrawableIds4.bkavb);
        contentView.setTextViewText(IdRes2.texttitnotify, context.getString(StringIds2.title));
        contentView.setTextViewText(IdRes2.textnotify, context.getString(StringIds2.auto_cleaned) + " " + sizeTrashStr + " " + context.getString(StringIds2.trash_free));
        notification.contentIntent = resultPendingIntent;
        notification.contentView = contentView;
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(1415, notification);

    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            if (AppPrefs.getInstance(this.getApplicationContext()).getBoolean("AUTO_CLEAN", false)) {
                AutoCleanTask task = new AutoCleanTask(getApplicationContext());
                task.sizeCallback = new CleanSizeCallback(this);
                // A stored 0 means no recorded run, so the task starts. Example: a run 10 hours
                // ago gives 36,000,000 ms, which is below 86,400,000 ms (24 h). The task is then
                // marked as recently run and checked, and the callback gets 0.0 instead of
                // cleaning.
                long last_time = task.prefs.getLong("pre_lib_time_auto_clean");
                long currentTime = System.currentTimeMillis();
                // Skip the run if the last auto clean was less than a day ago
                if (last_time != 0L && currentTime - last_time < 86400000L) {
                    task.recentlyRun = true;
                    task.recentlyChecked = true;
                    task.sizeCallback.onCleanResult(0.0);
                } else {
                    task.start(true);
                }
            } else if (System.currentTimeMillis() - AppPrefs3.getInstance(this.getApplicationContext()).getLong("auto_check_trash_time") >= 86400000L) {
                AutoCleanTask task = new AutoCleanTask(getApplicationContext());
                task.thresholdCallback = new CleanThresholdCallback(this);
                long last_time = task.prefs.getLong("pre_lib_time_auto_clean");
                long currentTime = System.currentTimeMillis();
                // Even on this path, a clean within the last day suppresses the check, and the
                // threshold callback gets 0.0.
                if (last_time != 0L && currentTime - last_time < 86400000L) {
                    task.recentlyRun = true;
                    task.recentlyChecked = true;
                    task.thresholdCallback.onThresholdReached(0.0);
                } else {
                    task.start(false);
                }
            } else {
                // Neither path applies, so the service stops at once.
                this.stopSelf();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
