/*
 * Lists the installed apps that fall into one privacy category, chosen by the type_show
 * preference: location, phone state, SMS, contacts, calls or data usage. onCreate reads the type,
 * sets the header button's title, wires an SmsListAdapter over the items list and an item click
 * listener, then calls the matching loader, which appends one SmsListItem per app. The permission
 * loaders and loadCallApps scan installed packages with their requested permissions and skip
 * system and excluded packages. They also stop early once the count in the matching
 * PrivacyFragment field is reached, when that count is positive. loadDataUsageApps instead lists
 * apps with traffic from ProtectionScanner's records.
 */
package com.braverex.privacy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppPrefs;
import unnamed.NetUtils;
import unnamed.ProtectionScanner;
import unnamed.TrafficRecord;
import unnamed.PrivacyExitListener;
import unnamed.AppItemClickListener;
import unnamed.SmsListItem;
import unnamed.SmsListAdapter;
import unnamed.PrivacyFragment;
import unnamed.ViewIds4;
import unnamed.LayoutIds4;
import unnamed.StringIds3;

public class PrivacyActivity extends Activity {
	private SmsListAdapter adapter;
	/**
	 * Rows for the list view; onCreate creates the list before the adapter, and one loader fills
	 * it afterwards.
	 */
	private ArrayList<SmsListItem> items = null;
	public AppPrefs prefs;
	int showType;

	/**
	 * Static accessor that gives code outside the activity the row list, typed as a raw ArrayList.
	 */
	public static ArrayList getItems(PrivacyActivity activity) {
		return activity.items;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds4.privacy);
		prefs = AppPrefs.getInstance(getApplicationContext());

		ImageButton backButton = (ImageButton) findViewById(ViewIds4.back_multi_log_privacy);
		backButton.setOnClickListener(new PrivacyExitListener(this));

