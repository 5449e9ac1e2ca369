package com.braverex.mobile.bms.batman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.telephony.SmsManager;

import com.braverex.mobile.bms.batman.common.AntiTheftCommon;
import com.braverex.mobile.bms.batman.common.AntiTheftMessage;
import com.braverex.mobile.bms.batman.common.SmsAntiTheft;
import com.braverex.mobile.bms.batman.database.model.AntiTheftOperation;
import com.braverex.mobile.bms.batman.operating.LockScreenService;
import com.braverex.mobile.bms.batman.report.SmsService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSmsManager;

import java.util.List;

import unnamed.AppPrefs;
import unnamed.SafeboxLogin;

/**
 * An SMS command from the trusted number with the anti-theft password becomes an operation that
 * the AntiTheftService performs (here: lock the screen), and the answer goes back by SMS.
 */
@RunWith(RobolectricTestRunner.class)
public class SmsCommandTest {

    private static final String SENDER = "+84987654321";

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        new AntiTheftHost(app);
    }

    private static Intent waitForService(ShadowApplication shadow, Class<?> service) throws InterruptedException {
        for (long end = System.nanoTime() + SafeboxLogin.WAIT_NANOS; System.nanoTime() < end; ) {
            ShadowLooper.idleMainLooper();
            Intent intent = shadow.getNextStartedService();
            while (intent != null) {
                if (service.getName().equals(intent.getComponent().getClassName())) {
                    return intent;
                }
                intent = shadow.getNextStartedService();
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void lockCommandLocksAndAnswersBySms() throws Exception {
        AntiTheftMessage message = new AntiTheftMessage.Builder().setAddress(SENDER)
                .setBody("lock secret").setType(1).setDate(System.currentTimeMillis()).build();
        SmsAntiTheft antiTheft = new SmsAntiTheft(app, message);
        assertTrue(antiTheft.getProperties().isAntiTheft());
        antiTheft.doAntiTheft();

        ShadowApplication shadow = shadowOf(app);
        Intent start = waitForService(shadow, AntiTheftService.class);
        assertNotNull(start);
        ServiceController<AntiTheftService> antiTheftService =
                Robolectric.buildService(AntiTheftService.class, start).create().startCommand(0, 1);

        Intent lock = waitForService(shadow, LockScreenService.class);
        assertNotNull(lock);
        assertFalse(AppPrefs.getInstance(app).getBoolean("Unlocked", true));
        Robolectric.buildService(LockScreenService.class, lock).create().startCommand(0, 1);

        Intent performed = waitForService(shadow, AntiTheftService.class);
        assertNotNull(performed);
        antiTheftService.withIntent(performed).startCommand(0, 2);

        Intent sms = waitForService(shadow, SmsService.class);
        assertNotNull(sms);
        Robolectric.buildService(SmsService.class, sms).create().startCommand(0, 1);
        ShadowSmsManager shadowSms = shadowOf(SmsManager.getDefault());
        SafeboxLogin.waitFor(() -> shadowSms.getLastSentTextMessageParams() != null);
        assertEquals(SENDER, shadowSms.getLastSentTextMessageParams().getDestinationAddress());
        assertEquals(app.getString(R.string.smslock), shadowSms.getLastSentTextMessageParams().getText());

        List<AntiTheftOperation> operations = AntiTheftCommon.getAllOperations(app);
        assertEquals(1, operations.size());
        assertEquals(AntiTheftCommon.OP_STATUS_COMPLETED, operations.get(0).getStatus());
    }

    @Test
    public void wrongPasswordIsIgnored() {
        int before = AntiTheftCommon.getAllOperations(app).size();
        AntiTheftMessage message = new AntiTheftMessage.Builder().setAddress(SENDER)
                .setBody("lock wrong").setType(1).setDate(System.currentTimeMillis()).build();
        SmsAntiTheft antiTheft = new SmsAntiTheft(app, message);
        assertFalse(antiTheft.getProperties().isAntiTheft());
        antiTheft.doAntiTheft();
        assertEquals(before, AntiTheftCommon.getAllOperations(app).size());
    }
}
