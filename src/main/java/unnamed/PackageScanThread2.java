/*
 * Runs one background privacy scan and writes its results onto the owner's PrivacyFragment. It
 * first zeroes the static counters on PrivacyFragment. It then fills them from three sources: the
 * distinct uids in the iptable table (only when a network is connected), ProtectionScanner's
 * warning count, and the summed WifiSecurityChecker results. Next it walks the installed
 * non-system packages, counting each permission category at most once per package and posting
 * progressUpdater to uiHandler as it goes. Finally it turns each counter into a string of at least
 * two digits on the fragment, sets scanFinished and posts progressUpdater once more.
 */
package unnamed;

import java.util.List;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

final class PackageScanThread2 extends Thread {
	/**
	 * Supplies both the fragment that receives the results and the scanning flag that is read
	 * after each package.
	 */
	final ScanButtonListener owner;

	PackageScanThread2(final ScanButtonListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void run() {
		// Resetting first makes a repeated scan start from zero; the counters are static, so every
		// PrivacyFragment instance shares them.
		owner.fragment.progress = 0;
		owner.fragment.scanFinished = false;
		PrivacyFragment.securityWarningCount = 0;
		PrivacyFragment.mobileDataCount = 0;
		PrivacyFragment.accessInternetCount = 0;
		PrivacyFragment.contactsCount = 0;
		PrivacyFragment.msgCount = 0;
		PrivacyFragment.infoCount = 0;
		PrivacyFragment.locationCount = 0;
		PrivacyFragment.trackCount = 0;
		// When there is no connection, this block is skipped and mobileDataCount stays 0.
		if (WidgetHelper.isNetworkConnected(owner.fragment.getActivity())) {
			try {
				final ConnectionScanner connScanner = new ConnectionScanner(owner.fragment.getActivity());
				// The query runs only after refreshConnections returns; if anything in this block
				// throws, the empty catch skips the rest and the count stays 0.
				connScanner.refreshConnections();
				final SQLiteDatabase database = NetworkMonitorDatabase
						.getInstance(owner.fragment.getActivity()).getReadableDatabase();
				final Cursor cursor = database.rawQuery(
						"SELECT DISTINCT uid FROM 'iptable' ", null);
				try {
					// Counts rows by stepping the cursor: with three distinct uids the loop runs
					// three times and mobileDataCount becomes 3, and an empty table leaves it at
					// 0.
					int i = 0;
					while (cursor.moveToNext()) {
						i++;
					}
					PrivacyFragment.mobileDataCount = i;
				} finally {
					cursor.close();
				}
			} catch (Exception e){
			}
		}
		try {
			// If initialize or getWarningCount throws, securityWarningCount keeps the 0 set above.
			ProtectionScanner.initialize(owner.fragment.getActivity());
			PrivacyFragment.securityWarningCount = ProtectionScanner.getWarningCount();
		} catch (Exception e) {
		}

		// When getBuildBphone(false) returns true, this step is skipped and trackCount remains 0.
		if (!AppPrefs.getInstance(owner.fragment.getActivity()).getBuildBphone(false)) {
			final WifiSecurityChecker wifiSecurityChecker = new WifiSecurityChecker(
					owner.fragment.getActivity());
			PrivacyFragment.trackCount = 0;
			// The checker methods return ints that are added together; for example, results of 1,
			// 0 and 1 give a trackCount of 2.
			PrivacyFragment.trackCount += (wifiSecurityChecker.isUnknownSourceEnabled()
					+ wifiSecurityChecker.isAdbEnabled());
			PrivacyFragment.trackCount += wifiSecurityChecker
					.isCurrentWifiInsecure();
		}

		// GET_PERMISSIONS makes the platform fill requestedPermissions for each PackageInfo;
		// without it that field is null and no category would be counted.
		List<PackageInfo> lstAllPackage = owner.fragment.getActivity().getPackageManager()
				.getInstalledPackages(PackageManager.GET_PERMISSIONS);
		String[] packageRequest;
		final String ownPackageName = owner.fragment.getActivity().getPackageName();

		for (PackageInfo pkg : lstAllPackage) {
			if (pkg == null) {
				continue;
			}
			// Entries with an empty or missing name, a missing applicationInfo or the FLAG_SYSTEM
			// flag are skipped before progress advances. An entry whose inspection throws is
			// skipped as well.
			try {
				if (pkg.packageName == null || pkg.packageName.length() <= 0
						|| pkg.applicationInfo == null) {
					continue;
				}
				if ((pkg.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
					continue;
				}
			} catch (Exception ex) {
				continue;
			}

			String packageName = pkg.packageName;
			// The scanning app and three fixed package names are skipped entirely, also without
			// advancing progress.
			if (packageName.equals(ownPackageName)
					|| packageName.equals("com.braverex.bpb.main")
					|| packageName.equals("bkav.android.btalk")
					|| packageName.equals("com.braverex.main"))
				continue;
			packageRequest = pkg.requestedPermissions;

			// For the listed packages countInternet starts false, so they never add to
			// accessInternetCount, though their other categories are still counted.
			boolean countInternet = true;
			if (packageName.equals("com.viber.voip")
					|| packageName.equals("com.handcent.nextsms")
					|| packageName.equals("com.facebook.orca")
					|| packageName.equals("com.skype.raider")
					|| packageName.equals("com.jb.gosms")
					|| packageName.equals("mp3.zing.vn")
					|| packageName.equals("com.netqin.ps")
					|| packageName.equals("com.google.android.apps.plus")
					|| packageName.equals("com.sonyericsson.trackid")
					|| packageName.equals("bkav.android.launcher")
					|| packageName.equals("com.truonghau.supercontact")
					|| packageName.equals("bkav.android.contacts")
					|| packageName.equals("org.microemu.android.se.appello.lp.WisepilotSE")
					|| packageName.equals("com.sonyericsson.extras.smarttags")
					|| packageName.equals("com.facebook.katana")
					|| packageName.equals("com.zing.zalo")) {
				countInternet = false;
			}
			// Progress rises once for each package that gets this far, including those whose
			// requestedPermissions is null.
			owner.fragment.progress++;
			owner.fragment.uiHandler.post(owner.fragment.progressUpdater);
			// These tallies restart for each package, so the thresholds below are judged within a
			// single package.
			privilegedCallCount = 0;
			callPhoneCount = 0;
			phoneAudioCount = 0;
			if (packageRequest != null) {
				// Each flag lets its category count a package only once: an app that asks for both
				// READ_CONTACTS and WRITE_CONTACTS adds 1 to contactsCount, not 2.
				boolean countContacts = true;
				boolean countSms = true;
				boolean countInfo = true;
				boolean countLocation = true;
				for (int i = 0; i < packageRequest.length; i++) {
					if ((packageRequest[i]
							.equals("android.permission.READ_CONTACTS") || packageRequest[i]
							.equals("android.permission.WRITE_CONTACTS")) && countContacts) {
						PrivacyFragment.contactsCount++;
						countContacts = false;
					}

					if ((packageRequest[i].equals("android.permission.SEND_SMS")
							|| packageRequest[i].equals("android.permission.READ_SMS")
							|| packageRequest[i].equals("android.permission.WRITE_SMS") || packageRequest[i]
									.equals("android.permission.RECEIVE_SMS")) && countSms) {
						PrivacyFragment.msgCount++;
						countSms = false;
					}

					if ((packageRequest[i]
							.equals("android.permission.READ_OWNER_DATA") || packageRequest[i]
							.equals("android.permission.READ_PHONE_STATE")) && countInfo) {
						PrivacyFragment.infoCount++;
						countInfo = false;
					}

					if ((packageRequest[i]
							.equals("android.permission.ACCESS_FINE_LOCATION") || packageRequest[i]
							.equals("android.permission.ACCESS_COARSE_LOCATION")) && countLocation) {
						PrivacyFragment.locationCount++;
						countLocation = false;
					}

					if (packageRequest[i].equals("android.permission.CALL_PRIVILEGED")) {
						privilegedCallCount++;
					}

					// READ_PHONE_STATE feeds both infoCount and this tally.
					if (packageRequest[i]
							.equals("android.permission.READ_PHONE_STATE")
							|| packageRequest[i]
									.equals("android.permission.RECORD_AUDIO"))
						phoneAudioCount++;

					if (packageRequest[i].equals("android.permission.CALL_PHONE")) {
						callPhoneCount++;
					}

					// This check runs after every permission, and each tally rises by at most one
					// per permission, so the equality tests catch the moment a threshold is
					// reached. For example, a package requesting READ_PHONE_STATE and then
					// RECORD_AUDIO adds 1 to accessInternetCount on the second permission.
					if ((privilegedCallCount == 1 || phoneAudioCount == 2 || callPhoneCount == 1)
							&& countInternet) {
						PrivacyFragment.accessInternetCount++;
						countInternet = false;
					}

					try {
						// Each permission costs at least 10 ms, so 30 requested permissions take
						// at least 300 ms. An interrupt only prints a stack trace, and the scan
						// continues.
						sleep(10);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
			// The loop ends after the current package once owner.scanning reads true, and the
			// remaining packages go uncounted.
			if (owner.scanning)
				break;
		}

		// Padding gives 7 as 07 and 0 as 00, while 12 stays 12. The destinations are set as
		// written: warningMessage takes trackCount, trackNumber takes locationCount,
		// trackCallNumber takes accessInternetCount, accessInternetNumber takes mobileDataCount,
		// and mobileDataNumber takes securityWarningCount.
		owner.fragment.warningMessage = Integer.toString(PrivacyFragment.trackCount);
		if (owner.fragment.warningMessage.length() == 1) {
			owner.fragment.warningMessage = "0" + owner.fragment.warningMessage;
		}
		owner.fragment.trackNumber = Integer.toString(PrivacyFragment.locationCount);
		if (owner.fragment.trackNumber.length() == 1) {
			owner.fragment.trackNumber = "0" + owner.fragment.trackNumber;
		}
		owner.fragment.infoNumber = Integer.toString(PrivacyFragment.infoCount);
		if (owner.fragment.infoNumber.length() == 1) {
			owner.fragment.infoNumber = "0" + owner.fragment.infoNumber;
		}
		owner.fragment.msgNumber = Integer.toString(PrivacyFragment.msgCount);
		if (owner.fragment.msgNumber.length() == 1) {
			owner.fragment.msgNumber = "0" + owner.fragment.msgNumber;
		}
		owner.fragment.contactsNumber = Integer.toString(PrivacyFragment.contactsCount);
		if (owner.fragment.contactsNumber.length() == 1) {
			owner.fragment.contactsNumber = "0" + owner.fragment.contactsNumber;
		}

		owner.fragment.trackCallNumber = Integer.toString(PrivacyFragment.accessInternetCount);
		if (owner.fragment.trackCallNumber.length() == 1) {
			owner.fragment.trackCallNumber = "0" + owner.fragment.trackCallNumber;
		}

		owner.fragment.accessInternetNumber = Integer.toString(PrivacyFragment.mobileDataCount);
		if (owner.fragment.accessInternetNumber.length() == 1) {
			owner.fragment.accessInternetNumber = "0" + owner.fragment.accessInternetNumber;
		}

		owner.fragment.mobileDataNumber = Integer.toString(PrivacyFragment.securityWarningCount);
		if (owner.fragment.mobileDataNumber.length() == 1) {
			owner.fragment.mobileDataNumber = "0" + owner.fragment.mobileDataNumber;
		}


		// scanFinished is set only after every result string has been written.
		owner.fragment.scanFinished = true;
		// Only when owner.scanning is false does maxProgress take this run's package count; for
		// example, 42 counted packages set it to 42.
		if (!owner.scanning
				&& PrivacyFragment.maxProgress != owner.fragment.progress)
			PrivacyFragment.maxProgress = owner.fragment.progress;
		owner.fragment.uiHandler.post(owner.fragment.progressUpdater);
	}

	/**
	 * Per-package permission tallies, kept as fields and reset for each package inside run.
	 */
	int privilegedCallCount;
	int callPhoneCount;
	int phoneAudioCount;
}
