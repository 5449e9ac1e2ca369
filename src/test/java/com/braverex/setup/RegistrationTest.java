package com.braverex.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.braverex.core.AutoProtect;
import com.braverex.mobile.bms.batman.R;
import com.braverex.receiver.SmsBlockTest;
import com.braverex.receiver.SmsReceiver;
import com.braverex.safebox.message.PhoneSmsProvider;

import java.lang.reflect.Method;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBroadcastPendingResult;

import unnamed.AppPrefs;
import unnamed.AppState;
import unnamed.SafeboxLogin;

/**
 * Registration of the phone number: with no verification server the screen says the network is not available;
 * the verification SMS with the awaited code, taken by the SMS receiver that AutoProtect registers, stores the
 * number, keeps the SMS in the inbox under its sender and moves on to the account screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // One application a process: the preferences singleton must not outlive the previous test's.
        SafeboxLogin.forgetOpenDatabases(AppPrefs.class);
        AppPrefs.getInstance(app).putBoolean("welcome", true);
        AppPrefs.getInstance(app).putString("HavePhoneNumber", "");
        AppState.verificationCode = "";
        AppState.awaitingVerification = false;
        shadowOf(app).grantPermissions(Manifest.permission.READ_SMS, Manifest.permission.SEND_SMS,
                Manifest.permission.READ_PHONE_STATE);
    }

    private GetPhoneNumber typeNumberAndSend() {
        GetPhoneNumber screen = Robolectric.buildActivity(GetPhoneNumber.class).setup().get();
        ((EditText) screen.findViewById(R.id.edtGetPhoneNumber)).setText("0912 345-678");
        screen.findViewById(R.id.btnGetPhoneSend).performClick();
        return screen;
    }

    @Test
    public void withoutServerTheScreenReportsNoNetwork() throws Exception {
        GetPhoneNumber screen = typeNumberAndSend();
        String expected = app.getString(R.string.net_na);
        SafeboxLogin.waitFor(() -> expected.equals(status(screen)));
        assertEquals(expected, status(screen));
        assertEquals("", AppPrefs.getInstance(app).getString("HavePhoneNumber", ""));
    }

    @Test
    public void verificationSmsWithTheAwaitedCodeCompletesRegistration() throws Exception {
        Robolectric.setupContentProvider(PhoneSmsProvider.class, "sms");
        Robolectric.buildService(AutoProtect.class).create().startCommand(0, 1);
        GetPhoneNumber screen = typeNumberAndSend();
        String code = AppState.verificationCode.substring(AppState.verificationCode.length() - 7, AppState.verificationCode.length() - 1);

        // The SMS comes while the screen still waits for the server's answer.
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        sms.putExtra("pdus", new Object[] {SmsBlockTest.deliverPdu("8088", "BKAV:" + code)});
        sms.putExtra("format", "3gpp");
        BroadcastReceiver receiver = null;
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.broadcastReceiver instanceof SmsReceiver && wrapper.intentFilter.hasAction(sms.getAction())) {
                receiver = wrapper.broadcastReceiver;
            }
        }
        assertNotNull("AutoProtect registers the SMS receiver", receiver);
        // Delivered as an ordered broadcast, so that the receiver may abort it.
        Method ordered = ShadowBroadcastPendingResult.class.getDeclaredMethod("create",
                int.class, String.class, Bundle.class, boolean.class);
        ordered.setAccessible(true);
        receiver.setPendingResult((BroadcastReceiver.PendingResult) ordered.invoke(null, 0, null, null, true));
        receiver.onReceive(app, sms);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("0912345678", AppPrefs.getInstance(app).getString("HavePhoneNumber", ""));
        // The aborted SMS is put into the inbox under its sender.
        try (Cursor inbox = app.getContentResolver().query(Uri.parse("content://sms"), null, "address = ?", new String[] {"8088"}, null)) {
            assertEquals(1, inbox.getCount());
        }
        Intent next = shadowOf(screen).getNextStartedActivity();
        while (next != null && !Account.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(screen).getNextStartedActivity();
        }
        assertNotNull("the account screen follows", next);
        assertTrue(screen.isFinishing());
    }

    private static String status(GetPhoneNumber screen) {
        return ((TextView) screen.findViewById(R.id.txtGetPhoneStatus)).getText().toString();
    }
}
