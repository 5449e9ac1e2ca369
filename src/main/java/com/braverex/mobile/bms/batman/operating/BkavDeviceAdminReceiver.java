package com.braverex.mobile.bms.batman.operating;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;

import com.braverex.mobile.bms.batman.common.AntiTheftPreferencesManager;

/**
 * Device administrator of the anti-theft part (xml/device_admin): it lets the remote commands
 * lock and wipe the phone and keeps the app from being uninstalled. The "DeviceAdmin" feature
 * follows its state.
 */
public class BkavDeviceAdminReceiver extends DeviceAdminReceiver {

    @Override
    public void onEnabled(Context context, Intent intent) {
        super.onEnabled(context, intent);
        AntiTheftPreferencesManager.getInstance(context).setEnableFeature("DeviceAdmin", true);
    }

    @Override
    public void onDisabled(Context context, Intent intent) {
        super.onDisabled(context, intent);
        AntiTheftPreferencesManager.getInstance(context).setEnableFeature("DeviceAdmin", false);
    }
}
