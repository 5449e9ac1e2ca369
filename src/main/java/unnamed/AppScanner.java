/*
 * Classifies one installed package into a ScanResult2 whose detectionCount is 0 when nothing is
 * flagged, -1 when the scan fails, or another code from the checks below. scanAutoProtect and
 * scanPackage both lead into scanAndroidApp. It returns early for excluded packages, hashes each
 * signer certificate with SHA-1, and asks ScanUtils.checkExistSpecSigns for a verdict. Only a
 * verdict of -1 moves on to the certificate, component and installer checks. The installer check
 * may pass the package to scanGooglePlayApp for a second pass that uses ScanUtils.scanPackage and
 * cached store data. Both public entry points turn any exception into a -1 result.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

public final class AppScanner {

	/**
	 * Scan when auto-protect is activated
	 */
	public static ScanResult2 scanAutoProtect(
			final Context helper, final PackageInfo pi) {
        // The result is set on every path below: by the scan, by the skip branch (0) or by the
        // catch block (-1).
        ScanResult2 rs = null;
		boolean isLog = AppPrefs.getInstance(helper)
			.getBuildVirusLog(false);
        try {
			// A package is skipped with a 0 result when it was installed at or before the latest
			// system install time, or when lacksComponents reports it has no components, so
			// auto-protect only scans packages installed after that point.
			if (!AppScanner.isInstalledBefore(pi,
					ScanUtils.getLatestSystemInstallTime(helper)) &&
					!AppScanner.lacksComponents(pi)) {
				rs = AppScanner.scanAndroidApp(helper, pi, isLog);
				if (isLog) {
					WidgetHelper.appendBmsLog(
							"LOG::Scan Application::scanPackageAutoProtect(): "
									+ rs.packageName + "\nMalware type = "
									+ rs.detectionCount);
				}
			} else {
				rs = new ScanResult2(0, pi.packageName);
			}
		} catch (Exception e) {
            WidgetHelper.appendBmsLog("Scan error package auto:" + pi.packageName);
			rs = new ScanResult2(-1, pi.packageName);
        }
		return rs;
	}

    /**
     * Shared static flag; scanPackage sets it to false on every call before scanning.
     */
    static boolean scanInProgress = false;

    /**
     * Unlike scanAutoProtect, this applies no install-time or component filter before the full
     * scan.
     */
    public static ScanResult2 scanPackage(
            final Context helper,
            final PackageInfo pi,
            final boolean isLog) {

        ScanResult2 rs = null;
        scanInProgress = false;
        try {
            rs = AppScanner
                    .scanAndroidApp(helper, pi, isLog);
        } catch (Exception e) {
            // The error result is keyed by applicationInfo.name rather than packageName, so a
            // caller matching results by package name will not find this one under that name.
            WidgetHelper.appendBmsLog("Scan error package:" + pi.applicationInfo.name);
            rs = new ScanResult2(-1, pi.applicationInfo.name);
        }
        return rs;
    }

	/**
	 * Checks whether the package was installed at or before the given time.
	 * Below SDK 9 (no firstInstallTime) it checks for a system application
	 * instead.
	 * @return: true or false
	 */
	@TargetApi(9)
	public static boolean isInstalledBefore(PackageInfo pi,
			long checkpointInterval) {
		// The argument is compared against firstInstallTime in milliseconds; for example, an app
		// first installed at 1000 with a checkpoint of 1500 counts as installed before.
		if (Build.VERSION.SDK_INT >= 9) {
			return pi.firstInstallTime <= checkpointInterval;
		} else {
			// check system application (ApplicationInfo.FLAG_SYSTEM)
			if ((pi.applicationInfo.flags & 0x00000001) != 1) {
				return false;
			}
			return true;
		}
	}

	/**
	 * Returns 0 for excluded or unsigned packages, maps the signature verdict to a code, and
	 * otherwise applies the heuristic chain; any exception sets -1.
	 */
	private static ScanResult2 scanAndroidApp(
			final Context context, final PackageInfo pi,
			final boolean isLog) {
        final ScanResult2 result =
				new ScanResult2(0,	pi.packageName);
		final PackageManager pm = context.getPackageManager();

		// check exclusion
		ScanExclusions.init(context);
		if (ScanExclusions.isExcluded(
				pi.packageName, pi.applicationInfo.sourceDir, 2)) {
			return result;
		}

		try {
			final Signature[] signatures = pi.signatures;
			// With null or empty signatures none of the checks run, and the preset 0 result is
			// returned.
			if (signatures != null && signatures.length > 0) {
				String[] shas = new String[signatures.length];
				for (int i = 0; i < signatures.length; i++) {
					// Each hash is taken over the signature's character form, so the order of shas
					// follows the order of pi.signatures.
					shas[i] = ScanUtils.sha1Hex(new String(
							signatures[i].toChars()));
				}

				if (isLog) {
					// Builds a string such as ";abc;def" for logging only; nothing outside this
					// block uses it.
					String shaS = "";
					for (String sha : shas) {
						shaS += ";" + sha;
					}
					final String msgLog = "LOG::ScanAppUtils::ScanAndroidApp()::"
							+ "app name = "
							+ pi.applicationInfo.loadLabel(pm).toString()
							+ "; packageName = "
							+ pi.packageName
							+ "; SigHash = "
							+ shaS
							+ "; MD5 = "
							+ ScanUtils
									.readFileText(pi.applicationInfo.sourceDir);
					WidgetHelper.appendBmsLog(msgLog);
				}

                // Mapping of the verdict: -1 runs the heuristic checks below, 1 gives 0, 0 gives
                // 11, and any other value is copied into detectionCount as it is.
                final int detectionCode =
						ScanUtils.checkExistSpecSigns(
								context, pi.packageName, shas, isLog);
                if (detectionCode == -1) {
                    final char[] permissionBits =
                            ScanUtils.buildPermissionBits(pi);

                    // Certificate problems take precedence: code 12 is set before components or
                    // installer are considered.
                    if (SignatureChecker.hasUntrustedSignature(pi)) {
                        result.detectionCount = 12;
                    } else if (AppScanner.lacksComponents(pi)) {
                        if (isLog) {
                            WidgetHelper
                                    .appendBmsLog("LOG:ScanAppUtils:Is themes app");
                        }
                        result.detectionCount = 0;

                    } else {
                        // check the installer
                        final String installVendor =
								pm.getInstallerPackageName(pi.packageName);
						final String hexHash =
								ScanUtils.readFileText(pi.applicationInfo.sourceDir);
                        // A non-empty installer other than the package installer is handled here:
                        // com.android.vending goes to scanGooglePlayApp with isInstallGp true,
                        // which returns 0, and any other installer gives 0. A null or empty
                        // installer, or the package installer, takes the else branch with
                        // isInstallGp false.
                        if (installVendor != null
								&& installVendor.length() > 0
								&& !installVendor.equals(
                                "com.google.android.packageinstaller")) {
                            if (installVendor.equals(
                                    "com.android.vending")) {
                                if (isLog) {
                                    WidgetHelper
                                            .appendBmsLog("LOG:ScanAppUtils: install from GoooglePlay:"
                                                    + "App installer vendor: "
                                                    + installVendor);
                                }
                                return scanGooglePlayApp(context, pi, true, hexHash, shas, permissionBits, isLog);
                            } else {
                                if (isLog) {
                                    WidgetHelper
                                            .appendBmsLog("LOG:ScanAppUtils: install from trust store:"
                                                    + "App installer vendor: "
                                                    + installVendor);
                                }
                                result.detectionCount = 0;
                            }
                        } else {
                            if (isLog) {
                                WidgetHelper
										.appendBmsLog("LOG:ScanAppUtils: no source:"
												+ "App installer vendor: null");
                            }

							// Only packages with no recorded installer, or installed through the
							// package installer, get the deeper scanGooglePlayApp pass.
							return scanGooglePlayApp(context, pi, false, hexHash, shas, permissionBits, isLog);
                        }
                    }
                } else {
                    if (detectionCode == 1) {
                        result.detectionCount = 0;
                    } else if (detectionCode == 0) {
                        result.detectionCount = 11;
                    } else {
                        result.detectionCount = detectionCode;
                    }
                }
			}
		} catch (Exception e) {
			// Exceptions are logged, and the result is returned with a detectionCount of -1.
			if (isLog) {
				WidgetHelper
						.appendBmsLog("ScanAppUtils::scanAndroidApp:: "
								+ e.toString());
			}
			// The -1 overwrites any code already set, so a late failure never leaves a partial
			// verdict in place.
			result.detectionCount = -1;

			e.printStackTrace();
		}
        return result;
    }

	/**
	 * With isInstallGp true the result is always 0. Otherwise a 0 from ScanUtils.scanPackage stays
	 * 0 and 10 is adopted as it is. Any other code is replaced using PlayStoreInfoCache: when
	 * needsRefresh is false the permission classifier decides, and when it is true only the
	 * low-trust test can set 6.
	 */
	public static ScanResult2 scanGooglePlayApp(
			final Context context, final PackageInfo pi,
			final boolean isInstallGp,
			final String hashSum,
			final String[] shas,
			final char[] permissions,
			final boolean isLog) {
		ScanResult2 result = new ScanResult2(
				0, pi.packageName);

        // apps installed from Google Play are left clean here
        if (!isInstallGp) {
            final ScanResult2 scanned =
                    ScanUtils.scanPackage(context, pi.packageName, hashSum, shas, permissions);
            if (scanned.detectionCount != 0) {
                if (scanned.detectionCount == 10) {
                    result = scanned;
                } else {
                    PlayStoreInfoCache playInfoCache =
							new PlayStoreInfoCache(
                                    context, pi.packageName);
					if (playInfoCache.needsRefresh) {
						if (playInfoCache.paid) {
							if (isLog) {
								WidgetHelper
										.appendBmsLog("ScanGooglePlay:: is Pro App");
							}
						} else if (playInfoCache.downloads > 0L
								&& (playInfoCache.downloads < 1000L &&
										System.currentTimeMillis() - playInfoCache.lastUpdate > 2592000000L
										||
										playInfoCache.downloads < 10000L &&
												System.currentTimeMillis() - playInfoCache.lastUpdate > 31536000000L)) {
							result.detectionCount = 6;
							if (isLog) {
								WidgetHelper
										.appendBmsLog("ScanGooglePlay:: is Low Trust App");
							}
                        }
                    } else {
						// Reached when needsRefresh is false; the permission bits from
						// buildPermissionBits decide the code.
						result.detectionCount = ScanUtils.classifyByPermissions(permissions);
					}
				}
            }
        }
        return result;
    }

	/**
	 * Returns true when requestedPermissions is null, or when permissions are requested but
	 * activities, services and receivers are all null; any exception gives false, which counts as
	 * having components.
	 */
	public static boolean lacksComponents(final PackageInfo pi) {
		try {
			if (pi.requestedPermissions != null) {
				if (pi.activities != null || pi.services != null) {
					return false;
				}
				if (pi.receivers != null) {
					return false;
				}
			}
			return true;
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * Five installer package names kept as a public constant.
	 */
	public static final String[] vendorStorePackages = {
			"com.sec.android.app.samsungapps",
			"com.lge.lgworld",
			"com.sonymobile.entrance",
			"com.appvn",
            "com.sec.enterprise.knox.cloudmdm.smdms.agent.global.myknox"};
}
