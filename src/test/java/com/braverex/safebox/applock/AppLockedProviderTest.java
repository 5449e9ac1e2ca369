package com.braverex.safebox.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;

import com.braverex.ui.activity.BMSActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppLockManager;
import unnamed.AppPrefs;
import unnamed.AppUtils;
import unnamed.PrefStore;
import unnamed.ResourceIds5;
import unnamed.SafeboxLogin;
import unnamed.StringIds;

/** The locked-app provider: a delete waits for the unlock; without a safebox password it serves nothing. */
@RunWith(RobolectricTestRunner.class)
public class AppLockedProviderTest {

    private static final Uri LOCKED = Uri.parse("content://com.braverex.bms.applocked/locked_app");
    private static final String CHAT = "com.example.chat";
    private static final String NOTES = "com.example.notes";

    private Application app;

    @Before
    public void setUp() throws Exception {
        AppLockTest.forgetLockedApps();
        app = RuntimeEnvironment.getApplication();
        AppLockTest.install(app, CHAT, "Chat");
        AppLockTest.install(app, NOTES, "Notes");
    }

    private void lock(String packageName) {
        ContentValues values = new ContentValues();
        values.put("package_name", packageName);
        app.getContentResolver().insert(LOCKED, values);
    }

    @Test
    public void deleteWaitsForTheUnlock() {
        SafeboxLogin.openFromMenu(ResourceIds5.lockapp_private_button);
        PrefStore prefs = PrefStore.getInstance(app);
        prefs.putString(app.getString(StringIds.key_preference_lock_type), "PIN");
        prefs.putString("KEY_PIN_HASH", AppUtils.md5Hex("4682".getBytes()));
        lock(CHAT);
        lock(NOTES);
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the menu started before
        }

        assertEquals(0, app.getContentResolver().delete(LOCKED, "package_name=?", new String[]{CHAT}));
        assertNotNull(AppLockManager.findLockedApp(app, CHAT));
        Intent unlock = shadowOf(app).getNextStartedActivity();
        assertEquals(LockAppPINActivity.class.getName(), unlock.getComponent().getClassName());

        LockAppPINActivity screen = Robolectric.buildActivity(LockAppPINActivity.class, unlock).setup().get();
        LockAppPINTest.type(screen, "4682");
        screen.loginOkView.performClick();
        assertTrue(screen.isFinishing());
        assertNull(AppLockManager.findLockedApp(app, CHAT));
        assertNotNull(AppLockManager.findLockedApp(app, NOTES));
    }

    @Test
    public void withoutSafeboxPasswordItServesNothingAndInsertOpensTheApp() {
        AppPrefs.getInstance(app).putString("MD5Pass", "");
        lock(CHAT);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(BMSActivity.class.getName(), started.getComponent().getClassName());
        assertNull(app.getContentResolver().query(LOCKED, null, null, null, null));
    }
}
