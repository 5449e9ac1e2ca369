/*
 * Keeps scan and traffic records in step with package changes. A removal deletes the package's
 * ProtectionScanner records and sets an uninstall flag. Other actions find the affected package
 * from the broadcast uid and drop repeats using static last-event state. They then request a
 * background scan for a new install, restart AutoProtect when the tracked package or this app is
 * replaced, and add a traffic baseline record for a newly added package.
 */
package com.braverex.receiver;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;

import com.braverex.antivirus.MalwareListActivity;
import com.braverex.antivirus.ScanUpdateBackgound;
import com.braverex.core.AutoProtect;

import unnamed.AppPrefs;
import unnamed.ProtectionScanner;
import unnamed.ScanUtils;
import unnamed.TrafficRecord;
import unnamed.WidgetHelper;

public class PackageReceiver extends BroadcastReceiver {

	AppPrefs prefs;
	PackageManager pm;
	String[] pkgNames;

	/**
	 * Static, so repeat detection spans receiver instances; together these hold the package,
	 * elapsed-realtime time and action of the last accepted event.
	 */
	static String lastPackage = null;
	static long lastEventTime = -1;
	static String lastAction = "";

	@Override
	@SuppressLint("NewApi")
	public void onReceive(Context context, Intent intent) {
		if (intent == null || context == null)
			return;

		// The prefs field is cached on this receiver instance after the first broadcast.
		if (prefs == null) {
			prefs = AppPrefs.getInstance(context);
		}

		if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) {
			Uri packageUri = intent.getData();
			String packageName = null;
			if (packageUri != null) {
				packageName = packageUri.getSchemeSpecificPart();
			}

			try {
				if(packageName != null && packageName.length() > 0) {
					
					ProtectionScanner.init(context);
					int n = ProtectionScanner.countRecords(packageName);
					
					// Removal is attempted only when at least one record exists for the package.
					if(n > 0) {
						ProtectionScanner.removeRecord(packageName);
					}
				}				
			} catch(Exception ex) {
				ex.printStackTrace();
			}
			
			// The flag is set true only while MalwareListActivity is running and the "experied"
			// flag is true. When the activity is not running it is set false. A running activity
			// with "experied" false leaves it unchanged.
			if (MalwareListActivity.isRunning == true){
				prefs = AppPrefs.getInstance(context);
				if(prefs.getBoolean("experied", false))
					prefs.putBoolean("UNINTSTALL_ONCE_TIME_EXPERIED", true);
			}

			else
				prefs.putBoolean("UNINTSTALL_ONCE_TIME_EXPERIED",	false);

		} else {
			pm = context.getApplicationContext().getPackageManager();
			// MY_PACKAGE_REPLACED comes without extras: it concerns this app's own uid.
			pkgNames = pm.getPackagesForUid(intent.getIntExtra(Intent.EXTRA_UID, android.os.Process.myUid()));

			// With no package for the uid there is nothing to scan, so the broadcast is ignored.
			if (pkgNames == null || pkgNames.length == 0) 
				return;
			// skip repeated events for the same package and action within 10 seconds,
			// and a replace that directly follows an add of the same package
			if (lastPackage == null || lastEventTime == -1
					|| (!pkgNames[0].equals(lastPackage) 
					|| SystemClock.elapsedRealtime() - lastEventTime >= 10000
					|| !lastAction.equals(intent.getAction()))
					&& 
					!(pkgNames[0].equals(lastPackage) 
					&& intent.getAction().equals(Intent.ACTION_PACKAGE_REPLACED)
					&& lastAction.equals(Intent.ACTION_PACKAGE_ADDED))) {
				// Because && binds tighter than ||, the very first event is always accepted. A
				// later event passes when its package, action or a 10-second gap differs, unless
				// it is a REPLACED for the package whose ADDED was last accepted, and that
				// exclusion has no time limit. Example: ADDED for a package followed by REPLACED 3
				// seconds later is dropped, and the stored state is not updated.
				lastPackage = pkgNames[0];
				lastEventTime = SystemClock.elapsedRealtime();
				lastAction = intent.getAction();				
			} else {
				return;
			}

			// Set for every accepted non-removal event before its action is handled.
			ScanUtils.scanMode = 1;

			if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
				try {
					if (pkgNames != null && pkgNames.length > 0) {
						PackageInfo packageInfo = pm.getPackageInfo(pkgNames[0], 0);
						prefs = AppPrefs.getInstance(context);
						// The defaults are empty and 0, so when nothing is stored the check below
						// passes. The time test passes once at least 300000 ms have passed since
						// LAST_TIME_INSTALL_APK.
						String lastPackageInstall = prefs.getString("LAST_PACKAGE_INSTALL_APK", "");
						long lastTimeInstall = prefs.getLong("LAST_TIME_INSTALL_APK", 0);
						// package differs from the last install, or the last install is at least 5 minutes old
						if(!pkgNames[0].equals(lastPackageInstall) || System.currentTimeMillis() - lastTimeInstall - 5*60*1000 >= 0){		
							// The type sent with the package names is 1 only when first install
							// time equals last update time. It is 2 when those times differ, when
							// package info is null, or below Gingerbread, where those fields are
							// not available.
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
								if (packageInfo != null){
									if(packageInfo.firstInstallTime == packageInfo.lastUpdateTime){
										Intent appIntent = new Intent(context, ScanUpdateBackgound.class);
										Bundle pkgsBundle = new Bundle();
										pkgsBundle.putStringArray("pkg_names", pkgNames);
										pkgsBundle.putInt("type", 1);
										appIntent.putExtras(pkgsBundle);
										context.startService(appIntent);
									}else{
										Intent appIntent = new Intent(context, ScanUpdateBackgound.class);
										Bundle pkgsBundle = new Bundle();
										pkgsBundle.putStringArray("pkg_names", pkgNames);
										pkgsBundle.putInt("type", 2);
										appIntent.putExtras(pkgsBundle);
										context.startService(appIntent);
									}
										
								}else{
									Intent appIntent = new Intent(context, ScanUpdateBackgound.class);
									Bundle pkgsBundle = new Bundle();
									pkgsBundle.putStringArray("pkg_names", pkgNames);
									pkgsBundle.putInt("type", 2);
									appIntent.putExtras(pkgsBundle);
									context.startService(appIntent);
								}
							} else {
								Intent appIntent = new Intent(context, ScanUpdateBackgound.class);
								Bundle pkgsBundle = new Bundle();
								pkgsBundle.putStringArray("pkg_names", pkgNames);
								pkgsBundle.putInt("type", 2);
								appIntent.putExtras(pkgsBundle);
								context.startService(appIntent);

							} 
							
							ProtectionScanner.init(context);
							
							int n = ProtectionScanner.countRecords(pkgNames[0]);
							
							// A baseline is added only when the package has no record yet and is
							// not whitelisted. It stores the uid's current transmitted and
							// received byte counts, with the other counters at 0.
							if(n == 0) {
								// This local pm shadows the field of the same name.
								PackageManager pm = context.getPackageManager();
								try {
									ApplicationInfo applicationInfo = pm.getApplicationInfo(pkgNames[0], 0);
									
									if(!WidgetHelper.isWhitelistedApp(context, pkgNames[0])) {
										ProtectionScanner.addRecord(new TrafficRecord(
											applicationInfo.uid,
											TrafficStats.getUidTxBytes(applicationInfo.uid),
											TrafficStats.getUidRxBytes(applicationInfo.uid),
											0,
											0,
											0,
											0,
											pkgNames[0],
											0));
									}	
								} catch (PackageManager.NameNotFoundException e) {
									e.printStackTrace();
								}
							}
						}
						
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			} else if (intent.getAction().equals(
					Intent.ACTION_PACKAGE_REPLACED)) {
				int new_uid = -1;
				int cur_uid = -1;
				// The replaced package's EXTRA_UID is compared with the uid of this fixed package
				// name. If that package is not installed, NameNotFoundException skips the restart.
				String target_pkg = "bms.main";

				try {
					ApplicationInfo ai = pm.getApplicationInfo(target_pkg, 0);

					// get new installed package
					new_uid = intent.getExtras().getInt(Intent.EXTRA_UID);

					// current package
					cur_uid = ai.uid;

					if (new_uid == cur_uid) {
						Intent appIntent = new Intent(context, AutoProtect.class);
						context.startService(appIntent);

						prefs = AppPrefs.getInstance(context);
						boolean exist = prefs.getBoolean("HAVE_NEW_VERSION", false);
						if (exist == true) {
							prefs.putBoolean("HAVE_NEW_VERSION", false);
						}
					}
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
			} else if (intent.getAction().equals(Intent.ACTION_MY_PACKAGE_REPLACED)) {
				// This action has also passed the repeat check above, using this app's own uid.
				Intent autoprotectIntent = new Intent(context, AutoProtect.class);
				context.startService(autoprotectIntent);
			}
		}
	}
}
