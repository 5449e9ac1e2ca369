/*
 * Sets up app-wide state when the process starts and keeps cached phone-number lists for number
 * checks. onCreate runs once per process. It resets a set of build flags in AppPrefs, registers
 * call-log, SMS-status, screen-on, anti-theft and connectivity listeners, then starts a startup
 * thread. The static load methods read contacts, the SIM, local blacklist, whitelist and call-rule
 * tables, and an installed package's contact provider. Each one fills a ';'-separated string or a
 * list. isContactNumber looks up an address in the phoneNumbers string and loads it on first use.
 */
package com.braverex.core;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.Uri;
import android.os.Build;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.support.v4.content.LocalBroadcastManager;

import com.braverex.mobile.bms.batman.AntiTheftReceiver;
import com.braverex.mobile.bms.batman.common.logging.Logger;
import com.braverex.receiver.ConnectivityReceiver;
import com.braverex.receiver.ManualScreenOnReceiver;
import com.braverex.safebox.message.BkavMessageActivity;
import com.braverex.safebox.message.BroadcastDeliveredSms;
import com.braverex.safebox.message.BroadcastSendSms;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;

import unnamed.AppInitializer;
import unnamed.AppPrefs;
import unnamed.AppStartupTask;
import unnamed.ConnectivityMonitor;
import unnamed.CrashReportHandler;
import unnamed.DatabaseAdapter;
import unnamed.NetworkChangeCallback;
import unnamed.PhoneNumberFilter;
import unnamed.SmsTheftGuard;
import unnamed.WidgetHelper;

public class BkavApplication extends Application{
	/**
	 * Set once in onCreate from getApplicationContext; both static getters return null if called
	 * before that.
	 */
	private static Context appContext = null;
	public static boolean isEnabled = false;
 	BroadcastSendSms sendSmsReceiver;
	BroadcastDeliveredSms deliveredSmsReceiver;
	public String pendingText = null;
	private boolean initialized = false;

	/**
	 * Cached ';'-joined number strings filled by the load methods below. For phoneNumbers, null
	 * means not yet loaded or that neither the phone nor the SIM contacts could be read.
	 */
	private static String contactNumbers = null;
	private static String contactNames = null;
	private static String phoneNumbers = null;
	private static String cachedValue = null;
	private String bpbContactAddresses = null;

	/**
	 * Holds blacklist and call-rule numbers shorter than 5 characters; loadContactNumbers keeps
	 * the longer ones.
	 */
	private ArrayList<String> shortNumbers = new ArrayList<String>();
	SmsTheftGuard callLogObserver;
	private AntiTheftReceiver antiTheftReceiver= new AntiTheftReceiver();

	public static Context getContext(){
		return appContext;
	}

    public static Context getAppContext(){
        return appContext;
    }

