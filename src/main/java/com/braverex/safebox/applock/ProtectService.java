/*
 * Runs in the background and, on each start, replaces a shared single-thread scheduler with a new
 * one that runs AppLockCheckRunnable repeatedly. Its static fields scheduler, lockedPackage,
 * lockActive and skipCheck are state shared across this package: the lock screens write
 * lockedPackage and skipCheck, and ScreenReceiver shuts the scheduler down. START_STICKY asks the
 * system to recreate the service after it is killed, and onDestroy calls startProtection.
 */
package com.braverex.safebox.applock;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import unnamed.AppLockHelper;
import unnamed.AppLockCheckRunnable;
import unnamed.AppLockManager;
import unnamed.PrefStore;
import unnamed.WidgetHelper;
import unnamed.AppPrefs;

public class ProtectService extends Service {

    PrefStore preferences;
    AppLockManager lockManager;

    /**
     * Static so ScreenReceiver can shut it down on screen off; onStartCommand replaces it every
     * time it runs.
     */
    public static ScheduledExecutorService scheduler;
    /**
     * Set by the lock screens to the package just unlocked, and reset to an empty string by the
     * fake-crash screen.
     */
    public static String lockedPackage = "";

    public static boolean lockActive = true;
    /**
     * Starts true; each lock screen sets it false when it unlocks an app.
     */
    public static boolean skipCheck = true;

    final String installedAppDetailsClass = "com.android.settings.applications.InstalledAppDetails";
    final String[] deviceAdminClasses = new String[]{"com.android.settAdminAddings.Device",
            "com.android.settings.DeviceAdminAdd", "com.android.settings.DeviceAdminSettings"};
    final String resolverActivity = "com.android.internal.app.ResolverActivity";
    final String bkavLockActivity = "com.braverex.bpb.login.BkavLockActivity";
    final String systemUiPackage = "com.android.systemui";
    public Context context;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        context = this;
        PrefStore pre = PrefStore.getInstance(context);
        AppPrefs settings = AppPrefs.getInstance(this.context);
        boolean isActiveLockBmsMessage = settings.getBuildLog(false);

        // Ghi log
        if (isActiveLockBmsMessage)
            WidgetHelper.appendBmsLog("SafeBox::LockApp Service On Start");

        // shutdown lets a running check finish but cancels later periodic runs, so repeated starts
        // do not leave two checkers running.
        try {

            // ScheduledExecutorService dùng để lên lịch cho nhiệm vụ (schedule commands) thực hiện định kỳ
            if (scheduler != null)
                // Shutdown scheduler executor service
                scheduler.shutdown();

        } catch (RuntimeException e1) {
            e1.printStackTrace();
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        try {

            scheduler = Executors.newSingleThreadScheduledExecutor();

            // Kiểm tra định kỳ, mỗi lần cách nhau 500 ms
            Runnable runnable = new AppLockCheckRunnable(this, pre, isActiveLockBmsMessage);
            // First run is immediate. Each later run starts 500 ms after the previous one ends, so
            // a slow check delays the next rather than overlapping it.
            scheduler.scheduleWithFixedDelay(runnable, 0, 500,
                    TimeUnit.MILLISECONDS);

        } catch (RuntimeException e1) {
            e1.printStackTrace();
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        // Sticky restart means onStartCommand may later run with a null intent; the intent is not
        // read here.
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        // Both singletons are fetched before super.onCreate.
        lockManager = AppLockManager.getInstance(this);
        preferences = PrefStore.getInstance(this);
        super.onCreate();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Calls startProtection when the service is destroyed; any exception is printed and
            // swallowed.
            AppLockHelper.startProtection(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
