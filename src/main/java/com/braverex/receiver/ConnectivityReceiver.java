/*
 * Reacts to connectivity changes. When a network is connected or connecting, it compares the
 * current time with two timestamps in AppPrefs to set a daily flag and to decide whether to start
 * NetworkTimerProcesser. It then notifies BuyBMSActivity, retries a failed weekly backup when
 * external storage is mounted, and sends a local INTERNET_CONNECTED broadcast. In every state it
 * then classifies the connection type and hands it to a NetworkTask on a new thread.
 */
package com.braverex.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;

import com.braverex.core.NetworkTimerProcesser;
import com.braverex.license.BuyBMSActivity;

import unnamed.AppPrefs;
import unnamed.AppPrefs2;
import unnamed.BackupManager3;
import unnamed.NetworkTask;

public class ConnectivityReceiver extends BroadcastReceiver{
	/**
	 * These static timing fields hold the last values read and computed in onReceive, and all
	 * instances share them.
	 */
	public static long olderTime;
	public static long olderDayTime;
	public static long sinceLastSync = 0;
	public static long sinceLastDay = 0;
	Intent timerIntent = null;
	AppPrefs prefs;
    @Override
    public void onReceive(Context context, Intent intent) {
    	ConnectivityManager cm =
                (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm != null) {
        	NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        	prefs = AppPrefs.getInstance(context);
        	if (activeNetwork != null &&
                    activeNetwork.isConnectedOrConnecting()) {
            	 // A missing timestamp defaults to 0, so the first connection sees an elapsed time
            	 // near the whole epoch span and takes both the over-24-hour and the over-12-hour
            	 // branches.
            	 olderTime = prefs.getLong("OlderTime", 0);
                 sinceLastSync = System.currentTimeMillis() - olderTime;
                 
                 olderDayTime = prefs.getLong("OlderDayTime", 0);
                 sinceLastDay = System.currentTimeMillis() - olderDayTime;
                 
                 // The daily timestamp is reset only when the flag is set true, so the flag stays
                 // false until a full 24 hours have passed since the last reset.
                 if(sinceLastDay > 24*60*60*1000){
                	 prefs.putBoolean("runDayInterval", true);
                	 prefs.putLong("OlderDayTime", System.currentTimeMillis());
                 }else{
                	 prefs.putBoolean("runDayInterval", false);
                 }
                 
                 // Elapsed time picks the timer mode: over 12 hours starts the service with the
                 // short timer off, over 6 hours starts it with the short timer on, and 6 hours or
                 // less starts nothing and keeps OlderTime. Example: 8 hours since the last sync
                 // fails the 12-hour test and passes the 6-hour test, so pushTasksShortTimer is
                 // true.
                 if (sinceLastSync > 12*60*60*1000) {
     				prefs.putBoolean("pushTasksShortTimer", false);
     				prefs.putLong("OlderTime", System.currentTimeMillis());
     				timerIntent = new Intent(context,NetworkTimerProcesser.class);
     				context.startService(timerIntent);
     			}else
     				if (sinceLastSync > 6*60*60*1000) {
     					prefs.putBoolean("pushTasksShortTimer", true);
         				prefs.putLong("OlderTime", System.currentTimeMillis());
         				timerIntent = new Intent(context,NetworkTimerProcesser.class);
         				context.startService(timerIntent);
         			}
     			// Connected to the Internet
            	
            	BuyBMSActivity.onNetworkConnected(context);
            	
         			AppPrefs2 prefs2 = AppPrefs2.getInstance(context);
         			
         			// The default is true, so the backup reruns only after the flag has been
         			// stored as false.
         			if (prefs2.getBoolean("weekly_backup_is_sucesss", true) == false) {
         				String state = Environment.getExternalStorageState();
         		
         				if (Environment.MEDIA_MOUNTED.equals(state)) {
        				
         					// Both flags are set before the backup starts, so a later connection
         					// does not start it again unless the flag is set false once more.
         					AppPrefs2.getInstance(context).putBoolean("SaveFileInSDCARD", true);
         					AppPrefs2.getInstance(context).putBoolean("weekly_backup_is_sucesss", true);
         					
         					BackupManager3 backup = new BackupManager3(context);
             				backup.startWeeklyBackup();
         				}
         				
         			}
                	
       			Intent iAuth = new Intent("com.braverex.mobile.bms.batman.action.INTERNET_CONNECTED");
       			iAuth.putExtras(new Bundle());
       			LocalBroadcastManager.getInstance(context).sendBroadcast(iAuth);
       			 
            }

            try {
				NetworkInfo infoWifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI); 
				NetworkInfo infoMobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE); 
				// Type 2 means only Wi-Fi is connected, 3 means only mobile is connected, and 1
				// means both or neither.
				int conn_type = 1;

				if(infoWifi != null && infoWifi.isConnected() && (infoMobile == null || !infoMobile.isConnected()))
					conn_type = 2;
				else if((infoWifi == null || !infoWifi.isConnected()) && infoMobile != null && infoMobile.isConnected())
					conn_type = 3;
				else
					conn_type = 1;

				// The task runs on its own thread. Any exception from the network lookups or from
				// starting the thread is caught and ignored, so onReceive returns normally.
				Thread t = new Thread(new NetworkTask(context, conn_type));
				t.start();

			} catch (Exception ex) {

			}

        }
    }
}
