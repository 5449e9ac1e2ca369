package com.braverex.mobile.bms.batman.operating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.braverex.mobile.bms.batman.AntiTheftHost;
import com.braverex.mobile.bms.batman.R;
import com.braverex.mobile.bms.batman.common.AntiTheftCommon;
import com.braverex.mobile.bms.batman.common.AntiTheftPreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDevicePolicyManager;

import unnamed.AppPrefs;

/**
 * Wiping needs the device administrator: without it the command fails and says so; with it the
 * sender is answered, then the phone is wiped. Turning the administrator off outside the panel
 * locks the phone.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceAdminTest {

    @Test
    public void wipeNeedsTheDeviceAdministrator() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AntiTheftHost host = new AntiTheftHost(app);
        DevicePolicyManager manager = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
        ShadowDevicePolicyManager shadowManager = shadowOf(manager);
        ComponentName admin = new ComponentName(app, BkavDeviceAdminReceiver.class);
        String failed = app.getString(R.string.report_cmd_failure).replace("CMDCMD", "WIPE");

        host.receiveSms(AntiTheftHost.TRUSTED, "wipe " + AntiTheftHost.PASSWORD);
        assertTrue(host.runServices(() -> AntiTheftHost.lastSmsText() != null));
        assertEquals(failed, AntiTheftHost.lastSmsText());
        assertEquals(0, shadowManager.getWipeCalledTimes());

        shadowManager.setActiveAdmin(admin);
        // The system tells the administrator component itself.
        new BkavDeviceAdminReceiver().onReceive(app, new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED).setComponent(admin));
        AntiTheftPreferencesManager preferences = AntiTheftPreferencesManager.getInstance(app);
        assertTrue("pref", preferences.getBoolean("DeviceAdmin", false));
        assertTrue("active", manager.isAdminActive(admin));
        assertTrue(preferences.isEnableFeature("DeviceAdmin"));

        host.receiveSms(AntiTheftHost.TRUSTED, "WIPE " + AntiTheftHost.PASSWORD);
        assertTrue(host.runServices(() -> shadowManager.getWipeCalledTimes() == 1));
        assertTrue(host.runServices(() -> !failed.equals(AntiTheftHost.lastSmsText())));
        assertEquals(app.getString(R.string.report_cmd_success).replace("CMDCMD", "WIPE"), AntiTheftHost.lastSmsText());

        manager.removeActiveAdmin(admin);
        new BkavDeviceAdminReceiver().onReceive(app, new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_DISABLED).setComponent(admin));
        assertFalse(AppPrefs.getInstance(app).getBoolean("Unlocked", true));
        assertEquals(AntiTheftCommon.LOCK_SCREEN_MODE_AUTO_PROTECTION, AppPrefs.getInstance(app).getInt("LOCK_SCREEN_TYPE", 0));
        assertEquals(LockScreenService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
