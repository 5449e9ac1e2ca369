package com.braverex.mobile.bms.batman.operating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.braverex.mobile.bms.batman.AntiTheftHost;
import com.braverex.mobile.bms.batman.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTelephonyManager;

/**
 * The first SIM seen is remembered; when another SIM is put in, the trusted number is told by SMS.
 */
@RunWith(RobolectricTestRunner.class)
public class SimChangeTest {

    @Test
    public void newSimIsReportedToTheTrustedNumber() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AntiTheftHost host = new AntiTheftHost(app);
        ShadowTelephonyManager telephony = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        telephony.setSimState(TelephonyManager.SIM_STATE_READY);

        telephony.setSimSerialNumber("8984001");
        app.sendBroadcast(new Intent("android.intent.action.SIM_STATE_CHANGED"));
        ShadowLooper.idleMainLooper();
        assertNull(AntiTheftHost.lastSmsText());

        telephony.setSimSerialNumber("8984002");
        app.sendBroadcast(new Intent("android.intent.action.SIM_STATE_CHANGED"));
        assertTrue(host.runServices(() -> AntiTheftHost.lastSmsText() != null));
        assertEquals(app.getString(R.string.report_new_sim), AntiTheftHost.lastSmsText());
        assertEquals("+" + AntiTheftHost.TRUSTED, AntiTheftHost.lastSmsAddress());
    }
}
