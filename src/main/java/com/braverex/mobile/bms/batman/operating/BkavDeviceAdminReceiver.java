package com.braverex.mobile.bms.batman.operating;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;

import com.braverex.mobile.bms.batman.common.AntiTheftCommon;
import com.braverex.mobile.bms.batman.common.AntiTheftPreferencesManager;

import unnamed.AppPrefs;

/**
 * Device administrator of the anti-theft part (xml/device_admin): it lets the remote commands
 * lock and wipe the phone and keeps the app from being uninstalled. The "DeviceAdmin" feature
 * follows its state. Turned off anywhere but in the anti-theft panel (which clears the feature
 * first), it locks the phone until the anti-theft password is given (auto-protection).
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
        AntiTheftPreferencesManager preferences = AntiTheftPreferencesManager.getInstance(context);
        if (preferences.getBoolean("DeviceAdmin", false) && AntiTheftCommon.isLoggedIn(context)) {
            AppPrefs appPrefs = AppPrefs.getInstance(context);
            appPrefs.putBoolean("Unlocked", false);
            appPrefs.putInt("LOCK_SCREEN_TYPE", AntiTheftCommon.LOCK_SCREEN_MODE_AUTO_PROTECTION);
            context.startService(new Intent(context, LockScreenService.class));
        }
        preferences.setEnableFeature("DeviceAdmin", false);
    }
}