		items = new ArrayList<SmsListItem>();
		// Category code: 1, 2, 3, 4, 5 and 7 each pick a title and a loader. With no stored value
		// the code is 0, and 0 or any other unmatched value leaves the default title and an empty
		// list.
		showType = prefs.getInt("type_show", 0);
		Button textView = (Button) findViewById(ViewIds4.btnCreateMsg);
		switch (showType) {
		case 1:
			textView.setText(getString(StringIds3.track_number_title));
			break;

		case 2:
			textView.setText(getString(StringIds3.info_number_title));
			break;

		case 3:
			textView.setText(getString(StringIds3.msg_number_title));
			break;
		case 4:
			textView.setText(getString(StringIds3.contacts_number_title));
			break;
		case 5:
			textView.setText(getString(StringIds3.track_call_number_title));
			break;
		case 7:
			textView.setText(getString(StringIds3.mobile_data_title));
			break;
		default:
			break;
		}
		// The adapter receives items while the list is still empty; the loader called below
		// appends to that same list object.
		adapter = new SmsListAdapter(this, this, LayoutIds4.bms_row_sms_list, items);
		ListView list = (ListView) findViewById(ViewIds4.lstThreads);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AppItemClickListener(this));
		// The type codes here match the title switch above, so each title is paired with its
		// loader.
		switch (showType) {
		case 1:
			loadLocationApps();
			break;

		case 2:
			loadPhoneStateApps();
			break;

		case 3:
			loadSmsApps();
			break;

		case 4:
			loadContactsApps();
			break;

		case 5:
			loadCallApps(this);
			break;

		case 7:
			loadDataUsageApps(this);
			break;

		default:
			break;

		}

	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * Adds each non-system app that requests fine or coarse location. An app that asks for both
	 * still gets one row, since the inner loop breaks at the first match.
	 */
	private void loadLocationApps() {
		PackageManager pm = getPackageManager();
		String ownLabel = getApplicationInfo().loadLabel(pm).toString();
		// GET_PERMISSIONS fills requestedPermissions; without it the array is null and no app
		// would match.
		List<PackageInfo> packages = pm.getInstalledPackages(PackageManager.GET_PERMISSIONS);

		int appCount = 0;

		for (PackageInfo info : packages) {
			if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
				// is a system package, skip it
				continue;
			}
			// An app with this app's own label (this app itself) is skipped.
			if (info.applicationInfo.loadLabel(pm).toString().equals(ownLabel)) {
				// is one of our own apps, skip it
				continue;
			}
			// These fixed package names are skipped in every loader below that checks permissions,
			// in addition to the label check.
			if (info.packageName.equals("com.braverex.bpb.main") || info.packageName.equals("bkav.android.btalk") || info.packageName.equals("com.braverex.main")) {
				// is one of our own apps, skip it
				continue;
			}

			String[] permissions1 = info.requestedPermissions;
			// Apps that request no permissions have a null array and add no row.
			if (permissions1 != null) {
				for (int i = 0; i < permissions1.length; i++) {
					if (permissions1[i].equals("android.permission.ACCESS_FINE_LOCATION") || permissions1[i].equals("android.permission.ACCESS_COARSE_LOCATION")) {
						SmsListItem smsListItem = new SmsListItem((byte) 0);

						// A null versionName prints as the text null after the prefix.
						smsListItem.bottomText = "Version: " + info.versionName;
						smsListItem.topText = info.applicationInfo.loadLabel(pm).toString();
						smsListItem.icon = info.applicationInfo.loadIcon(pm);

						smsListItem.packageName = info.packageName;
						items.add(smsListItem);
						++appCount;
						break;
					}
				}
			}
			// Caps the list at the scan's count of this group, PrivacyFragment.locationCount, and
			// zero or below means no cap. The check runs after every package, so the list never
			// passes the cap.
			if (PrivacyFragment.locationCount > 0 && appCount >= PrivacyFragment.locationCount) {
				break;
			}
		}
	}

	/**
	 * Same scan as loadLocationApps, but it matches READ_OWNER_DATA or READ_PHONE_STATE.
	 */
	private void loadPhoneStateApps() {
		PackageManager pm = getPackageManager();
		String ownLabel = getApplicationInfo().loadLabel(pm).toString();
		List<PackageInfo> packages = pm.getInstalledPackages(PackageManager.GET_PERMISSIONS);
		int appCount = 0;
		for (PackageInfo info : packages) {
			if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
				// is a system package, skip it
				continue;
			}
			if (info.applicationInfo.loadLabel(pm).toString().equals(ownLabel)) {
				// is one of our own apps, skip it
				continue;
			}
			if (info.packageName.equals("com.braverex.bpb.main") || info.packageName.equals("bkav.android.btalk") || info.packageName.equals("com.braverex.main")) {
				// is one of our own apps, skip it
				continue;
			}

			String[] permissions1 = info.requestedPermissions;
			if (permissions1 != null) {
				for (int i = 0; i < permissions1.length; i++) {

					if (permissions1[i].equals("android.permission.READ_OWNER_DATA") || permissions1[i].equals("android.permission.READ_PHONE_STATE")) {
						SmsListItem smsListItem = new SmsListItem((byte) 0);
						smsListItem.bottomText = "Version: " + info.versionName;
						smsListItem.topText = info.applicationInfo.loadLabel(pm).toString();
						smsListItem.icon = info.applicationInfo.loadIcon(pm);

						smsListItem.packageName = info.packageName;
						items.add(smsListItem);
						++appCount;
						break;
					}
				}
			}
			// Same cap rule, using PrivacyFragment.infoCount.
			if (PrivacyFragment.infoCount > 0 && appCount >= PrivacyFragment.infoCount) {
				break;
			}
		}
	}

	/**
	 * Same scan, but it matches any of the four SMS permissions and is capped by
	 * PrivacyFragment.msgCount.
	 */
	private void loadSmsApps() {
		PackageManager pm = getPackageManager();
		String ownLabel = getApplicationInfo().loadLabel(pm).toString();
		List<PackageInfo> packages = pm.getInstalledPackages(PackageManager.GET_PERMISSIONS);
		int appCount = 0;

		for (PackageInfo info : packages) {
			if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
				// is a system package, skip it
				continue;
			}
			if (info.applicationInfo.loadLabel(pm).toString().equals(ownLabel)) {
				// is one of our own apps, skip it
				continue;
			}
			if (info.packageName.equals("com.braverex.bpb.main") || info.packageName.equals("bkav.android.btalk") || info.packageName.equals("com.braverex.main")) {
				// is one of our own apps, skip it
				continue;
			}
			String[] permissions1 = info.requestedPermissions;
			if (permissions1 != null) {
				for (int i = 0; i < permissions1.length; i++) {

					if (permissions1[i].equals("android.permission.SEND_SMS") || permissions1[i].equals("android.permission.READ_SMS")
							|| permissions1[i].equals("android.permission.RECEIVE_SMS") || permissions1[i].equals("android.permission.WRITE_SMS")) {
						SmsListItem smsListItem = new SmsListItem((byte) 0);
						smsListItem.bottomText = "Version: " + info.versionName;
						smsListItem.topText = info.applicationInfo.loadLabel(pm).toString();
						smsListItem.icon = info.applicationInfo.loadIcon(pm);
						items.add(smsListItem);
						++appCount;
						// Set after the add, but items holds a reference to this same object, so
						// the row still gets the package name.
						smsListItem.packageName = info.packageName;
						break;
					}
				}
			}
			if (PrivacyFragment.msgCount > 0 && appCount >= PrivacyFragment.msgCount) {
				break;
			}
		}
	}

	/**
	 * Same scan for READ_CONTACTS or WRITE_CONTACTS, capped by PrivacyFragment.contactsCount.
	 */
	private void loadContactsApps() {
		PackageManager pm = getPackageManager();
		String ownLabel = getApplicationInfo().loadLabel(pm).toString();
		List<PackageInfo> packages = pm.getInstalledPackages(PackageManager.GET_PERMISSIONS);
		int appCount = 0;

		for (PackageInfo info : packages) {
			if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
				// is a system package, skip it
				continue;
			}
			if (info.applicationInfo.loadLabel(pm).toString().equals(ownLabel)) {
				// is one of our own apps, skip it
				continue;
			}
			if (info.packageName.equals("com.braverex.bpb.main") || info.packageName.equals("bkav.android.btalk") || info.packageName.equals("com.braverex.main")) {
				// is one of our own apps, skip it
				continue;
			}
			String[] permissions1 = info.requestedPermissions;

			if (permissions1 != null) {
				for (int i = 0; i < permissions1.length; i++) {

					if (permissions1[i].equals("android.permission.READ_CONTACTS") || permissions1[i].equals("android.permission.WRITE_CONTACTS")) {
						SmsListItem smsListItem = new SmsListItem((byte) 0);
						smsListItem.bottomText = "Version: " + info.versionName;
						smsListItem.topText = info.applicationInfo.loadLabel(pm).toString();
						smsListItem.icon = info.applicationInfo.loadIcon(pm);
						smsListItem.packageName = info.packageName;
						items.add(smsListItem);
						++appCount;
						break;
					}
				}
			}
			if (PrivacyFragment.contactsCount > 0 && appCount >= PrivacyFragment.contactsCount) {
				break;
			}
		}
	}

	/**
	 * Lists non-system apps whose permissions point to call handling. Unlike the other loaders it
	 * skips by package name only, this app's own package plus a fixed list, with no label check.
	 */
	private void loadCallApps(Context context) {
		PackageManager pm = getPackageManager();
		List<PackageInfo> packages = pm.getInstalledPackages(PackageManager.GET_PERMISSIONS);
		int appCount = 0;
		for (PackageInfo info : packages) {
			if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
				// is a system package, skip it
				continue;
			}
			String packageName = info.packageName;
			if (packageName.equals(context.getApplicationInfo().packageName) || packageName.equals("com.viber.voip") || packageName.equals("com.handcent.nextsms")
					|| packageName.equals("com.facebook.orca") || packageName.equals("com.skype.raider") || packageName.equals("com.jb.gosms")
					|| packageName.equals("mp3.zing.vn") || packageName.equals("com.netqin.ps") || packageName.equals("com.google.android.apps.plus")
					|| packageName.equals("com.sonyericsson.trackid") || packageName.equals("bkav.android.launcher") || packageName.equals("com.example.supercontact")
					|| packageName.equals("bkav.android.contacts") || packageName.equals("org.microemu.android.se.appello.lp.WisepilotSE")
					|| packageName.equals("com.braverex.bpb.main") || packageName.equals("bkav.android.btalk") || packageName.equals("com.braverex.main")
					|| packageName.equals("com.sonyericsson.extras.smarttags") || packageName.equals("com.facebook.katana") || packageName.equals("com.zing.zalo")) {
				// is this app or a whitelisted app, skip it
				continue;

			}
			String[] permissions1 = info.requestedPermissions;
			if (permissions1 != null) {

				// The counters build up across the permission array and are checked after each
				// entry. The row is added at the first permission where a rule holds:
				// CALL_PRIVILEGED seen once, CALL_PHONE seen once, or two hits among
				// READ_PHONE_STATE and RECORD_AUDIO. Example: for READ_PHONE_STATE, INTERNET,
				// RECORD_AUDIO, recordAudio goes 1, 1, 2, so the app is added at the third entry.
				int counterCallPrivileged = 0;
				int recordAudio = 0;
				int call = 0;
				for (int i = 0; i < permissions1.length; i++) {
					if (permissions1[i].equals("android.permission.CALL_PRIVILEGED")) {
						counterCallPrivileged++;
					}
					if (permissions1[i].equals("android.permission.READ_PHONE_STATE") || permissions1[i].equals("android.permission.RECORD_AUDIO")) {
						recordAudio++;
					}
					if (permissions1[i].equals("android.permission.CALL_PHONE")) {
						call++;
					}

					if (counterCallPrivileged == 1 || recordAudio == 2 || call == 1) {
						SmsListItem smsListItem = new SmsListItem((byte) 0);
						smsListItem.bottomText = "Version: " + info.versionName;
						smsListItem.topText = info.applicationInfo.loadLabel(pm).toString();
						smsListItem.icon = info.applicationInfo.loadIcon(pm);
						smsListItem.packageName = info.packageName;
						items.add(smsListItem);
						++appCount;
						break;
					}
				}
			}
			// The cap for this list comes from PrivacyFragment.accessInternetCount, and zero or
			// below means no cap.
			if (PrivacyFragment.accessInternetCount > 0 && appCount >= PrivacyFragment.accessInternetCount) {
				break;
			}
		}

	}

	/**
	 * Runs ProtectionScanner.scan, then adds one row per record with traffic, showing the up
	 * (txBytes) and down (rxBytes) sizes. No count cap applies here.
	 */
	@SuppressLint("NewApi")
	private void loadDataUsageApps(Context context) {

		try {

			ProtectionScanner.scan(this);
			ArrayList<TrafficRecord> records = ProtectionScanner.getRecords();

			// A null result from getRecords leaves the list empty.
			if (records != null)
				for (TrafficRecord record : records) {
					SmsListItem smsListItem = new SmsListItem((byte) 0);
					PackageManager pm = context.getPackageManager();

					try {
						// Records with no traffic in either direction get no row.
						if (record.rxBytes > 0 || record.txBytes > 0) {

							PackageInfo packageInfo = pm.getPackageInfo(record.packageName, 0);

							// The bottom text is the up string and the formatted tx size, a dash,
							// then the down string and the formatted rx size.
							smsListItem.bottomText = getString(StringIds3.up) + " " + NetUtils.formatSize(record.txBytes) + " - " + getString(StringIds3.down) + " "
									+ NetUtils.formatSize(record.rxBytes);
							smsListItem.topText = packageInfo.applicationInfo.loadLabel(pm).toString();
							smsListItem.icon = packageInfo.applicationInfo.loadIcon(pm);
							smsListItem.packageName = record.packageName;

							items.add(smsListItem);

						}

					} catch (PackageManager.NameNotFoundException e) {
						// A record whose package name is not found is skipped, and the loop goes
						// on to the next record.
						e.printStackTrace();
					}

				}

		} catch (Exception e) {
			// Any other exception, from the scan or from a record, stops loading; the rows added
			// so far stay in the list.
			e.printStackTrace();
		}
	}
}
