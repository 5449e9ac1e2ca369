package com.braverex.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.braverex.core.DateEndProcesser;
import com.braverex.license.LicenseExpiredActivity;
import com.braverex.mobile.bms.batman.R;
import com.braverex.start.StartApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import unnamed.AppPrefs;
import unnamed.LicenceServer;
import unnamed.SafeboxLogin;
import unnamed.ServerConfig;
import unnamed.StringIds;

/**
 * The licence: with no key server a typed key is refused and the licence stays as it was; a key typed on the
 * account screen that the main screen opens for a number with no password yet is refused by the licence server
 * (its stand-in refuses every key), or, offline, the screen asks for a network; the daily expiry check past the
 * end date marks the licence expired and shows the expired-licence screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LicenceTest {

    private Application app;
    private AppPrefs prefs;
    private LicenceServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        SafeboxLogin.forgetOpenDatabases(AppPrefs.class);
        prefs = AppPrefs.getInstance(app);
        prefs.putString("HavePhoneNumber", "0912345678");
        prefs.putString("MD5Pass", "0f1e2d3c4b5a69788796a5b4c3d2e1f0");
    }

    @Test
    public void keyIsRefusedWithoutServer() throws Exception {
        KeyRequestActivity screen = Robolectric.buildActivity(KeyRequestActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.edtActKeyRequestF)).setText("ABCD");
        ((EditText) screen.findViewById(R.id.edtActKeyRequestG)).setText("EFGH");
        ((EditText) screen.findViewById(R.id.edtActKeyRequestH)).setText("IJKL");
        screen.findViewById(R.id.btnActKeyRequestOK).performClick();
        String refused = app.getString(StringIds.connection_error);
        SafeboxLogin.waitFor(() -> refused.equals(toastText()));
        assertEquals(refused, toastText());
        assertFalse(screen.isFinishing());
        assertEquals(-1L, prefs.getLong("date_end", -1L));
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        ServerConfig.keyVerifyUrl = null;
    }

    @Test
    public void keyOnTheAccountScreenIsRefusedByTheLicenceServer() throws Exception {
        server = new LicenceServer();
        ServerConfig.keyVerifyUrl = server.url();
        Account account = openAccountScreen();
        long licenceEnd = prefs.getLong("date_end", 0L);
        enterKey(account);
        SafeboxLogin.waitFor(() -> !Account.getProgressDialog(account).isShowing());
        assertEquals(app.getString(R.string.register_failse_by_user), message(ShadowAlertDialog.getLatestAlertDialog()));
        assertFalse(prefs.getBoolean("active", false));
        assertEquals(licenceEnd, prefs.getLong("date_end", 0L));
    }

    @Test
    public void keyOnTheAccountScreenOfflineAsksForANetwork() throws Exception {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Account account = openAccountScreen();
        enterKey(account);
        assertEquals(app.getString(R.string.no_network), message(ShadowAlertDialog.getLatestAlertDialog()));
        assertNull(Account.getProgressDialog(account));
    }

    /** The account screen, as the launcher's main screen opens it for a registered number with no password yet. */
    private Account openAccountScreen() throws Exception {
        prefs.putBoolean("welcome", true);
        prefs.putString("MD5Pass", "");
        SafeboxLogin.finishSetup(app);
        return (Account) StartApp.front(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    private static void enterKey(Account account) {
        ((EditText) account.findViewById(R.id.edtAccountKey1)).setText("AB12");
        ((EditText) account.findViewById(R.id.edtAccountKey2)).setText("CD34");
        ((EditText) account.findViewById(R.id.edtAccountKey3)).setText("EF56");
        account.findViewById(R.id.btnAccountSubmitKey).performClick();
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void dailyCheckPastEndDateShowsExpiredScreen() throws Exception {
        prefs.putLong("date_end", System.currentTimeMillis() - 2L * 24 * 60 * 60 * 1000);
        prefs.putBoolean("experied", false);
        DateEndProcesser check = Robolectric.buildService(DateEndProcesser.class).create().get();
        Method onHandleIntent = DateEndProcesser.class.getDeclaredMethod("onHandleIntent", Intent.class);
        onHandleIntent.setAccessible(true);
        onHandleIntent.invoke(check, new Intent(app, DateEndProcesser.class));

        assertTrue(prefs.getBoolean("experied", false));
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(LicenseExpiredActivity.class.getName(), shown.getComponent().getClassName());
        LicenseExpiredActivity expired = Robolectric.buildActivity(LicenseExpiredActivity.class, shown).setup().get();
        assertEquals(app.getString(R.string.license_expired_title),
                ((TextView) expired.findViewById(R.id.txtLicenseTitle)).getText().toString());
    }

    private static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null
                : ((TextView) toast.getView().findViewById(R.id.content_textview)).getText().toString();
    }
}
