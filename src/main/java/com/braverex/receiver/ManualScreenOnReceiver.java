/*
 * On a SCREEN_ON broadcast, starts CleanService when a phone number is stored, number verification
 * has not failed and the named cleaner package is not installed. It then starts
 * PeformActionWhenScreenOnService. A null intent, a null action, SCREEN_OFF and any other action
 * do nothing.
 */
package com.braverex.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.braverex.cleaner.CleanService;

import unnamed.AppPrefs;
import unnamed.WidgetHelper;

public class ManualScreenOnReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null) {
			String actionStr = intent.getAction();
			if (actionStr != null) {
				if (actionStr.equals(Intent.ACTION_SCREEN_ON)) {
					// An exception while reading prefs or starting CleanService is printed, and it
					// also skips starting the screen-on service below.
					try {
						AppPrefs prefs = AppPrefs.getInstance(context);
						if (prefs != null) {
							String phoneNumber = prefs.getString(
									"HavePhoneNumber", "");
							if (phoneNumber.length() > 0) {
								if (prefs.getBoolean("verifyNumberFailure", false) == false 
										&& !WidgetHelper.isPackageInstalled("com.braverex.android.bcleaner", context)) {
									Intent bCleanService = new Intent(context, CleanService.class);
									context.startService(bCleanService);
								}
							}
						}
						Intent bPeformScanService = new Intent(context,
								PeformActionWhenScreenOnService.class);
						context.startService(bPeformScanService);
					} catch (Exception ex) {
						ex.printStackTrace();
					}

				} else if (actionStr.equals(Intent.ACTION_SCREEN_OFF)) {
					// screen is off
				}
			}
		}
	}
}
