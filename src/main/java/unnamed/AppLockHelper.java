package unnamed;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Process;

import com.braverex.safebox.applock.BkavLockActivity;
import com.braverex.safebox.applock.BkavPhoneUnlockReceiver;
import com.braverex.safebox.applock.LockAppPINActivity;
import com.braverex.safebox.applock.LockAppPatternActivity;
import com.braverex.safebox.applock.LockAppReceiver;
import com.braverex.safebox.applock.LockFakeCrashActivity;
import com.braverex.safebox.applock.ProtectService;
import com.braverex.safebox.applock.ScreenReceiver;

/**
 * App-lock helpers shared by the lock screens, the protection service and its receivers: starting
 * the protection, finding the app in front, bringing up the lock screen of the chosen lock type
 * (or the fake crash screen), and closing a locked app.
 */
public final class AppLockHelper {
    /** The transparent full-screen dialog that AppLockScreen keeps up. */
    public static Dialog lockDialog;

    /** How far back the usage events are read to find the app in front. */
    private static final long FOREGROUND_WINDOW_MS = 60 * 60 * 1000L;

    private static boolean receiversRegistered;

    private AppLockHelper() {
    }

    /**
     * Starts ProtectService and registers the screen receivers: screen on/off broadcasts reach
     * only receivers registered at run time.
     */
    public static synchronized void startProtection(Context context) {
        if (context == null) {
            return;
        }
        Context appContext = context.getApplicationContext();
        if (appContext == null) {
            appContext = context;
        }
        if (!receiversRegistered) {
            IntentFilter screenFilter = new IntentFilter();
            screenFilter.addAction(Intent.ACTION_SCREEN_ON);
            screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
            appContext.registerReceiver(new ScreenReceiver(), screenFilter);
            appContext.registerReceiver(new BkavPhoneUnlockReceiver(),
                    new IntentFilter(Intent.ACTION_SCREEN_OFF));
            receiversRegistered = true;
        }
        appContext.startService(new Intent(appContext, ProtectService.class));
    }

    /**
     * Reads the locked apps again, records whether any is locked and, if so, starts the
     * protection.
     */
    public static void refreshLockState(Context context) {
        AppLockManager.refreshLockedApps(context);
        boolean hasApp = !AppLockManager.loadLockedApps(context).isEmpty();
        PrefStore.getInstance(context).putBoolean("key_protect_has_app", hasApp);
        if (hasApp) {
            startProtection(context);
        }
    }

    /** Whether this app may read the usage stats (always true before Lollipop). */
    public static boolean isUsageAccessGranted(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return true;
        }
        try {
            AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                    Process.myUid(), context.getPackageName());
            return mode == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            return false;
        }
    }

    /** The package of the app in front, or "" when it cannot be told. */
    public static String getForegroundPackage(Context context) {
        String result = "";
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                return am.getRunningTasks(1).get(0).topActivity.getPackageName();
            }
            UsageStatsManager usageStatsManager =
                    (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            long now = System.currentTimeMillis();
            UsageEvents events = usageStatsManager.queryEvents(now - FOREGROUND_WINDOW_MS, now);
            UsageEvents.Event event = new UsageEvents.Event();
            long latest = -1;
            while (events != null && events.hasNextEvent()) {
                events.getNextEvent(event);
                if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND
                        && event.getTimeStamp() >= latest) {
                    latest = event.getTimeStamp();
                    result = event.getPackageName();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result == null ? "" : result;
    }

    public static String getLauncherPackage(Context context) {
        return WidgetHelper.getHomeLauncherPackage(context);
    }

    /**
     * Brings up the lock for a locked app: the fake crash screen when fake is set, else the lock
     * screen of the chosen lock type (a pattern or PIN type with no pattern or PIN made yet falls
     * back to the password).
     */
    public static void applyLock(Context context, String packageName, boolean fake) {
        Intent intent;
        if (fake) {
            intent = new Intent(context, LockFakeCrashActivity.class);
            intent.putExtra("app_name", getAppLabel(context, packageName));
        } else {
            PrefStore prefs = PrefStore.getInstance(context);
            String lockType = prefs.getString(context.getString(StringIds.key_preference_lock_type), "Password");
            if (lockType.equals("Pattern") && !prefs.getString("KEY_PATTERN_HASH", "").equals("")) {
                intent = new Intent(context, LockAppPatternActivity.class);
            } else if (lockType.equals("PIN") && !prefs.getString("KEY_PIN_HASH", "").equals("")) {
                intent = new Intent(context, LockAppPINActivity.class);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                intent = new Intent(context, LockAppReceiver.class);
            } else {
                intent = new Intent(context, BkavLockActivity.class);
            }
        }
        intent.putExtra("package_name", packageName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /** Leaves a locked app: goes to the home screen and ends the app's background processes. */
    public static void closeLockedApp(Context context, String packageName) {
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(home);
        if (packageName != null && !packageName.equals("")) {
            try {
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                am.killBackgroundProcesses(packageName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** Leaving the safebox login while a lock is pending closes the app as a locked one. */
    public static void handleExit(Context context, String packageName) {
        closeLockedApp(context, packageName);
    }

    /**
     * Performs the delete that AppLockedProvider deferred until the user unlocked: removes the
     * rows of the lockapp table that the caller's selection names.
     */
    public static int deleteLockedRows(Context context, Uri uri, String selection, String[] selectionArgs) {
        int count = AppLockManager.getInstance(context).getWritableDatabase()
                .delete(AppLockManager.TABLE, selection, selectionArgs);
        AppLockManager.refreshLockedApps(context);
        context.getContentResolver().notifyChange(uri, null);
        return count;
    }

    private static String getAppLabel(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            return pm.getApplicationLabel(info).toString();
        } catch (Exception e) {
            return packageName;
        }
    }
}
