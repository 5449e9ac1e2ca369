package com.braverex.safebox.applock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.AppIdReader;
import unnamed.AppLockHelper;
import unnamed.AppLockManager;
import unnamed.PrefStore;

/**
 * Class này để handle khi màn hình tắt
 * Khi màn hình tắt, gọi hàm phone unlock handler để set lại cờ
 */
public class BkavPhoneUnlockReceiver extends BroadcastReceiver {
	
	public static boolean isRegistered = false;

	@Override
	public void onReceive(final Context context, Intent intent) {
		String packageName;
		PrefStore lockPrefs;
		
		if (AppIdReader.readAppId(context).length == 0)
			return;
		packageName = AppLockHelper.getForegroundPackage(context);
		lockPrefs = PrefStore.getInstance(context);
		if (lockPrefs.getBoolean("KEY_LOCK_WHEN_SCREEN_OFF", false)) {
			AppLockManager.init(context);
			if (AppLockManager.findLockedApp(context, packageName) != null)
				AppLockHelper.applyLock(context, packageName, false);
		}
	}

}