	@Override
	public void onCreate() {
		super.onCreate();
		if(appContext==null){
			appContext=getApplicationContext();
		}
		// Every launch writes all these flags back to false and turns logging off, so values
		// stored by an earlier run never carry over.
		AppPrefs appPrefs = AppPrefs.getInstance(getApplicationContext());
		// khoi tao gia tri
		appPrefs.putBoolean("build_antitheft", false);
		appPrefs.putBoolean("build_backup_log", false);
		appPrefs.putBoolean("build_bphone", false);
		appPrefs.putBoolean("build_call_log", false);
		appPrefs.putBoolean("build_sms_log", false);
		appPrefs.putBoolean("build_cooperate", false);
		appPrefs.putBoolean("build_dai_ly", false);
		appPrefs.putBoolean("build_fpt", false);
		appPrefs.putBoolean("build_fpt_3_in_1", false);
		appPrefs.putBoolean("build_global", false);
		appPrefs.putBoolean("build_setup_log", false);
		appPrefs.putBoolean("build_sms_collecter", false);
		appPrefs.setBuildSony(false);
		appPrefs.putBoolean("build_viettel", false);
		appPrefs.putBoolean("build_virus_log", false);
		appPrefs.putBoolean("build_log", false);
		Logger.isEnableLog=false;

		// khoi tao compoment
		if (callLogObserver == null) {
			// Created only when no observer exists yet. It is registered with notifyForDescendants
			// true, so changes under any call-log row URI also trigger it.
			callLogObserver = new SmsTheftGuard(this);
			if (callLogObserver != null)
				getContentResolver().registerContentObserver(CallLog.Calls.CONTENT_URI,
						true, callLogObserver);
		}
		// Both SMS receivers are built with BkavMessageActivity.n as it is at this moment. They
		// are registered for the bare action strings SMS_SENT and SMS_DELIVERED, so only intents
		// carrying exactly those actions reach them.
		sendSmsReceiver = new BroadcastSendSms(
				BkavMessageActivity.n);
		deliveredSmsReceiver = new BroadcastDeliveredSms(
				BkavMessageActivity.n);

		IntentFilter iFilter = new IntentFilter("SMS_SENT");
		registerReceiver(sendSmsReceiver, iFilter);
		iFilter = new IntentFilter("SMS_DELIVERED");
		registerReceiver(deliveredSmsReceiver, iFilter);
		
		// dang ki chuc nang chong trom
		LocalBroadcastManager lbm= LocalBroadcastManager.getInstance(this);
		// The local receiver is registered before FIRST_LAUNCH is sent, which makes it one of the
		// receivers of that broadcast; local broadcasts stay inside this process.
		IntentFilter intentFilter= new IntentFilter();
		intentFilter.addAction("com.braverex.mobile.bms.batman.action.SCREEN_ON");
		intentFilter.addAction("com.braverex.mobile.bms.batman.action.SMS_ANTI_THEFT");
		intentFilter.addAction("com.braverex.mobile.bms.batman.action.REGISTER_GCM_ID");
		intentFilter.addAction("android.intent.action.PACKAGE_REPLACED");
		intentFilter.addAction("com.braverex.mobile.bms.batman.action.INTERNET_CONNECTED");
		intentFilter.addAction("com.braverex.mobile.bms.batman.action.FIRST_LAUNCH");
		intentFilter.addAction("com.braverex.backup.action.BACKUP_COMPLETE");
		lbm.registerReceiver(antiTheftReceiver, intentFilter);
		lbm.sendBroadcast(new Intent("com.braverex.mobile.bms.batman.action.FIRST_LAUNCH"));
		// Startup work runs on its own thread so onCreate returns without waiting for it.
		Thread thread = new Thread(new AppStartupTask(BkavApplication.this));
		thread.start();

		AppInitializer.initialize();
		 // SCREEN_ON reaches only receivers registered in code, which is why this one is
		 // registered here rather than declared.
		 IntentFilter screenOnFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
		 screenOnFilter.setPriority(Integer.MAX_VALUE);
		 registerReceiver(new ManualScreenOnReceiver(), screenOnFilter);

		// Replaces the default uncaught-exception handler for all threads, but only when AppPrefs
		// reports the build-log setting as true.
		if (AppPrefs.getInstance(getApplicationContext()).getBuildLog(false)) {
			 CrashReportHandler handler = new CrashReportHandler(this);
			 Thread.setDefaultUncaughtExceptionHandler(handler);
            }
		// The monitor is a lazily created singleton; its receiver, manager and callback fields are
		// filled in below depending on API level.
		if(ConnectivityMonitor.instance==null)
			ConnectivityMonitor.instance=new ConnectivityMonitor();
		// theo doi thay doi ket noi mang
		ConnectivityMonitor monitor = ConnectivityMonitor.instance;
		Context context = getApplicationContext();
		context.registerReceiver(new ConnectivityReceiver(),
				new IntentFilter("com.braverex.bms.action.CONNECTIVITY_CHANGE"));
		// Below API 21 the system connectivity broadcast is used. From 21 on, a NetworkCallback is
		// registered with a default NetworkRequest, and the current state is broadcast once right
		// away, so listeners get a starting value without waiting for a change.
		if (Build.VERSION.SDK_INT < 21) {
			context.registerReceiver(monitor.receiver,
					new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
		} else {
			monitor.connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
			NetworkRequest.Builder requestBuilder = new NetworkRequest.Builder();
			monitor.networkCallback = new NetworkChangeCallback(monitor, context);
			monitor.connectivityManager.registerNetworkCallback(requestBuilder.build(), monitor.networkCallback);
			NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity"))
					.getActiveNetworkInfo();
			if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
				context.sendBroadcast(ConnectivityMonitor.createConnectivityIntent(true));
			} else {
				context.sendBroadcast(ConnectivityMonitor.createConnectivityIntent(false));
			}
		}
	}

