/*
 * Runs the screen-on work on an IntentService worker thread, one intent at a time: permission
 * checks, a due scan, a due weekly SMS backup, then a local SCREEN_ON broadcast. When WidgetHelper
 * reports a network connection, it also sends the same local INTERNET_CONNECTED action that
 * ConnectivityReceiver sends, so those listeners run after the screen turns on as well.
 */
package com.braverex.receiver;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import unnamed.PermissionUtils;
import unnamed.ScanUtils;
import unnamed.SmsBackup;
import unnamed.WidgetHelper;

public class PeformActionWhenScreenOnService extends IntentService {
	public PeformActionWhenScreenOnService() {
		super("PeformActionWhenScreenOnService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Context context = getApplicationContext();
		PermissionUtils.checkPermissionsPeriodically(context);
		ScanUtils.scheduleScanIfDue(context);
		
		SmsBackup.runDueWeeklyBackup(context);
			
		Intent iAuth = new Intent("com.braverex.mobile.bms.batman.action.SCREEN_ON");
		iAuth.putExtras(new Bundle());
		LocalBroadcastManager.getInstance(context).sendBroadcast(iAuth);
		
		if(WidgetHelper.isNetworkConnected(context)) {
			Intent iNetwork = new Intent("com.braverex.mobile.bms.batman.action.INTERNET_CONNECTED");
			iNetwork.putExtras(new Bundle());
			LocalBroadcastManager.getInstance(context).sendBroadcast(iNetwork);
		}
	}
}
