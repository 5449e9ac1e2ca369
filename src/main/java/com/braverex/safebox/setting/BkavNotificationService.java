/*
 * Cancels notifications posted by other apps, when a shared flag asks for it, through a
 * NotificationListenerService that the caller passes in.
 */
package com.braverex.safebox.setting;

import android.content.Context;
import android.os.Build;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import unnamed.ImportState;

public class BkavNotificationService {
    // Cancels notifications of other apps while the flag is set
    public static void handleNotify(Context mContext,
                                    NotificationListenerService mService, StatusBarNotification mSbn) {
        // Nothing is cancelled unless ImportState.cancelNotifications is true; the flag is read on
        // each call.
        if (!ImportState.cancelNotifications)
            return;
        // Notifications from this fixed package and from the app itself are left alone.
        if (mSbn.getPackageName().equals("com.braverex.bpb.main"))
            return;
        if (mSbn.getPackageName().equals(mContext.getPackageName()))
            return;

        // API 20 and later cancel by notification key; older versions use the package, tag and id
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            mService.cancelNotification(mSbn.getKey());
        } else {
            mService.cancelNotification(mSbn.getPackageName(), mSbn.getTag(), mSbn.getId());
        }
    }
}