	/**
	 * Appends the localized message, the message and the full stack trace in one log entry. A null
	 * message shows as the text "null" through string concatenation.
	 */
	public static void logUncaughtException(Throwable e) {
		if (e != null) {
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			e.printStackTrace(pw);
			pw.flush();
			WidgetHelper.appendBmsLog("UncaughtException::" + e.getLocalizedMessage() + e.getMessage()
					+ sw.toString());
		} else {
			WidgetHelper.appendBmsLog("UncaughtException:: khong ro loai ");
		}
	}

	/**
	 * Loads phoneNumbers on first use. Returns true when it is still null, because unreadable
	 * contacts count as containing every number, and returns false on any exception, such as a
	 * null address. Addresses of 7 or more characters match as substrings anywhere in the list.
	 */
	public static boolean isContactNumber(String address) {
		try {
			if (phoneNumbers == null)
				loadPhoneNumbers(appContext);
			if (phoneNumbers != null) {
				if (phoneNumbers != null && phoneNumbers.contains(address)) {
					int size = address.length();
					// Short addresses must be a whole entry, bounded by ';' on both sides, and
					// only the first occurrence is tested. Example: in ";0912345678;113;", "113"
					// is at index 12, char 11 and char 15 are ';', and 15 < 16, so the result is
					// true.
					if (size < 7) {
						int i = phoneNumbers.indexOf(address);
						if (i > 0 && i + size < phoneNumbers.length()
								&& phoneNumbers.charAt(i - 1) == ';'
								&& phoneNumbers.charAt(size + i) == ';') {
							return true;
						} else {
							return false;
						}
					} else
						return true;
				} else
					return false;
			}
		} catch (Exception e) {
			return false;
		}
		// khong doc duoc danh ba thi coi moi so deu nam trong danh ba
		return true;
	}

	/**
	 * Collects blacklist rows whose column 2 is 2 or 3, plus every call-rule row, keeping numbers
	 * longer than 4 characters. Each number is followed by ';', and there is no leading ';'. The
	 * field is always replaced, with "" when no rows qualify.
	 */
	public static void loadContactNumbers(Context context) {
		DatabaseAdapter databaseAdapter = new DatabaseAdapter(context);
		databaseAdapter.open3();
		StringBuilder contactBuilder = new StringBuilder("");
		Cursor cursor = databaseAdapter.getBlacklist();
		if (cursor != null) {
			while (cursor.moveToNext()) {
				if ((cursor.getInt(2) == 2 || cursor.getInt(2) == 3)
						&& cursor.getString(0).length() > 4) {
					contactBuilder.append(cursor.getString(0)).append(";");
				}
			}
			cursor.close();
		}

		cursor = databaseAdapter.getCallRules();
		if (cursor != null) {
			while (cursor.moveToNext()) {
				if (cursor.getString(0).length() > 4) {
					contactBuilder.append(cursor.getString(0)).append(";");
				}
			}
			cursor.close();
		}
		contactNumbers = contactBuilder.toString();
		databaseAdapter.close();
	}

	/**
	 * Uses the same two tables and filters as loadContactNumbers but keeps numbers under 5
	 * characters, so each qualifying number lands in exactly one of the two. The list is replaced
	 * rather than appended to on each call.
	 */
	public final void loadShortNumbers(Context context) {
		DatabaseAdapter databaseAdapter = new DatabaseAdapter(context);
		databaseAdapter.open3();
		shortNumbers = new ArrayList<String>();
		Cursor cursor = databaseAdapter.getBlacklist();
		if (cursor != null) {
			while (cursor.moveToNext()) {
				if ((cursor.getInt(2) == 2 || cursor.getInt(2) == 3)
						&& cursor.getString(0).length() < 5) {
					shortNumbers.add(cursor.getString(0));
				}
			}
			cursor.close();
		}

		cursor = databaseAdapter.getCallRules();
		if (cursor != null) {
			while (cursor.moveToNext()) {
				if (cursor.getString(0).length() < 5) {
					shortNumbers.add(cursor.getString(0));
				}
			}
			cursor.close();
		}
		databaseAdapter.close();
	}

