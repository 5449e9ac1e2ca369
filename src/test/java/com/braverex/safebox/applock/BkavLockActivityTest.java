package com.braverex.safebox.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.braverex.safebox.message.BkavMessageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import unnamed.AppPrefs;
import unnamed.PasswordServer;
import unnamed.ResourceIds5;
import unnamed.SafeboxLogin;

/**
 * The safebox's own password screen, as a private notification opens it: the password opens the
 * private conversation; "forgot password" changes it on the account server (the local stand-in,
 * as in LockAppReceiverTest) and texts the new one to the trusted phone.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class BkavLockActivityTest {


    private Application app;
    private PasswordServer server;


    @Before
    public void setUp() throws Exception {
        AppLockTest.forgetLockedApps();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        LockAppReceiverTest.stopPasswordServer(server);
    }

    private BkavLockActivity openFromNotification(String password) {
        SafeboxLogin.openFromMenu(ResourceIds5.lockapp_private_button);
        AppPrefs.getInstance(app).putString("MD5Pass", SafeboxLogin.passwordHash(password));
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
        server = LockAppReceiverTest.startPasswordServer("tulip42");
        BkavLockActivity screen = openFromNotification("tulip42");
        LockAppReceiverTest.forgotPasswordIsChangedAndTexted(screen, server, "tulip42", () -> screen.savedPassword);
    }
}
