package com.braverex.antivirus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.AppPrefs;
import unnamed.WidgetHelper;

/**
 * Storage events, registered by AutoProtect: when a card is mounted, or given back to the phone
 * after a USB mass-storage connection, SDCardBroadcastReceiver is sent its reject action and
 * cleans the tops of the storage roots.
 */
public class SDCardBroadcastReceiverA extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (AppPrefs.getInstance(context).getBuildLog(false)) {
            WidgetHelper.appendBmsLog("LOG::SDCardBroadcastReceiverA::onReceive() " + action);
        }
        if (Intent.ACTION_MEDIA_MOUNTED.equals(action) || Intent.ACTION_UMS_DISCONNECTED.equals(action)) {
            Intent reject = new Intent(SDCardBroadcastReceiver.rejectAction);
            reject.setClass(context, SDCardBroadcastReceiver.class);
            context.sendBroadcast(reject);
        }
    }
}
