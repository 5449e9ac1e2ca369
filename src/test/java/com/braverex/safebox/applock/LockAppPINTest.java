package com.braverex.safebox.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import java.security.Security;

import unnamed.AppLockHelper;
import unnamed.AppUtils;
import unnamed.PrefStore;
import unnamed.ResourceIds5;
import unnamed.SafeboxLogin;
import unnamed.StringIds;

/**
 * A locked app's PIN screen, from the app's start: the stored PIN typed on its keypad unlocks the
 * app, a wrong one is refused, an enrolled finger unlocks it too.
 */
@RunWith(RobolectricTestRunner.class)
public class LockAppPINTest {

    private static final String LOCKED = "com.example.chat";

    /** Touches the keypad keys labelled with the digits. */
    public static void type(LockAppPINActivity screen, String digits) {
        KeyboardView keys = (KeyboardView) screen.findViewById(ResourceIds5.keyboard_view);
        for (char digit : digits.toCharArray()) {
            for (Keyboard.Key key : keys.getKeyboard().getKeys()) {
                if (key.label != null && key.label.toString().equals(String.valueOf(digit))) {
                    float x = keys.getPaddingLeft() + key.x + key.width / 2f;
                    float y = keys.getPaddingTop() + key.y + key.height / 2f;
                    long now = SystemClock.uptimeMillis();
                    keys.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                    keys.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
                }
            }
        }
    }

    @After
    public void removeKeyStore() {
        Security.removeProvider("AndroidKeyStore");
    }

    @Before
    public void setUp() throws Exception {
        AppLockTest.forgetLockedApps();
        ProtectService.lockedPackage = "";
    }

    /**
     * Logs in, keeps the PIN as the settings store it, locks the app through the provider and
     * opens its lock screen as the protection does.
     */
    private static Intent lockScreen(Application app) {
        SafeboxLogin.openFromMenu(ResourceIds5.lockapp_private_button);
        PrefStore prefs = PrefStore.getInstance(app);
        prefs.putString(app.getString(StringIds.key_preference_lock_type), "PIN");
        prefs.putString("KEY_PIN_HASH", AppUtils.md5Hex("2580".getBytes()));
        AppLockTest.install(app, LOCKED, "Chat");
        ContentValues values = new ContentValues();
        values.put("package_name", LOCKED);
        app.getContentResolver().insert(Uri.parse("content://com.braverex.bms.applocked/locked_app"), values);
        AppLockHelper.applyLock(app, LOCKED, false);
        Intent started;
        do {
            started = shadowOf(app).getNextStartedActivity();
        } while (!started.getComponent().getPackageName().equals(app.getPackageName()));
        assertEquals(LockAppPINActivity.class.getName(), started.getComponent().getClassName());
        return started;
    }

    @Test
    public void storedPinUnlocksAndWrongPinIsRefused() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = lockScreen(app);

        LockAppPINActivity screen = Robolectric.buildActivity(LockAppPINActivity.class, intent).setup().get();
        type(screen, "1111");
        assertEquals("1111", screen.passwordInput.getText().toString());
        screen.loginOkView.performClick();
        assertFalse(screen.isFinishing());
        assertEquals("", screen.passwordInput.getText().toString());
        assertEquals(app.getString(StringIds.wrong_pass), ShadowToast.getTextOfLatestToast());

        type(screen, "2580");
        screen.loginOkView.performClick();
        assertTrue(screen.isFinishing());
        assertEquals(LOCKED, ProtectService.lockedPackage);
    }

    @Test
    public void enrolledFingerUnlocks() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowFingerprintManager fingerprints = Shadow.extract(app.getSystemService(Context.FINGERPRINT_SERVICE));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setIsDeviceSecure(true);
        Security.addProvider(new FakeAndroidKeyStore());
        Intent intent = lockScreen(app);

        LockAppPINActivity screen = Robolectric.buildActivity(LockAppPINActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(ResourceIds5.iv_fingerprint).getVisibility());
        fingerprints.authenticationSucceeds();
        assertTrue(screen.isFinishing());
        assertEquals(LOCKED, ProtectService.lockedPackage);
        assertEquals(app.getString(StringIds.pl_fingerprint_success), ShadowToast.getTextOfLatestToast());
    }
}
