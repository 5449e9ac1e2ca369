/*
 * On each broadcast, passes the application context, not the receiver's context, to
 * WidgetHelper.updateLanguagePref.
 */
package com.braverex.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.WidgetHelper;

public class LocaleChangeReceiver extends BroadcastReceiver {  
  
    @Override  
    public void onReceive(Context context, Intent intent) {    	
    	WidgetHelper.updateLanguagePref(context.getApplicationContext());
    }

}
