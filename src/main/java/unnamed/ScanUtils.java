/*
 * Static helpers behind an app-scanning flow: scanAllPackages walks installed packages newer than
 * the latest system package, has AppScanner rate each one, and records hits in infectedApps, the
 * counters and ScanDatabase. scanPackage and classifyByPermissions work from a permission bit
 * string that buildPermissionBits builds against ScanLists.dangerousPermissions. syncWithAccount
 * logs in, runs one task through a session, and lets SmsPermissionVerifier write the shared
 * scanResult field. The remaining helpers build threat labels, compute next schedule times, hash
 * text, read files and open a database shipped in assets.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;

import com.braverex.safebox.main.NotifySoundService;
import com.braverex.antivirus.ScanService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

public final class ScanUtils {
	/**
	 * Shared result slot: syncWithAccount resets it to detection count 0, and
	 * SmsPermissionVerifier may replace it while that call runs.
	 */
	public static ScanResult2 scanResult;
	/**
	 * Filled lazily on the first syncWithAccount call and reused by every later call in the
	 * process.
	 */
	public static String accountEmail = null;
	public static String accountPassword = null;
	public static String accountToken = null;
	/**
	 * The counters are raised by scanAllPackages but never reset there, so repeated scans add to
	 * earlier totals unless a caller zeroes them.
	 */
	public static int scannedCount = 0;
	public static int infectedCount = 0;
	public static int pendingCount = 0;
	public static ArrayList<InfectedAppInfo> infectedApps = new ArrayList<InfectedAppInfo>();
	public static ArrayList<Object> extras = new ArrayList<Object>();

	public static boolean scanInProgress = false;
	public static String statusText = "";
	public static int scanMode = 1;

	static int lastScanType = -1;

	@TargetApi(9)
	public static void scanAllPackages(Context context) {

		// Clears per-run state so paths and log rows from an earlier scan are not mixed with this
		// one.
		if (VirusScanner.scannedPaths != null) {
			VirusScanner.scannedPaths.clear();
		}

		PackageManager pm = context.getPackageManager();

		if (ScanDatabase.getDatabase(context) != null) {
			ScanDatabase.clear();
		}

		final List<PackageInfo> packs = pm.getInstalledPackages(0);
		// Taken once before the loop; packages whose first install time is at or before this
		// moment are treated as shipped with the system and skipped.
		long timeSystemInstalled = ScanUtils.getLatestSystemInstallTime(context);

		AppPrefs.getInstance(context).getBoolean("sdcardScanCheckBox", true);

		for (PackageInfo packageInfo : packs) {
			try {
				String packageName = packageInfo.packageName;

				// The list above was fetched with no flags, so each package is fetched again with
				// the activities, receivers, services, signatures and permissions the scanner
				// needs.
				packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES | PackageManager.GET_RECEIVERS
						| PackageManager.GET_SERVICES | PackageManager.GET_SIGNATURES | PackageManager.GET_PERMISSIONS);

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
					if (packageInfo.firstInstallTime <= timeSystemInstalled) { // Skip packages installed no later than the system packages
						continue;
					}
				}

				scannedCount++;
				// Any exception for one package is caught below, so a single failing package does
				// not stop the loop.
				ScanResult2 result = AppScanner.scanPackage(context, packageInfo, AppPrefs.getInstance(
						context).getBuildVirusLog(false));
				if (result.detectionCount > 0) {
					if (AppPrefs.getInstance(context).getBuildVirusLog(false)) {
						WidgetHelper.appendBmsLog("LOG::ScanUtil::scanAllPackage():: " + packageName
								+ " has type = " + result.detectionCount);
					}
					// The stored prefix is the first three characters of the APK read as text, or
					// "000" when that text is short or unreadable.
					infectedApps.add(new InfectedAppInfo(
							packageInfo.applicationInfo.loadLabel(pm).toString(), result.detectionCount,
							packageInfo.packageName, readFilePrefix(packageInfo.applicationInfo.sourceDir)));

					infectedCount++;

					if (ScanDatabase.getDatabase(context) != null) {
						ScanDatabase.insertLog(new ScanLogRecord(
								packageInfo.applicationInfo.loadLabel(pm).toString(),
								packageInfo.packageName,
								result.detectionCount,
								1,
								readFilePrefix(packageInfo.applicationInfo.sourceDir)));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				if (AppPrefs.getInstance(context).getBuildVirusLog(false)) {
					WidgetHelper.appendBmsLog("ERROR: ScanUtils::scanAllPackage: Exception: " + e.toString());
				}
			}
		}
	}

	/**
	 * Logs in and queries the server for the given package; the registered callback sets scanResult.
	 *
	 * @param packageName
	 */
	public static void syncWithAccount(String packageName, Context context) {
		// Reset first so that a failed login or task leaves the caller with detection count 0,
		// because every RuntimeException is swallowed at the end.
		scanResult = new ScanResult2(0, packageName);

		try {
			boolean bForceNewSession = false;
			String authKey;
			ClientLoginSession session = new ClientLoginSession(bForceNewSession);

			if (null == accountEmail) {
				accountEmail = UrlDecoder.decryptString("");
			}
			if (null == accountPassword) {
				accountPassword = UrlDecoder.decryptString("");
			}
			if (null == accountToken) {
				accountToken = UrlDecoder.decryptString("");
			}
			String email = accountEmail;
			String passwd = accountPassword;
			session.credentials.setToken(accountToken);

			Map<String, String> dataMap = new LinkedHashMap<String, String>();
			dataMap.put("Email", email);
			dataMap.put("Passwd", passwd);
			dataMap.put("service", session.serviceName);
			dataMap.put("accountType", "HOSTED_OR_GOOGLE");
			try {
				String postData = HttpPoster.postForm("https://www.google.com/accounts/ClientLogin", dataMap);
				// Splitting on newline, carriage return and '=' turns a reply line such as
				// "Auth=xyz" into the tokens "Auth" and "xyz", so the token after "Auth" is the
				// key.
				StringTokenizer tokenizer = new StringTokenizer(postData, "\n\r=");
				authKey = null;

				while (tokenizer.hasMoreTokens()) {
					String line = tokenizer.nextToken();
					if (line.equalsIgnoreCase("Auth")) {
						authKey = tokenizer.nextToken();
						break;
					}
				}

				if (authKey != null) {
					session.credentials.setAuthKey(authKey);
					session.authKey = authKey;
				} else {
					// A reply without an Auth entry aborts the whole sync through the final
					// RuntimeException catch.
					throw new RuntimeException("authKey not found in " + postData);
				}

			} catch (HttpException e) {
				// Only a 403 reply is examined further; it is read for an "Error=..." line the
				// same way, and any other HTTP failure is rethrown unchanged.
				if (e.statusCode != HttpURLConnection.HTTP_FORBIDDEN) {
					throw e;
				}

				String errorString = e.body;
				String errorType = null;
				StringTokenizer tokenizer = new StringTokenizer(errorString, "\n\r=");
				while (tokenizer.hasMoreTokens()) {
					String line = tokenizer.nextToken();
					if (line.equalsIgnoreCase("Error")) {
						errorType = tokenizer.nextToken();
						break;
					}
				}

				if (errorType != null) {
					throw new AuthException(errorType);
				} else {
					throw e;
				}

			} catch (IOException e) {
				throw new RuntimeException(e);
			}

			TaskRequest.Builder ns_Buider = TaskRequest.builder();
			ns_Buider.setAccount(packageName);
			ns_Buider.setTimeoutMillis(0L);
			ns_Buider.setRetries(1);
			ns_Buider.setEnabled(true);
			TaskRequest ns_payload = ns_Buider.build();

			ResultCallback smsPermissionVerifier = new SmsPermissionVerifier(packageName, context);

			// create task
			TaskListBuilder taskList = session.taskList;
			TaskEntry.Builder taskEntry
					= TaskFactory.instance().create(ns_payload);
			// With no open task builder a new list is prepared, given this entry and finished;
			// otherwise the entry joins the list already being built.
			if (taskList.activeBuilder == null) {
				taskList.prepare();
				taskList.entries.add(taskEntry.build());
				taskList.finish();
			} else {
				// adding the payload task to same task-list
				taskList.activeBuilder.addEntry(taskEntry.build());
			}

			// Callbacks are matched to results by position, so this callback must be added in the
			// same order as its task entry.
			session.callbacks.add(smsPermissionVerifier);

			// snapshot the credentials into the task list
			Credentials snapshot = session.credentials.snapshot();
			// The session keeps a copy of the snapshot, and the snapshot itself goes into the task
			// list sent to the server.
			session.credentials = Credentials.copyOf(snapshot);
			session.taskList.addCredentials(snapshot);
			try {
				GLReply reply = session.execute(session.taskList.build());
				Iterator i = reply.results.iterator();
				// Result idx is handed to callback idx, so the result and callback lists must stay
				// in the same order.
				for (int idx = 0; i.hasNext(); idx++) {
					TaskResult taskResult = (TaskResult) i.next();
					// Later checks win: a tertiary token replaces a secondary one, which replaces
					// a primary one, and a fallback token replaces any of them.
					AuthToken token1 = null;
					if (taskResult.isPrimary()) {
						token1 = taskResult.primary;
					}
					if (taskResult.isSecondary()) {
						token1 = taskResult.secondary;
					}
					if (taskResult.isTertiary()) {
						token1 = taskResult.tertiary;
					}
					AuthToken token2 = null;
					if (taskResult.isFallback()) {
						token2 = taskResult.fallback;
					} else {
						token2 = token1;
					}

					ResultCallback callback = session.callbacks.get(idx);
					TaskInfo info = taskResult.info;
					callback.onResult(token2);
				}
			} finally {
				// Runs even when execute throws, so the session never carries stale tasks or
				// callbacks into another sync.
				session.taskList = TaskLists.empty();
				session.callbacks.clear();
			}
		} catch (RuntimeException e) { // failures are ignored
		}
	}

	/**
	 * Function returns if a specific package has SEND_SMS permission
	 *
	 * @param sourcePath package name, context
	 * @return true if App has permission, otherwise false.
	 */
	public static boolean hasSendSmsPermission(String sourcePath, Context context) {
		boolean result = false;
		try {
			PackageManager pm = context.getPackageManager();
			// The first argument is used as a package name; any exception from the package manager
			// yields false.
			if (PackageManager.PERMISSION_GRANTED == pm.checkPermission(android.Manifest.permission.SEND_SMS, sourcePath)) {
				result = true;
			}
		} catch (Exception e) {
		}

		return result;
	}

	public static boolean isNetworkConnected(Context context) {

		ConnectivityManager cm =
				(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			// Only Wi-Fi and mobile links count, so a connection of any other type returns false.
			if (netInfo.getType() == ConnectivityManager.TYPE_WIFI
					|| netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
				return true;
			}
		}
		return false;
	}

	@TargetApi(9)
	public static long getLatestSystemInstallTime(Context context) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			final List<PackageInfo> packs;
			long ret = 0;
			try {
				packs = context.getPackageManager().getInstalledPackages(0);
				for (PackageInfo packageInfo : packs) {
					// Keeps the largest first install time among packages flagged as system apps.
					if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) { // System package
						if (packageInfo.firstInstallTime > ret) {
							ret = packageInfo.firstInstallTime;
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				// On failure, or below API 9, the result is 0, and with a cutoff of 0
				// scanAllPackages skips only packages whose install time is also 0.
				ret = 0;
			}
			return ret;
		}

		return 0;
	}

	public static String sha1Hex(String text) {
		String ret = "";
		try {
			MessageDigest md = MessageDigest.getInstance("SHA-1");
			md.update(text.getBytes("UTF-8"));
			final byte[] shaRet = md.digest();

			StringBuffer md5StrBuff = new StringBuffer();

			for (int i = 0; i < shaRet.length; i++) {
				// Masking with 0xFF makes the byte unsigned, and single hex digits get a leading
				// zero, so byte 0x0a becomes "0a" and the result is 40 lowercase hex characters.
				String item = Integer.toHexString(0x0FF & shaRet[i]);
				if (item.length() == 1) {
					md5StrBuff.append(0);
				}
				md5StrBuff.append(item);
			}

			// If hashing or encoding fails, the empty string set above is returned.
			ret = md5StrBuff.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return ret;
	}

	public static void startNotifyService(Context context) {

		Intent notifyServiceIntent = new Intent(context,
				NotifySoundService.class);
		context.startService(notifyServiceIntent);

	}

	public static String readFileText(String path) {
		// Returns null for a null or empty path and for any read failure; the stream is closed in
		// every case.
		if (path == null || path.length() <= 0) {
			return null;
		}

		String txt = null;

		FileInputStream fis = null;

		try {
			fis = new FileInputStream(path);

			txt = StreamUtils.readAll(fis);
		} catch (Exception e) {
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
				}
			}
		}

		return txt;
	}

	public static String readFilePrefix(String path) {
		String txt = readFileText(path);
		// Only text longer than three characters gives a prefix, so a file whose text is exactly
		// "abc" still yields "000".
		if (txt != null && txt.length() > 3) {
			return txt.substring(0, 3);
		}

		return "000";
	}

	/**
	 * Same three-character rule as readFilePrefix, applied to a string that is already in memory.
	 */
	public static String firstThreeChars(String txt) {
		if (txt != null && txt.length() > 3) {
			return txt.substring(0, 3);
		}

		return "000";
	}

	public static List<KeyValue> parseKeyValues(String str) {
		List<KeyValue> kvs = new ArrayList<KeyValue>();

		StringTokenizer tokenizer = new StringTokenizer(str, "\n");
		while (tokenizer.hasMoreElements()) {
			String token = tokenizer.nextToken();

			// StringTokenizer skips empty tokens, so "a::b" still gives two tokens and is kept,
			// while "a:b:c" or a line with no colon is dropped.
			StringTokenizer kvPair = new StringTokenizer(token, ":");

			KeyValue kv = null;

			if (kvPair.countTokens() != 2) {
				kv = null;
			} else {
				String key = kvPair.nextToken();
				String value = kvPair.nextToken();

				kv = new KeyValue(key, value);
			}

			if (kv != null) {
				kvs.add(kv);
			}
		}

		return kvs;
	}

	public static boolean scheduleScanIfDue(Context context) {
		boolean didScheduleScan = true;

		AppPrefs prefs = AppPrefs.getInstance(context);

		long current = System.currentTimeMillis();
		long nextTimeForLicense = prefs.getLong("nextTimeScanForLisenceRecommend", 0);

		// A stored time later than now starts a background scan of type 2.
		if (nextTimeForLicense > current) {
			Intent intentService = new Intent(context, ScanService.class);
			intentService.putExtra("code_background_scan_type", 2);
			context.startService(intentService);
		}

		long nextTime = prefs.getLong("LastTimeScheduleVirusScan", 0);

		// 0 and -1 mean no schedule; for 2 and 3 a type-1 scan starts once the stored time has
		// passed; any other value returns true without starting a scan.
		int typeScheduleScan = prefs.getInt("SchedulerScan", 0);
		if (typeScheduleScan == 0 || typeScheduleScan == -1) {
			// none option
			didScheduleScan = false;
		} else if (typeScheduleScan == 2 || typeScheduleScan == 3) {
			if (current > nextTime) {
				Intent intentService = new Intent(context, ScanService.class);
				intentService.putExtra("code_background_scan_type", 1);
				context.startService(intentService);
			} else {
				didScheduleScan = false;
			}
		}

		return didScheduleScan;
	}

	// Time scan
	public static long nextWeekdayMillis(int weekday, int hour, int minute) { // In millis
		Calendar now = Calendar.getInstance();
		// weekday uses Calendar.DAY_OF_WEEK numbering, 1 for Sunday to 7 for Saturday.
		int currentDay = now.get(Calendar.DAY_OF_WEEK);
		int numDaysPlus = 0;
		int mCurDate = now.get(Calendar.DAY_OF_MONTH);

		if (currentDay > weekday) {
			// Wraps into next week: from Friday (6) to Monday (2) gives (7 - 5) + 1 = 3 days.
			numDaysPlus = (7 - (currentDay - 1)) + (weekday - 1);
		} else if (currentDay < weekday) {
			numDaysPlus = weekday - currentDay;
		} else {
			// Same weekday: the target time today is compared with now, and a time that has passed
			// pushes the result a full week ahead.
			Calendar c1 = Calendar.getInstance(); // today
			c1 = Calendar.getInstance();
			c1.set(Calendar.DAY_OF_MONTH, mCurDate);
			c1.set(Calendar.HOUR, hour);
			if (hour < 12) {
				c1.set(Calendar.HOUR, hour);
				c1.set(Calendar.AM_PM, Calendar.AM);
			} else {
				c1.set(Calendar.HOUR, hour - 12);
				c1.set(Calendar.AM_PM, Calendar.PM);
			}
			c1.set(Calendar.MINUTE, minute);
			c1.set(Calendar.SECOND, 0);
			long timeFromEpochToNow = System.currentTimeMillis(); // Epoch
			long timeFromEpochToC1 = c1.getTimeInMillis();

			if (timeFromEpochToNow > timeFromEpochToC1) {
				numDaysPlus = 7;
			}
		}
		Calendar nextCal = Calendar.getInstance(); // time on currentCal

		nextCal = Calendar.getInstance();
		// Calendar is lenient by default, so a day of month past the month's end rolls into the
		// next month.
		nextCal.set(Calendar.DAY_OF_MONTH, mCurDate + numDaysPlus);

		// A 24-hour value is split into 12-hour HOUR plus AM_PM, e.g. 14 becomes 2 PM.
		if (hour < 12) {
			nextCal.set(Calendar.HOUR, hour);
			nextCal.set(Calendar.AM_PM, Calendar.AM);
		} else {
			nextCal.set(Calendar.HOUR, hour - 12);
			nextCal.set(Calendar.AM_PM, Calendar.PM);
		}
		nextCal.set(Calendar.MINUTE, minute);
		nextCal.set(Calendar.SECOND, 0);

		long ret = nextCal.getTimeInMillis();
		return ret;
	}

	public static long nextDailyMillis(int hour, int minute) {
		long ret = 0;
		Calendar c1 = Calendar.getInstance();

		if (hour < 12) {
			c1.set(Calendar.HOUR, hour);
			c1.set(Calendar.AM_PM, Calendar.AM);
		} else {
			c1.set(Calendar.HOUR, hour - 12);
			c1.set(Calendar.AM_PM, Calendar.PM);
		}
		c1.set(Calendar.MINUTE, minute);
		c1.set(Calendar.SECOND, 0);
		ret = c1.getTimeInMillis();

		// When today's slot has passed, the same hour and minute on the next day is returned.
		if (ret < System.currentTimeMillis()) { // scheduled time has passed
			Calendar currentCal = Calendar.getInstance();
			int mCurDate = currentCal.get(Calendar.DAY_OF_MONTH);
			Calendar nextCal = Calendar.getInstance();
			nextCal.set(Calendar.DAY_OF_MONTH, mCurDate + 1);//today -> tomorrow

			if (hour < 12) {
				nextCal.set(Calendar.HOUR, hour);
				nextCal.set(Calendar.AM_PM, Calendar.AM);
			} else {
				nextCal.set(Calendar.HOUR, hour - 12);
				nextCal.set(Calendar.AM_PM, Calendar.PM);
			}
			nextCal.set(Calendar.MINUTE, minute);
			ret = nextCal.getTimeInMillis();
		}
		return ret;
	}

	public static String threatNameWithContext(int sigNumber, String fileTrunc, Context context) {
        // Numbers below 100 use the fixed label table; higher numbers are looked up in the rule
        // set loaded by HeuristicsScanner.
        if (sigNumber < 100) {
            return threatNameForType(sigNumber, fileTrunc);
        }

        String label = "";

        HeuristicsScanner scanner = new HeuristicsScanner(context);
        boolean ready = scanner.source.isReady();
        if (ready) {
            scanner.results = scanner.source.fetchRules();
        }

        // If the rule source is not ready, the method returns the empty label.
        if (ready) {
            if (fileTrunc != null && fileTrunc.length() > 3)
                fileTrunc = fileTrunc.substring(0, 3);
            else if (null == fileTrunc)
                fileTrunc = "000";

            // Default label when no rule id matches; sig 105 is compared with entry id 5, and a
            // match gives that entry's name followed by the prefix.
            label = "Android.Malware.CorruptedAPK." + fileTrunc;

            sigNumber -= 100;
            for (AppGroup entry : scanner.results) {
                if (sigNumber == entry.id)
                    label = entry.name + fileTrunc;
            }
        }
        try {
            // The source is released whether or not it was ready, and a failure to release is only
            // logged.
            scanner.source.release();
        } catch (Exception exception) {
            scanner.logger.log("[finish()]", exception);
        }

        return label;

    }

	public static String threatNameForType(int type, String fileTrunc) {
		String label = "";

		// The file prefix is cut to three characters when longer, null becomes "000", and shorter
		// strings stay as they are; type 5 with "abcdef" gives "MB.SMS.abc".
		if (fileTrunc != null && fileTrunc.length() > 3)
			fileTrunc = fileTrunc.substring(0, 3);
		else if (null == fileTrunc)
			fileTrunc = "000";

		switch (type) {
			case 3:
				label = "MB.EavesDrop." + fileTrunc;
				break;
			case 5:
				label = "MB.SMS." + fileTrunc;
				break;
			case 6:
				label = "RS.Cloud." + fileTrunc;
				break;
			case 9:
				label = "MB.PE." + fileTrunc;
				break;
			case 10:
				label = "MB.Repack." + fileTrunc;
				break;
			case 11:
				label = "MB.DB." + fileTrunc;
				break;
			case 12:
				label = "MB.FakeApp." + fileTrunc;
				break;
			case 13:
				label = "MB.SC." + fileTrunc;
				break;
			case 15:
				label = "MB.JunkCode." + fileTrunc;
				break;
			// Types without a case give an empty label.
			default:
				break;
		}

		return label;
	}

	public static int checkExistSpecSigns(Context context, String path, String[] sigs,
										  boolean bBuildLog) {

		boolean isFoundSign = false;
		if (bBuildLog) {
			for (String sig : sigs) {
				WidgetHelper.appendBmsLog("checkExistSpecSigns: " + sig);
			}
		}

		// whitelisted app signatures
		for (String sign : ScanLists.knownSha1Hashes) {
			for (String test : sigs) {
				if (test.equals(sign)) {
					if (bBuildLog) {
						WidgetHelper.appendBmsLog("In Whitelist App Sign Hash");
					}
					isFoundSign = true;
					break;
				}
			}

			if (isFoundSign) {
				break;
			}
		}

		// whitelisted theme signatures
		if (!isFoundSign) {
			for (String sign : ScanLists. signingSha1Hashes) {
				for (String test : sigs) {
					if (test.equals(sign)) {
						if (bBuildLog) {
							WidgetHelper.appendBmsLog("In Whitelist Theme Sign Hash");
						}
						isFoundSign = true;
						break;
					}
				}

				if (isFoundSign) {
					break;
				}
			}
		}

		// Only signatures found in neither list are passed on; PathClassifier is initialized
		// before each classify call, and its code becomes the result.
		if (!isFoundSign) {
			PathClassifier.initialize(context);
			return PathClassifier.classify(path, sigs);
		}

		// 1 is the result for a signature found in either known list.
		return 1;
	}

	public static char[] buildPermissionBits(PackageInfo packagePackageInfo) {
		// Position i of the result answers ScanLists.dangerousPermissions[i]: '1' if the package
		// requests that permission, otherwise '0'.
		char[] permBits = new char[ScanLists.dangerousPermissions.length];
		String[] packPermissions = packagePackageInfo.requestedPermissions;
		for (int i = 0; i < permBits.length; i++) {
			permBits[i] = '0';
		}

		// A package that requests no permissions gets all zeros.
		if (packPermissions != null && packPermissions.length != 0) {
			for (int i = 0; i < permBits.length; i++) {
				for (String string : packPermissions) {
					if (string.equals(ScanLists.dangerousPermissions[i])) {
						permBits[i] = '1';
					}
				}
			}
		}

		return permBits;
	}

	public static ScanResult2 scanPackage(Context context, String packageName, String sha1, String[] certificateHashes, char[] permBits) {
		// Detection count -1 is what callers get when the online check fails or cannot finish.
		ScanResult2 ref = new ScanResult2(-1, packageName);

		OnlineScanThread apiThread = null;

		try {
			apiThread = new OnlineScanThread(context, new ScanRequest(packageName, permBits, sha1, certificateHashes));
			apiThread.start();
			// Waits at most ScanResult2.joinTimeout; the thread's result is read afterwards even
			// if the thread is still running.
			apiThread.join(ScanResult2.joinTimeout);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// Results with detection count -1 or -2 are replaced by the default -1 result.
		if (apiThread != null
				&& apiThread.result.detectionCount != -1
				&& apiThread.result.detectionCount != -2) {
			return apiThread.result;
		} else {
			return ref;
		}
	}

	public static int classifyByPermissions(char[] permBits) {
		try {
			boolean sendSMS = false;
			boolean sendSMS2 = false;

			// Input that is null or not the length of the dangerous-permission list skips the SMS
			// checks.
			if (permBits == null || permBits.length != ScanLists.dangerousPermissions.length) {
			/* false */
			} else {

				// Bit 1 alone, bits 2 and 3 together, or bit 4 alone gives type 3.
				if ('1' == permBits[1]) {
					sendSMS = true;
				} else {
					if ('1' == permBits[2] && '1' == permBits[3]) {

						sendSMS = true;
					} else {
						if ('1' == permBits[4]) {
							sendSMS = true;
						}
					}
				}
			}

			if (sendSMS) {
				return 3;
			}

			// A null array throws here and is caught, so it falls through to type 6; otherwise bit
			// 0 set gives type 5.
			if ('1' == permBits[0]) {
				sendSMS2 = true;
			}

			if (sendSMS2) {
				return 5;
			}
		} catch (Exception e) {
		}
		// 6 is the result when no permission rule applies.
		return 6;
	}

	@SuppressLint("NewApi")
	public static String getDownloadDirectory() {
		String downloadFolder;

		// Fallback path under external storage, replaced by the public Downloads directory on API
		// 8 and later.
		downloadFolder = android.os.Environment.getExternalStorageDirectory()
				.getAbsolutePath()
				+ File.separator + "Download";
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
				downloadFolder = Environment.getExternalStoragePublicDirectory(
						android.os.Environment.DIRECTORY_DOWNLOADS)
						.getAbsolutePath();
			}

		} catch (Exception e1) {
			e1.printStackTrace();
		}

		return downloadFolder;
	}

	/**
	 * Synchronized so that concurrent callers do not copy the asset file at the same moment.
	 */
	public synchronized static SQLiteDatabase openAssetDatabase(Context context,
																String assetDir, SQLiteDatabase database) {
		try {
			// A database that is already open is returned as it is; only a null or closed one is
			// reopened.
			if (database == null || (database != null && !database.isOpen())) {
				AssetManager assetManager = context.getAssets();
				if (assetManager != null) {
					// The first file listed in the asset directory is used; an empty directory
					// throws here, is caught below, and the passed database is returned.
					String database_file_name = assetManager.list(assetDir)[0];
					String database_full_name = context.getFilesDir().getPath()
							+ "/" + database_file_name;

					// Copy the asset database into the files dir if it is not there yet
					File file = new File(database_full_name);
					// The asset is copied only when no file of that name exists, so later calls
					// open the existing copy.
					if (!file.exists()) {
						// read & write file
						if (assetManager != null) {
							InputStream inputStream = null;
							OutputStream outputStream = null;
							inputStream = assetManager.open(assetDir + "/" + database_file_name);
							if (inputStream != null) {
								try {
									outputStream = new FileOutputStream(database_full_name);
									byte[] buffer = new byte[1024];
									int length;
									while ((length = inputStream.read(buffer)) > 0) {
										outputStream.write(buffer, 0, length);
									}
								} catch (Exception e) {
									e.printStackTrace();
									// A part copy is not kept, so the next open copies again.
									file.delete();
								} finally {
									if (inputStream != null) {
										inputStream.close();
									}

									if (outputStream != null) {
										try {
											outputStream.flush();
											outputStream.close();
										} catch (IOException e) {
											e.printStackTrace();
										}
									}
								}
							}
						}
					}
					// Opens read-write on the copied file and skips localized collators.
					database = SQLiteDatabase.openDatabase(database_full_name, null,
							SQLiteDatabase.NO_LOCALIZED_COLLATORS);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Logs only when the result is null, and only when the virus log setting is on.
			if (database == null && AppPrefs.getInstance(context).getBuildVirusLog(false)) {
				WidgetHelper.appendBmsLog("ScanUtil::openDatabase:: Cannot open database file - DIR: "
						+ assetDir);
			}
		}

		return database;
	}
}
