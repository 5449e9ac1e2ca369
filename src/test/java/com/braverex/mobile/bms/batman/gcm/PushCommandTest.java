package com.braverex.mobile.bms.batman.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;

import com.braverex.mobile.bms.batman.AntiTheftHost;
import com.braverex.mobile.bms.batman.R;
import com.braverex.mobile.bms.batman.common.AntiTheftCommon;
import com.braverex.mobile.bms.batman.database.model.AntiTheftOperation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;
import java.util.Map;

import unnamed.AntiTheftWebServer;
import unnamed.ServerConfig;

/**
 * A command pushed from the web reaches the push receiver, becomes an operation on the push
 * channel, is performed (here: the lock screen), and its result is reported to the web server
 * (the local stand-in that ServerConfig.url points at).
 */
@RunWith(RobolectricTestRunner.class)
public class PushCommandTest {

    private AntiTheftWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new AntiTheftWebServer();
        ServerConfig.url = server.url();
    }

    @After
    public void tearDown() {
        ServerConfig.url = null;
        server.stop();
    }

    @Test
    public void pushedLockIsPerformedAndReportedToTheWeb() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AntiTheftHost host = new AntiTheftHost(app);
        ShadowWindowManagerImpl windows = (ShadowWindowManagerImpl) shadowOf((WindowManager) app.getSystemService(Context.WINDOW_SERVICE));

        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName())
                .putExtra("message", "{\"command_id\": 4242, \"command\": \"LOCK_SCREEN\"}");
        // Push messages come as ordered broadcasts.
        app.sendOrderedBroadcast(push, null);
        assertTrue(host.runServices(() -> !server.reports().isEmpty()
                && AntiTheftCommon.getAllOperations(app).get(0).getReportedDate() > 0));

        assertEquals(1, windows.getViews().size());
        // The app registered for push messages when it found the network.
        assertFalse(GcmCommon.getRegistrationId(app).isEmpty());
        Map<String, String> report = server.reports().get(0);
        assertEquals("84912345678", report.get("username"));
        assertEquals("4242", report.get("command_id"));
        assertEquals(String.valueOf(AntiTheftCommon.OP_STATUS_WEB_SUCCESS), report.get("status"));
        assertEquals(app.getString(R.string.smslock), report.get("result"));
        List<AntiTheftOperation> operations = AntiTheftCommon.getAllOperations(app);
        assertEquals(1, operations.size());
        assertEquals(AntiTheftCommon.OP_CHANNEL_GCM, operations.get(0).getChannel());
        assertEquals(AntiTheftCommon.OP_STATUS_REPORTED, operations.get(0).getStatus());
    }

    @Test
    public void aNewPushIdFromTheBroadcastIsTheOneSentOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new AntiTheftHost(app);
        GcmCommon.setRegId("old-id");
        // The account server takes the connection and does not answer.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            ServerConfig.serverUrl = "https://127.0.0.1:" + silent.getLocalPort() + "/";
            long start = System.nanoTime();
            app.sendOrderedBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName())
                    .putExtra(GcmCommon.EXTRA_PARAM_REG_ID, "new-id"), null);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            // The receiver returns at once, and the id still goes to the server.
            assertTrue(System.nanoTime() - start < 10_000_000_000L);
            silent.setSoTimeout(30000);
            silent.accept().close();
        } finally {
            ServerConfig.serverUrl = null;
        }
        assertEquals("new-id", GcmCommon.getRegistrationId(app));
        assertEquals("new-id", GcmCommon.getRegId());
    }
}
