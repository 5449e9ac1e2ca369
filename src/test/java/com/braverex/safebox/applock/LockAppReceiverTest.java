package com.braverex.safebox.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.CheckBox;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Callable;

import unnamed.AppLockHelper;
import unnamed.AppPrefs;
import unnamed.PasswordServer;
import unnamed.ResourceIds5;
import unnamed.SafeboxLogin;
import unnamed.ServerConfig;
import unnamed.StringIds;

/**
 * The password lock screen of a locked app: the safebox password unlocks it, and "forgot password"
 * changes the password on the account server (the local stand-in, PasswordServer, over HTTPS with
 * the test key store as trust store; Conscrypt off so that the JDK's TLS reads that setting) and
 * sends the new one to the trusted phone.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class LockAppReceiverTest {

    private static final String CHAT = "com.example.chat";
    private static final String PHONE = "0912345678";
    private static final File KEY_STORE = new File("src/test/resources/local-server.p12");
    private static final char[] KEY_STORE_PASSWORD = "localpass".toCharArray();

    private Application app;
    private PasswordServer server;

    @Before
    public void setUp() throws Exception {
        AppLockTest.forgetLockedApps();
        app = RuntimeEnvironment.getApplication();
        ProtectService.lockedPackage = "";
    }

    @After
    public void tearDown() {
        stopPasswordServer(server);
    }

    /** The account server stand-in holding PHONE's account under the password, trusted over HTTPS. */
    static PasswordServer startPasswordServer(String password) throws Exception {
        PasswordServer server = new PasswordServer(KEY_STORE, KEY_STORE_PASSWORD);
        server.addAccount(PHONE, SafeboxLogin.passwordHash(password));
        ServerConfig.changePasswordUrl = server.changePasswordUrl();
        System.setProperty("javax.net.ssl.trustStore", KEY_STORE.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", new String(KEY_STORE_PASSWORD));
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        return server;
    }

    static void stopPasswordServer(PasswordServer server) {
        if (server != null) {
            server.stop();
            System.clearProperty("javax.net.ssl.trustStore");
            System.clearProperty("javax.net.ssl.trustStorePassword");
            System.clearProperty("javax.net.ssl.trustStoreType");
            ServerConfig.changePasswordUrl = null;
        }
    }

    /**
     * "Forgot password" on a lock screen, the trusted phone checked: the server and the app hold the new
     * password, a six-digit one that newPasswordOf reads from the screen, and it is texted to the phone.
     */
    static void forgotPasswordIsChangedAndTexted(Activity screen, PasswordServer server, String oldPassword,
            Callable<String> newPasswordOf) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppPrefs prefs = AppPrefs.getInstance(app);
        prefs.putString("Have2PhoneNumber", "0987654321");
        prefs.putString("countrycode", "+84");

        screen.findViewById(ResourceIds5.forgot_pass).performClick();
        Dialog reset = ShadowDialog.getLatestDialog();
        ((CheckBox) reset.findViewById(ResourceIds5.checkbox_phone)).setChecked(true);
        reset.findViewById(ResourceIds5.change_pass_button).performClick();

        SafeboxLogin.waitFor(() -> !SafeboxLogin.passwordHash(oldPassword).equals(AppPrefs.getInstance(app).getString("MD5Pass", "")));
        String newPassword = newPasswordOf.call();
        assertTrue(newPassword, newPassword.matches("[0-9]{6}"));
        assertEquals(SafeboxLogin.passwordHash(newPassword), server.passwordOf(PHONE));
        assertEquals(SafeboxLogin.passwordHash(newPassword), AppPrefs.getInstance(app).getString("MD5Pass", ""));
        Intent sms;
        do {
            sms = shadowOf(app).getNextStartedService();
        } while (!sms.getComponent().getClassName().equals("com.braverex.sms.SendSMSService"));
        assertEquals("0987654321", sms.getStringExtra("phone number"));
        assertTrue(sms.getStringExtra("content").endsWith(newPassword));
    }

    /** Logs in with the password, locks the app and opens its lock screen as the protection does. */
    private LockAppReceiver lockScreen(String password) {
        SafeboxLogin.openFromMenu(ResourceIds5.lockapp_private_button);
        AppPrefs.getInstance(app).putString("MD5Pass", SafeboxLogin.passwordHash(password));
        AppLockTest.install(app, CHAT, "Chat");
        ContentValues values = new ContentValues();
        values.put("package_name", CHAT);
        app.getContentResolver().insert(Uri.parse("content://com.braverex.bms.applocked/locked_app"), values);
        AppLockHelper.applyLock(app, CHAT, false);
        Intent started;
        do {
            started = shadowOf(app).getNextStartedActivity();
        } while (!started.getComponent().getPackageName().equals(app.getPackageName()));
        assertEquals(LockAppReceiver.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(LockAppReceiver.class, started).setup().get();
    }

    @Test
    public void safeboxPasswordUnlocksAndWrongOneIsRefused() {
        // A phone without a fingerprint sensor, which has no fingerprint service.
        ShadowServiceManager.setServiceAvailability(Context.FINGERPRINT_SERVICE, false);
        LockAppReceiver screen = lockScreen("tulip42");
        screen.passwordInput.setText("tulip24");
        screen.findViewById(ResourceIds5.login_ok).performClick();
        assertFalse(screen.isFinishing());
        assertEquals("", screen.passwordInput.getText().toString());
        assertEquals(app.getString(StringIds.wrong_pass), ShadowToast.getTextOfLatestToast());

        screen.passwordInput.setText("tulip42");
        screen.findViewById(ResourceIds5.login_ok).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(CHAT, ProtectService.lockedPackage);
    }

    @Test
    public void forgotPasswordChangesItOnTheServerAndTextsTheNewOne() throws Exception {
        server = startPasswordServer("tulip42");
        LockAppReceiver screen = lockScreen("tulip42");
        forgotPasswordIsChangedAndTexted(screen, server, "tulip42", () -> screen.newPassword);
    }
}
