package com.braverex.safebox.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;

import com.braverex.safebox.message.BkavMessageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import unnamed.AppPrefs;
import unnamed.PasswordServer;
import unnamed.ResourceIds5;
import unnamed.SafeboxLogin;
import unnamed.Salts;
import unnamed.ServerConfig;
import unnamed.WidgetHelper;

/**
 * The safebox's own password screen, as a private notification opens it: the password opens the
 * private conversation; "forgot password" changes it on the account server (the local stand-in,
 * as in LockAppReceiverTest) and texts the new one to the trusted phone.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class BkavLockActivityTest {

    private static final String PHONE = "0912345678";
    private static final File KEY_STORE = new File("src/test/resources/local-server.p12");
    private static final char[] KEY_STORE_PASSWORD = "localpass".toCharArray();

    private Application app;
    private PasswordServer server;

    private static String hash(String password) {
        return WidgetHelper.md5Hex((Salts.prefix + password + Salts.suffix).getBytes());
    }

    @Before
    public void setUp() throws Exception {
        AppLockTest.forgetLockedApps();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
            System.clearProperty("javax.net.ssl.trustStore");
            System.clearProperty("javax.net.ssl.trustStorePassword");
            System.clearProperty("javax.net.ssl.trustStoreType");
            ServerConfig.changePasswordUrl = null;
        }
    }

    private BkavLockActivity openFromNotification(String password) {
        SafeboxLogin.openFromMenu(ResourceIds5.lockapp_private_button);
        AppPrefs.getInstance(app).putString("MD5Pass", hash(password));
        Intent intent = new Intent(app, BkavLockActivity.class)
                .putExtra("open_sms", true)
                .putExtra("number", "0987654321")
                .putExtra("thread_id", 3);
        return Robolectric.buildActivity(BkavLockActivity.class, intent).setup().get();
    }

    @Test
    public void passwordOpensThePrivateConversation() {
        BkavLockActivity screen = openFromNotification("tulip42");
        screen.passwordInput.setText("tulip24");
        screen.loginOkButton.performClick();
        assertFalse(screen.isFinishing());

        screen.passwordInput.setText("tulip42");
        screen.loginOkButton.performClick();
        assertTrue(screen.isFinishing());
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(BkavMessageActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(3, opened.getIntExtra("thread_id", 0));
        assertEquals("0987654321", opened.getStringExtra("number"));
    }

    @Test
    public void forgotPasswordChangesItOnTheServerAndTextsTheNewOne() throws Exception {
        server = new PasswordServer(KEY_STORE, KEY_STORE_PASSWORD);
        server.addAccount(PHONE, hash("tulip42"));
        ServerConfig.changePasswordUrl = server.changePasswordUrl();
        System.setProperty("javax.net.ssl.trustStore", KEY_STORE.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", new String(KEY_STORE_PASSWORD));
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");

        BkavLockActivity screen = openFromNotification("tulip42");
        AppPrefs prefs = AppPrefs.getInstance(app);
        prefs.putString("Have2PhoneNumber", "0987654321");
        prefs.putString("countrycode", "+84");

        screen.findViewById(ResourceIds5.forgot_pass).performClick();
        Dialog reset = ShadowDialog.getLatestDialog();
        ((CheckBox) reset.findViewById(ResourceIds5.checkbox_phone)).setChecked(true);
        reset.findViewById(ResourceIds5.change_pass_button).performClick();

        SafeboxLogin.waitFor(() -> !hash("tulip42").equals(AppPrefs.getInstance(app).getString("MD5Pass", "")));
        String newPassword = screen.savedPassword;
        assertTrue(newPassword, newPassword.matches("[0-9]{6}"));
        assertEquals(hash(newPassword), server.passwordOf(PHONE));
        assertEquals(hash(newPassword), AppPrefs.getInstance(app).getString("MD5Pass", ""));
        Intent sms;
        do {
            sms = shadowOf(app).getNextStartedService();
        } while (!sms.getComponent().getClassName().equals("com.braverex.sms.SendSMSService"));
        assertEquals("0987654321", sms.getStringExtra("phone number"));
        assertTrue(sms.getStringExtra("content").endsWith(newPassword));
    }
}
