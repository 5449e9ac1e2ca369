package com.braverex.safebox.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppUtils;
import unnamed.PrefStore;
import unnamed.StringIds;

/** A locked app's PIN screen: the stored PIN typed on its keypad unlocks the app, a wrong one is refused. */
@RunWith(RobolectricTestRunner.class)
public class LockAppPINTest {

    private static final String LOCKED = "com.example.chat";

    /** Presses the keypad keys labelled with the digits, sending their key codes as the keypad does. */
    private static void type(LockAppPINActivity screen, String digits) {
        for (char digit : digits.toCharArray()) {
            for (Keyboard.Key key : screen.keyboard.getKeys()) {
                if (key.label != null && key.label.toString().equals(String.valueOf(digit))) {
                    screen.passwordInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key.codes[0]));
                }
            }
        }
    }

    @Test
    public void storedPinUnlocksAndWrongPinIsRefused() {
        Application app = RuntimeEnvironment.getApplication();
        PrefStore.getInstance(app).putString2("KEY_PIN_HASH", AppUtils.md5Hex("2580".getBytes()));
        Intent intent = new Intent(app, LockAppPINActivity.class).putExtra("package_name", LOCKED);

        LockAppPINActivity screen = Robolectric.buildActivity(LockAppPINActivity.class, intent).setup().get();
        type(screen, "1111");
        assertEquals("1111", screen.passwordInput.getText().toString());
        screen.loginOkView.performClick();
        assertFalse(screen.isFinishing());
        assertEquals("", screen.passwordInput.getText().toString());
        assertEquals(app.getString(StringIds.wrong_pass), ShadowToast.getTextOfLatestToast());

        ProtectService.lockedPackage = "";
        type(screen, "2580");
        screen.loginOkView.performClick();
        assertTrue(screen.isFinishing());
        assertEquals(LOCKED, ProtectService.lockedPackage);
    }
}
