package com.braverex.mobile.bms.batman.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.braverex.mobile.bms.batman.AntiTheftHost;
import com.braverex.mobile.bms.batman.R;
import com.braverex.mobile.bms.batman.common.AntiTheftPreferencesManager;
import com.braverex.ui.activity.BMSActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

import unnamed.AppPrefs;
import unnamed.SafeboxLogin;

/**
 * The anti-theft panel of the main screen: log in with the anti-theft password, turn a command
 * off, set a PIN on the number pad (typed, then typed again), and ask for a trusted number, which
 * the server must confirm (its address is hidden, so the panel says it did not succeed).
 */
@RunWith(RobolectricTestRunner.class)
public class AntiTheftPanelTest {

    @Test
    public void panelLogsInSetsOptionsAndAPin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new AntiTheftHost(app);
        AppPrefs prefs = AppPrefs.getInstance(app);
        prefs.putBoolean("welcome", true);
        prefs.setCheckExistUserSuccess(true);
        AntiTheftPreferencesManager antiTheft = AntiTheftPreferencesManager.getInstance(app);

        BMSActivity main = Robolectric.buildActivity(BMSActivity.class).setup().get();
        main.findViewById(R.id.anti_theft_service_info).performClick();
        idle();
        AntiTheftFragment fragment = (AntiTheftFragment) main.getSupportFragmentManager().findFragmentByTag("anti_theft_fragment");
        assertTrue(fragment.isOpened() && fragment.isVisible());
        View panel = fragment.getView();
        assertEquals(View.VISIBLE, panel.findViewById(R.id.rl_anti_theft_login).getVisibility());

        ((EditText) panel.findViewById(R.id.edit_text_password)).setText(AntiTheftHost.PASSWORD);
        panel.findViewById(R.id.login_button).performClick();
        assertEquals(View.VISIBLE, panel.findViewById(R.id.rl_anti_theft_main).getVisibility());
        CheckBox scream = panel.findViewById(R.id.checkbox_scream);
        assertTrue(scream.isChecked());
        scream.performClick();
        assertFalse(antiTheft.isEnableFeature("SCREAMMODE"));

        // The PIN: the panel explains it, then the number pad asks for it twice.
        panel.findViewById(R.id.checkbox_pin_code).performClick();
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ShadowActivity.IntentForResult create = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(NumpadActivity.ACTION_CREATE_PIN, create.intent.getAction());
        NumpadActivity first = Robolectric.buildActivity(NumpadActivity.class, create.intent).setup().get();
        type(first, "2580");
        ShadowActivity.IntentForResult confirm = shadowOf(first).getNextStartedActivityForResult();
        NumpadActivity second = Robolectric.buildActivity(NumpadActivity.class, confirm.intent).setup().get();
        // Typed again on a keyboard, where each key is pressed and released.
        for (char digit : "2580".toCharArray()) {
            second.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + digit - '0'));
            second.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_0 + digit - '0'));
        }
        assertTrue(second.isFinishing());
        shadowOf(first).receiveResult(confirm.intent, shadowOf(second).getResultCode(), shadowOf(second).getResultIntent());
        assertTrue(first.isFinishing());
        shadowOf(main).receiveResult(create.intent, shadowOf(first).getResultCode(), shadowOf(first).getResultIntent());
        assertEquals("2580", antiTheft.getPinCode());
        assertTrue(((CheckBox) panel.findViewById(R.id.checkbox_pin_code)).isChecked());
        assertEquals(View.VISIBLE, panel.findViewById(R.id.layout_pin_code).getVisibility());
        // Back leaves the number pad.
        NumpadActivity again = Robolectric.buildActivity(NumpadActivity.class, create.intent).setup().get();
        again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(again.isFinishing());

        // The trusted number.
        prefs.putString("Have2PhoneNumber", "");
        panel.findViewById(R.id.checkbox_trusted_phone).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        find(input.getWindow().getDecorView(), EditText.class, null).setText("+84933333333");
        find(input.getWindow().getDecorView(), Button.class, app.getString(R.string.ok)).performClick();
        String failed = app.getString(R.string.unsuccess);
        SafeboxLogin.waitFor(() -> failed.equals(latestMessage()));
        assertEquals(failed, latestMessage());
        assertFalse(((CheckBox) panel.findViewById(R.id.checkbox_trusted_phone)).isChecked());
        assertEquals("", antiTheft.getTrustedNumber(""));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String latestMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
    }

    /** Types on the number pad as its keys are pressed. */
    private static void type(NumpadActivity numpad, String pin) throws Exception {
        Method listener = KeyboardView.class.getDeclaredMethod("getOnKeyboardActionListener");
        listener.setAccessible(true);
        KeyboardView.OnKeyboardActionListener keys = (KeyboardView.OnKeyboardActionListener)
                listener.invoke(numpad.findViewById(R.id.numpad_view));
        for (char digit : pin.toCharArray()) {
            keys.onPress(KeyEvent.KEYCODE_0 + digit - '0');
            keys.onRelease(KeyEvent.KEYCODE_0 + digit - '0');
        }
        idle();
    }

    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.contentEquals(((TextView) view).getText()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
