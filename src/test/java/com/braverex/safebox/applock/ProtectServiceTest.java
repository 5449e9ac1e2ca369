package com.braverex.safebox.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.accessibility.AccessibilityEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowUsageStatsManager;

import unnamed.AppPrefs;
import unnamed.PrefStore;
import unnamed.ResourceIds5;
import unnamed.SafeboxLogin;

/**
 * The protection service, the accessibility service and the screen-off receiver bring up the lock
 * screen of a locked app that is in front.
 */
@RunWith(RobolectricTestRunner.class)
public class ProtectServiceTest {

    static final String CHAT = "com.example.chat";
    static final String NOTES = "com.example.notes";

    @Before
    public void setUp() throws Exception {
        AppLockTest.forgetLockedApps();
        ProtectService.lockedPackage = "";
        ProtectService.skipCheck = true;
    }

    @After
    public void stopChecks() {
        if (ProtectService.scheduler != null) {
            ProtectService.scheduler.shutdownNow();
        }
    }

    /**
     * Logs in, opens the lock-app screen from the safebox menu, locks the app through the provider
     * and returns the protection service that locking started.
     */
    static ProtectService lockAndProtect(Application app, String packageName) {
        AppLockTest.install(app, CHAT, "Chat");
        AppLockTest.install(app, NOTES, "Notes");
        Intent opened = SafeboxLogin.openFromMenu(ResourceIds5.lockapp_private_button);
        Robolectric.buildActivity(AppLockerActivity.class, opened).setup();
        ContentValues values = new ContentValues();
        values.put("package_name", packageName);
        app.getContentResolver().insert(Uri.parse("content://com.braverex.bms.applocked/locked_app"), values);
        Intent start = null;
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            if (ProtectService.class.getName().equals(started.getComponent().getClassName())) {
                start = started;
            }
        }
        return Robolectric.buildService(ProtectService.class, start).create().startCommand(0, 1).get();
    }

    /** The app comes to the front, as the usage stats tell it. */
    static void bringToFront(Application app, String packageName) {
        UsageStatsManager usage = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
        shadowOf(usage).addEvent(ShadowUsageStatsManager.EventBuilder.buildEvent()
                .setPackage(packageName)
                .setTimeStamp(System.currentTimeMillis() - 100)
                .setEventType(UsageEvents.Event.MOVE_TO_FOREGROUND)
                .build());
    }

    /** Waits up to the given seconds of wall time for the next activity that the service starts. */
    static Intent nextLockScreen(Application app, int seconds) throws Exception {
        for (long end = System.nanoTime() + seconds * 1_000_000_000L; System.nanoTime() < end; ) {
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null && started.getComponent() != null
                    && started.getComponent().getPackageName().equals(app.getPackageName())) {
                return started;
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void lockedAppInFrontBringsUpItsLockScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        lockAndProtect(app, CHAT);
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the menu and the lock screen started before
        }

        bringToFront(app, NOTES);
        Thread.sleep(1200);
        assertNull(nextLockScreen(app, 3));

        bringToFront(app, CHAT);
        Intent lock = nextLockScreen(app, 60);
        assertEquals(LockAppReceiver.class.getName(), lock.getComponent().getClassName());
        assertEquals(CHAT, lock.getStringExtra("package_name"));

        // The lock screen is in front; unlocked, the app stays open until another app has been.
        bringToFront(app, app.getPackageName());
        Thread.sleep(600);
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the lock screen, asked for again until it was in front
        }
        AppPrefs.getInstance(app).putString("MD5Pass", SafeboxLogin.passwordHash("tulip42"));
        LockAppReceiver screen = Robolectric.buildActivity(LockAppReceiver.class, lock).setup().get();
        screen.passwordInput.setText("tulip42");
        screen.findViewById(ResourceIds5.login_ok).performClick();
        assertTrue(screen.isFinishing());
        bringToFront(app, CHAT);
        Thread.sleep(1200);
        assertNull(nextLockScreen(app, 3));
        bringToFront(app, NOTES);
        Thread.sleep(1200);
        bringToFront(app, CHAT);
        assertEquals(CHAT, nextLockScreen(app, 60).getStringExtra("package_name"));
    }

    @Test
    public void lockedAppWindowSeenByTheAccessibilityServiceBringsUpItsLockScreenOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        lockAndProtect(app, CHAT);
        ProtectService.scheduler.shutdownNow();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the menu started before
        }
        SafeBoxAccessibilityService.lastPackage = "";
        SafeBoxAccessibilityService service = Robolectric.setupService(SafeBoxAccessibilityService.class);

        service.onAccessibilityEvent(windowOf(NOTES));
        assertNull(shadowOf(app).getNextStartedActivity());
        service.onAccessibilityEvent(windowOf(CHAT));
        Intent lock = shadowOf(app).getNextStartedActivity();
        assertEquals(LockAppReceiver.class.getName(), lock.getComponent().getClassName());
        assertEquals(CHAT, lock.getStringExtra("package_name"));
        // Further windows of the same app do not lock it again.
        service.onAccessibilityEvent(windowOf(CHAT));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private static AccessibilityEvent windowOf(String packageName) {
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName(packageName);
        event.setClassName(packageName + ".Main");
        return event;
    }

    @Test
    public void withLockOnScreenOffTheAppInFrontIsLockedWhenTheScreenGoesOff() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        lockAndProtect(app, CHAT);
        ProtectService.scheduler.shutdownNow();
        PrefStore.getInstance(app).putBoolean("KEY_LOCK_WHEN_SCREEN_OFF", true);
        bringToFront(app, CHAT);
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the menu started before
        }

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        SafeboxLogin.idle();
        Intent lock = shadowOf(app).getNextStartedActivity();
        assertEquals(LockAppReceiver.class.getName(), lock.getComponent().getClassName());
        assertEquals(CHAT, lock.getStringExtra("package_name"));
    }
}
