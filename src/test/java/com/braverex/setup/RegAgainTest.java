package com.braverex.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;

import com.braverex.mobile.bms.batman.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.AppPrefs;
import unnamed.SafeboxLogin;
import unnamed.StringIds;

/**
 * Using the old activation again: with no activation server the screen shows the code's own
 * connection-error answer and stays open, and the account is not marked active.
 */
@RunWith(RobolectricTestRunner.class)
public class RegAgainTest {

    @Test
    public void noServerShowsConnectionError() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppPrefs prefs = AppPrefs.getInstance(app);
        prefs.putString("HavePhoneNumber", "0912345678");
        Intent intent = new Intent(app, RegAgainActivity.class)
                .putExtra("bms.main.help_title", "Activation")
                .putExtra("bms.main.help_content", "Use your <b>earlier</b> activation.");
        RegAgainActivity screen = Robolectric.buildActivity(RegAgainActivity.class, intent).setup().get();
        screen.findViewById(R.id.btnActRegAgain).performClick();

        String expected = app.getString(StringIds.connection_error);
        SafeboxLogin.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog() != screen.progressDialog);
        AlertDialog answer = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(answer);
        assertEquals(expected, shadowOf(answer).getMessage().toString());
        assertFalse(screen.isFinishing());
        assertFalse(prefs.getBoolean("active", false));
    }
}
