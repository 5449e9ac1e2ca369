/*
 * Periodic check that reads the foreground package and starts the lock screen when it is a locked
 * app entered from another package. ProtectService.lockedPackage records the last package seen, so
 * an app is locked once per entry. With X locked, leaving X for launcher L sets lockedPackage to L
 * in the second branch, and returning to X then passes the first branch. While X stays in front, X
 * equals lockedPackage and neither branch acts.
 */
package unnamed;

import com.braverex.safebox.applock.ProtectService;

public final class AppLockCheckRunnable implements Runnable {
    final ProtectService service;
    final PrefStore prefs;
    final boolean logEnabled;

    public AppLockCheckRunnable(ProtectService protectService, PrefStore prefStore, boolean debugLog) {
        service = protectService;
        prefs = prefStore;
        logEnabled = debugLog;
    }

    public final void run() {
        // Exceptions are caught and printed so none escapes run().
        try {
            if (prefs.getBoolean("isScreenOFF", false)) {
                ProtectService.scheduler.shutdown();
            }

            String foreground = AppLockHelper.getForegroundPackage(service.context);
            AppItem2 app = AppLockManager.findLockedApp(service.context, foreground);
            // This app's own package, the system UI and the launcher are excluded, so they never
            // trigger the lock screen.
            if (!foreground.equals("") && ProtectService.skipCheck && app != null
                    && !foreground.equals(ProtectService.lockedPackage)
                    && !foreground.equals(service.context.getPackageName())
                    && !foreground.equals("com.android.systemui")
                    && !foreground.equals(AppLockHelper.getLauncherPackage(service.context))) {

                if (logEnabled) {
                    WidgetHelper.appendBmsLog("SafeBox::Start Lock App::" + foreground + "::" + AppLockHelper.getLauncherPackage(service.context));
                }

                // The last argument is true only when the fake-lock state stored for the package
                // is 1.
                AppLockHelper.applyLock(service.context, foreground, AppLockManager.getFakeLockState(foreground) == 1);
            } else if (!foreground.equals("") && !foreground.equals(service.context.getPackageName()) && !foreground.equals(ProtectService.lockedPackage)) {
                ProtectService.skipCheck = true;
                ProtectService.lockedPackage = foreground;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
