/*
 * On each broadcast it receives, starts the AutoProtect service, stores the platform SDK level and
 * device model in WidgetHelper's static fields, and moves a stored "restart" value of 1 to 2.
 */
package com.braverex.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.braverex.core.AutoProtect;

import unnamed.AppPrefs;
import unnamed.WidgetHelper;

public class Boot extends BroadcastReceiver {

	Intent intent;

	@Override
	public void onReceive(Context context, Intent received) {
		intent = new Intent(context, AutoProtect.class);
		context.startService(intent);

		WidgetHelper.attemptCount = Build.VERSION.SDK_INT;
		WidgetHelper.pendingMessage = Build.MODEL;

		AppPrefs prefs = AppPrefs.getInstance(context);
		// Only a value of 1 advances; 0, 2 or any other stored value is left unchanged.
		if (prefs.getInt("restart", 0) == 1) {
			prefs.putInt("restart", 2);
		}
	}
}
