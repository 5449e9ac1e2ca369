package com.braverex.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.braverex.mobile.bms.batman.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import unnamed.AppPrefs;
import unnamed.SafeboxLogin;

/** The login screen refuses a wrong password (offline) and accepts the one whose salted hash is stored. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void wrongPasswordIsRefusedStoredPasswordLogsIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SafeboxLogin.forgetOpenDatabases(AppPrefs.class);
        AppPrefs prefs = AppPrefs.getInstance(app);
        prefs.putString("HavePhoneNumber", "0912345678");
        prefs.putString("MD5Pass", SafeboxLogin.passwordHash("s3cret"));
        prefs.putInt("LoginOk", 0);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText password = (EditText) login.findViewById(R.id.edtActLoginPassword);

        password.setText("guess");
        login.findViewById(R.id.btnLoginAct_Login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(login.isFinishing());
        assertEquals(0, prefs.getInt("LoginOk", 0));
        assertEquals("", password.getText().toString());
        assertEquals(app.getString(R.string.wrong_pass), toastText());

        password.setText("s3cret");
        login.findViewById(R.id.btnLoginAct_Login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, prefs.getInt("LoginOk", 0));
        assertTrue(login.isFinishing());
        assertEquals(app.getString(R.string.login_success), toastText());
    }

    private static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        return ((TextView) toast.getView().findViewById(R.id.content_textview)).getText().toString();
    }
}
