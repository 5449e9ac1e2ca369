package com.braverex.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.TextView;

import com.braverex.mobile.bms.batman.R;
import com.braverex.start.StartApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.AppPrefs;
import unnamed.LicenceServer;
import unnamed.SafeboxLogin;
import unnamed.ServerConfig;

/**
 * A licence key typed on the account screen that the main screen opens for a registered number with no
 * password yet: the licence server (its stand-in refuses every key) answers, and the screen says so; the
 * licence stays as it was. Offline, the screen asks for a network instead.
 */
@RunWith(RobolectricTestRunner.class)
public class LicenceKeyTest {

    private Application app;
    private LicenceServer server;
    private AppPrefs prefs;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        SafeboxLogin.forgetOpenDatabases(AppPrefs.class);
        prefs = SafeboxLogin.registeredUser(app);
        prefs.putString("MD5Pass", "");
        SafeboxLogin.finishSetup(app);
        server = new LicenceServer();
        ServerConfig.keyVerifyUrl = server.url();
    }

    @After
    public void tearDown() {
        server.stop();
        ServerConfig.keyVerifyUrl = null;
    }

    private Account openAccountScreen() throws Exception {
        return (Account) StartApp.front(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    private static void enterKey(Account account) {
        ((EditText) account.findViewById(R.id.edtAccountKey1)).setText("AB12");
        ((EditText) account.findViewById(R.id.edtAccountKey2)).setText("CD34");
        ((EditText) account.findViewById(R.id.edtAccountKey3)).setText("EF56");
        account.findViewById(R.id.btnAccountSubmitKey).performClick();
    }

    @Test
    public void theServerRefusesTheKeyAndTheLicenceStaysAsItWas() throws Exception {
        Account account = openAccountScreen();
        long licenceEnd = prefs.getLong("date_end", 0L);
        enterKey(account);
        SafeboxLogin.waitFor(() -> !Account.getProgressDialog(account).isShowing());
        assertEquals(app.getString(R.string.register_failse_by_user), message(ShadowAlertDialog.getLatestAlertDialog()));
        assertFalse(prefs.getBoolean("active", false));
        assertEquals(licenceEnd, prefs.getLong("date_end", 0L));
    }

    @Test
    public void offlineTheScreenAsksForANetwork() throws Exception {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Account account = openAccountScreen();
        enterKey(account);
        assertEquals(app.getString(R.string.no_network), message(ShadowAlertDialog.getLatestAlertDialog()));
        assertNull(Account.getProgressDialog(account));
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
