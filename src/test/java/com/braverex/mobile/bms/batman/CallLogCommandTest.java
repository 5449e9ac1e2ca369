package com.braverex.mobile.bms.batman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.provider.CallLog;

import com.braverex.safebox.call.PhoneCallLogProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A calllog SMS is answered with the latest calls of the phone, newest first.
 */
@RunWith(RobolectricTestRunner.class)
public class CallLogCommandTest {

    @Test
    public void calllogCommandAnswersWithTheLatestCalls() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AntiTheftHost host = new AntiTheftHost(app);
        Robolectric.setupContentProvider(PhoneCallLogProvider.class, CallLog.AUTHORITY);
        PhoneCallLogProvider.add(app, "0911000001", CallLog.Calls.INCOMING_TYPE, 1_000_000L);
        PhoneCallLogProvider.add(app, "0911000002", CallLog.Calls.MISSED_TYPE, 2_000_000L);

        host.receiveSms(AntiTheftHost.TRUSTED, "calllog " + AntiTheftHost.PASSWORD);
        assertTrue(host.runServices(() -> AntiTheftHost.lastSmsText() != null));
        String[] lines = AntiTheftHost.lastSmsText().split("\n");
        assertEquals(2, lines.length);
        assertTrue(lines[0], lines[0].startsWith("0911000002 missed "));
        assertTrue(lines[1], lines[1].startsWith("0911000001 in "));
    }
}
