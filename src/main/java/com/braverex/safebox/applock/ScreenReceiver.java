/*
 * Handles screen-off and screen-on broadcasts for app locking. On screen off, if either protection
 * preference is set, it cancels any alarm aimed at ProtectService and starts the service. In every
 * case it then marks isScreenOFF and shuts down the service's scheduler. On screen on, it restarts
 * protection and clears the flag. Then, if stored app ids exist and a lock key is saved, it finds
 * the foreground package and locks it when lock-on-screen-off is enabled and the package is in the
 * locked list.
 */
package com.braverex.safebox.applock;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import unnamed.AppLockHelper;
import unnamed.AppLockManager;
import unnamed.PrefKeys;
import unnamed.AppIdReader;
import unnamed.PrefStore;

// Lớp xử lý đắt và tắt màn hình
public class ScreenReceiver extends BroadcastReceiver {

    public static String foregroundPackage;
    String topClassName;
    String protectKey;
    PrefStore preferences;
    AppLockManager lockManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Reset on every broadcast, so a value from an earlier event is never reused; it stays
        // empty if detection finds nothing.
        foregroundPackage = "";
        preferences = PrefStore.getInstance(context);
        boolean protectActive = preferences.getBoolean(protectKey, false);
        // Either this flag or the protectKey flag is enough to restart the service on screen off.
        boolean hasAppProtected = preferences.getBoolean("key_protect_has_app", false);
        String action = intent.getAction();

        // Màn hình tắt: hủy alarm và khởi động ProtectService
        if (action.equals(Intent.ACTION_SCREEN_OFF)) {
            try {

                if (protectActive || hasAppProtected) {
                    Context appContext = context.getApplicationContext();

                    // Tạo một pendingIntent để gửi service
                    PendingIntent pending = PendingIntent.getService(appContext, 0,
                            new Intent(appContext, ProtectService.class), 0);

                    AlarmManager alarm = (AlarmManager) appContext.getSystemService(Context.ALARM_SERVICE);

                    // cancel matches by intent equality, so it removes any alarm holding an
                    // equivalent service intent with request code 0.
                    alarm.cancel(pending);

                    context.startService(new Intent(context, ProtectService.class));
                }
                // Recorded even when no protection is active, then the scheduler is stopped, which
                // pauses periodic checks until the next start.
                preferences.putBoolean("isScreenOFF", true);
                // Dừng scheduler khi tắt màn hình
                ProtectService.scheduler.shutdown();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (action.equals(Intent.ACTION_SCREEN_ON)) {
            try {
                Context appContext = context.getApplicationContext();

                getClass().getName();

                // Protection is restarted before any lock decision, whether or not app ids exist.
                AppLockHelper.startProtection(appContext);

                preferences.putBoolean("isScreenOFF", false);
                // With no stored app ids, the screen-on path ends after restarting protection.
                if (AppIdReader.readAppId(context).length == 0) {

                    // Mảng rỗng thì không làm gì
                } else {
                    lockManager = AppLockManager.getInstance(context);
                    // Chỉ tiếp tục khi khóa này có giá trị
                    if (!preferences.getString(PrefKeys.LOCK_KEY, "")
                            .equals("")) {

                        // Lấy tên ứng dụng đang mở
                        ActivityManager am = (ActivityManager) context
                                .getSystemService(Context.ACTIVITY_SERVICE);
                        if (Build.VERSION.SDK_INT < 21) {

                            // Below API 21, getRunningTasks(1) returns the top task, and its top
                            // activity gives both package and class.
                            foregroundPackage = am.getRunningTasks(1).get(0).topActivity
                                    .getPackageName();
                            topClassName = am.getRunningTasks(1).get(0).topActivity
                                    .getClassName();
                        } else {
                            // From API 21, usage access must be granted; without it
                            // foregroundPackage stays empty and no app is locked.
                            if (AppLockHelper.isUsageAccessGranted(context)) {
                                UsageStatsManager mUsageStatsManager = (UsageStatsManager) context
                                        .getSystemService(Context.USAGE_STATS_SERVICE);
                                long time = System.currentTimeMillis();
                                // Only daily buckets used within the last 1000 ms are returned, so
                                // the list may be empty.
                                List stats = mUsageStatsManager.queryUsageStats(
                                        UsageStatsManager.INTERVAL_DAILY, time - 1000, time);

                                if (stats != null) {
                                    SortedMap mySortedMap = new TreeMap<>();
                                    for (UsageStats usageStats : (List<UsageStats>) stats) {
                                        // Keyed by last-used time, so lastKey is the most recent.
                                        // Example: entries at 100 for a and 250 for b give b.
                                        // Equal times overwrite, keeping the entry seen later.
                                        mySortedMap.put(usageStats.getLastTimeUsed(), usageStats);
                                    }
                                    if (!mySortedMap.isEmpty()) {
                                        foregroundPackage = ((UsageStats) mySortedMap.get(mySortedMap
                                                .lastKey())).getPackageName();

                                    }
                                }
                            }
                        }

                        // Xóa cờ
                        BkavPhoneUnlockReceiver.isRegistered = false;

                        // Nếu tùy chọn "lock when screen off" được bật, lock app
                        if (this.preferences.getBoolean("KEY_LOCK_WHEN_SCREEN_OFF", false)) {
                            // Kiểm tra xem có phải đang ở trong danh sách app lock
                            if (AppLockManager.findLockedApp(context, foregroundPackage) != null)
                                AppLockHelper.applyLock(context, foregroundPackage, false);
                        }
                    }
                }
            } catch (RuntimeException e1) {
                e1.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }

        }
    }

}