	/**
	 * Whitelist numbers are normalized and wrapped as ";a;b;", so every entry has a ';' on each
	 * side. The field is left unchanged when the whitelist cursor is null.
	 */
	public static void loadContactNames(Context context) {
		DatabaseAdapter databaseAdapter = new DatabaseAdapter(context);
		databaseAdapter.open3();
		StringBuilder contactBuilder = new StringBuilder(";");
		Cursor cursor = databaseAdapter.getWhitelist();
		if (cursor != null) {
			while (cursor.moveToNext()) {
				contactBuilder.append(WidgetHelper.normalizePhoneNumber(context,
						cursor.getString(0))).append(";");
			}
			cursor.close();
			contactNames = contactBuilder.toString();
		}
		databaseAdapter.close();
	}

	/**
	 * Reads the phone contacts, then the SIM contacts, into one ';'-terminated list. failCount
	 * counts the sources that could not be read.
	 */
	public static void loadPhoneNumbers(Context context) {
		StringBuilder contactsBuilder = new StringBuilder("");
		int failCount;
		// lay danh ba
		Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
		Cursor cursor = context.getContentResolver().query(uri,
				new String[] { ContactsContract.CommonDataKinds.Phone.NUMBER }, null, null, null);
		if (cursor == null) {
			failCount = 1;
		} else {
			while (cursor.moveToNext()) {
				String num = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
				// Strips spaces, dashes, parentheses and commas after appending ';'. Example:
				// "(091) 234-5678" becomes "0912345678;".
				num = (num + ";").replace(" ", "").replace("-", "").replace("(", "").replace(")", "").replace(",", "");
				contactsBuilder.append(num);
			}
			cursor.close();
			failCount = 0;
		}

		// lay danh ba luu trong sim
		Uri imsiUri;
		// The SIM query sits in a try because the provider may be missing, or lack a "number"
		// column; getColumnIndex then returns -1 and getString throws.
		try {
			imsiUri = Uri.parse("content://icc/adn");
			cursor = context.getContentResolver().query(imsiUri, null, null, null, null);
			if (cursor == null) {
				failCount++;
			} else {
				while (cursor.moveToNext()) {
					StringBuilder number = new StringBuilder((cursor.getString(cursor.getColumnIndex("number")) + ";").replace(" ", "").replace("-", "").replace("(", "").replace(")", "").replace(",",""));
					contactsBuilder.append(number);
				}
		    	cursor.close();
		    }
		} catch (Exception e) {
			failCount++;
		}

		// neu khong lay duoc ca danh ba tren may va tren sim, thi bo chong spam
		if (failCount >= 2) {
			phoneNumbers = null;
		} else {
			phoneNumbers = ";" + contactsBuilder.toString();
		}

	}

	public static void loadFilterRules(Context _context) {
		new PhoneNumberFilter();
		PhoneNumberFilter.loadRules(_context);
	}

	/**
	 * Looks for one specific installed package and reads its contacts provider. Each address
	 * longer than 6 characters has its last 6 characters reversed and is added to the whitelist.
	 * Every address, transformed or not, is appended to bpbContactAddresses. Any exception ends
	 * the scan, and whatever was collected so far is still stored.
	 */
	public final void loadBpbContacts(Context _context) {
		StringBuilder contactsBuilder = new StringBuilder("");
		DatabaseAdapter databaseAdapter = new DatabaseAdapter(getApplicationContext());
		try {
			for (PackageInfo pi : _context.getPackageManager().getInstalledPackages(0)) {
				if (pi.packageName.equals("bkav.bpb.main")) {

					Cursor c = getContentResolver().query(
							Uri.parse("content://bkav.bpb.contentprovider.contact/contacts"), null,
							null, null, null);
					if (c != null && c.getCount() > 0) {
						c.moveToFirst();
						while (!c.isAfterLast()) {
							String number = c.getString(c.getColumnIndex("address"));
							if (number.length() > 6) {
								// Example: "0912345678" keeps "0912" and reverses "345678" to
								// "876543", giving "0912876543".
								String normal = number.substring(number.length() - 6);
								StringBuffer buffer = new StringBuffer(normal);
								buffer.reverse();
								number = number.substring(0, number.length() - 6) + buffer.toString();
								// add number vao danh ba whitelist
								databaseAdapter.addWhitelistNumber(number, "", 0);
							}
							contactsBuilder.append(number + ";");
							c.moveToNext();
						}
						c.close();
					}
				}
			}
		} catch (Exception _e) {
		}
		databaseAdapter.close();
		bpbContactAddresses = contactsBuilder.toString();
	}
}
