/*
 * Receives an alarm broadcast and opens NotifyPrivateBlockedActivity. It passes on the rule name
 * found under the extra key "Rule's mName", turning a null name into an empty string. When the
 * build-log preference is on, it first appends a log line.
 */
package com.braverex.antispam;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.AppPrefs;
import unnamed.WidgetHelper;

public class NotifyPrivateAlarmReceiver extends BroadcastReceiver {

	AppPrefs preferences;
	@Override
    public void onReceive(Context context, Intent alarmIntent) {

	    preferences = AppPrefs.getInstance(context);
	    if(preferences.getBuildLog(false)){
            WidgetHelper.appendBmsLog("LOG::"
                    + "NotifyPrivateAlarmReceiver" + "::" + "onReceive()");
        }

		//get rule's name
		String mName = alarmIntent.getStringExtra("Rule's mName");
		if(mName == null)
			mName = "";

		// Show the blocked-private report screen
		Intent intent = new Intent(context.getApplicationContext(),
	            NotifyPrivateBlockedActivity.class);
	    intent.putExtra("Rule's mName", mName);
	    // NEW_TASK is required because a receiver's context has no activity task; the activity is
	    // started from the application context.
	    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_FROM_BACKGROUND);
	    context.getApplicationContext().startActivity(intent);
    }


}
