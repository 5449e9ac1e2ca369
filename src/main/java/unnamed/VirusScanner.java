/*
 * Finds and records malware-like files on device storage. scanSdCard walks every directory under
 * the storage roots with an explicit stack and passes each non-directory path to scanFile,
 * recording positive results in ScanUtils counters, the infected list and the scan database.
 * scanFile rejects unreadable, excluded or tiny files, flags executables and .inf/.lnk names by
 * itself, and sends zip archives that hold a manifest or dex entry to scanApkFile. scanApkFile
 * combines signature hashes, installed-package lookup, signature lists, chunk hashes from the
 * virus database and folder classification into one detection code. scanStorageRoots checks only
 * the top level of each root, deletes matches and reports them.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import com.braverex.antivirus.ReportScanVirusActivity;
import com.braverex.antivirus.SDCardBroadcastReceiver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Stack;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Holds no instance state; the shared state is the static packageHashes cache plus the counters
 * and lists in ScanUtils. In ScanResult2, detectionCount 0 means clean, -1 means unreadable or
 * failed, and any positive value is a detection code.
 */
@SuppressLint("NewApi")
public final class VirusScanner {
	public static ArrayList<String> scannedPaths = new ArrayList<>();

	/**
	 * Walks every file below the storage directories and records detections.
	 */
	public static void scanSdCard(Context context) throws IOException {

		// An explicit stack gives a depth-first walk without recursion, so deep folder trees
		// cannot overflow the call stack.
		Stack<String> dirs = new Stack<String>();
		String[] paths = SDCardBroadcastReceiver.getStorageDirectories(context);

		for (String path : paths) {
			dirs.push(path);
		}

		// Emptying the cache makes findKnownPackage rebuild it on the first APK of this scan, so
		// apps installed since the last scan are included.
		packageHashes.clear();

		AppPrefs prefs = AppPrefs.getInstance(context);
		boolean isScanLnk = prefs.getBoolean("sdcardScanCheckBox", true);
		while (!(dirs.isEmpty())) {
			String currPath = dirs.pop();
			File f = new File(currPath);

			// Paths that are not directories, including ones that no longer exist, go to scanFile;
			// a missing path returns -1 and fails the > 0 test below.
			if (!f.isDirectory()) {
				ScanResult2 resultScanSd = scanFile(context, f.getAbsolutePath());
				if (resultScanSd.detectionCount > 0) {
					String detectName;

					// Only 9 and 13 get their own prefixes; every other positive code, such as 11,
					// 12 or 15 from the APK path, is labelled "MB.APK.".
					if (resultScanSd.detectionCount == 9) {
						detectName = "MB.PE.";
					} else if (resultScanSd.detectionCount == 13) {
						detectName = "MB.SC.";
					} else {
						detectName = "MB.APK.";
					}

					ScanUtils.infectedCount++;
					// This value is passed to InfectedAppInfo and printed under the "MD5" label in
					// the log below.
					String path = ScanUtils.readFilePrefix(f.getAbsolutePath());
					InfectedAppInfo app = new InfectedAppInfo(
							f.getAbsolutePath(), resultScanSd.detectionCount,
							detectName, path);
					app.status = 1;
					ScanUtils.infectedApps.add(app);
					// The row is written only when the database singleton can be obtained; the
					// in-memory list above is updated either way.
					if (ScanDatabase.getInstance(context) != null)
						ScanDatabase.insert(app);
					if (prefs.getBuildVirusLog(false))
						WidgetHelper.appendBmsLog("ScanFileUtils::"
								+ "scheduleScanAllFile - Schedule scanning\n"
								+ " DETECT: Scan::scanSDcard:: \n" + " File path: "
								+ f.getAbsolutePath() + "\n Malware type: "
								+ detectName + "\n" + " MD5: " + path);

				}

			} else {
				// list() returns null when the directory cannot be read, and such directories are
				// skipped without any error.
				String[] dirList = f.list();
				if (dirList != null) {
					for (String s : dirList) {
						dirs.push(f.getAbsolutePath() + File.separator + s);
					}
				}
			}
		}
	}

	/**
	 * Scans a single file
	 */
	public static ScanResult2 scanFile(Context context, String fullPath)
			throws IOException {

		// The result starts at 0, so an exit for an excluded file reports it as clean rather than
		// failed.
		ScanResult2 result = new ScanResult2(0, fullPath);
		RandomAccessFile file = null;
		DatabaseAdapter dbAdapter = null;
		try {
			// The counter goes up on every call, including calls for non-files and calls that fail
			// later.
			ScanUtils.scannedCount++;

			File f = new File(fullPath);

			if (AppPrefs.getInstance(context).getBuildVirusLog(false))
				WidgetHelper.appendBmsLog(
						"LOG::ScanFileUtil::ScanFile()::File path = "
								+ f.getAbsolutePath());

			if (!f.isFile()) {
				result.detectionCount = -1;
				return result;
			}

			// The exclusion list is reloaded for every file, so edits made during a long scan take
			// effect at once.
			ScanExclusions.load(context);

			if (ScanExclusions.isExcluded("File",
					f.getAbsolutePath(), 1)) {
				return result;
			}

			if (!f.canRead()) {
				result.detectionCount = -1;
				return result;
			}

			// 25 * 4 = 100, so any file under 100 bytes is reported clean without being opened.
			if (f.length() < 25 * 4) {
				result.detectionCount = 0;
				return result;
			}
			file = new RandomAccessFile(fullPath, "r");

			byte[] buffer = new byte[20];

			// A short read of the 20-byte header means the file could not be read as expected and
			// is reported as -1.
			if (file.read(buffer, 0, 20) != 20) {
				result.detectionCount = -1;
				return result;
			}

			// An executable under /storage/emulated/0/Android reports 0, while the same file in
			// /storage/emulated/0/Download reports 9.
			if (PeFileInspector.isExecutable(fullPath, buffer)) {
				if (fullPath.startsWith("/storage/emulated/0/Android")) {
					return result;
				}
				result.detectionCount = 9;
				return result;
			}

			// endsWith is case-sensitive, so "autorun.inf" gets 13 here but "AUTORUN.INF" does not
			// and goes on to the APK check.
			if (f.getName().endsWith(".inf") || f.getName().endsWith(".lnk")) {
				result.detectionCount = 13;
				return result;
			}

			// The database is opened only for files that reach the APK check; the finally block
			// closes it and the file handle.
			dbAdapter = new DatabaseAdapter(context);

			dbAdapter.openFileDatabase(context);

			// Files that are not APKs fall through and keep the clean result of 0.
			if (isTrueApkFile(context, fullPath)) {
				result = scanApkFile(context, fullPath, dbAdapter);
				if (result.detectionCount != 0)
					return result;
			}

			return result;

		} catch (Exception ex) {
			result.detectionCount = -1;
			WidgetHelper.appendBmsLog("Scan error file:" + fullPath);
			return result;
		} finally {
			if (file != null) {
				file.close();
			}
			if (dbAdapter != null) {
				dbAdapter.close();
			}
		}
	}

	@SuppressLint("NewApi")
	private static ScanResult2 scanApkFile(Context context,
			String fullPathToFile, DatabaseAdapter dbAdapter) {

		// piFlags is kept at method scope so the later heuristic branch can reuse info already
		// parsed from the fallback signature path.
		PackageInfo piFlags = null;
		PackageManager pm = context.getPackageManager();
		ScanResult2 result = new ScanResult2(0, fullPathToFile);

		try {

			// This stays false unless the installer check below finds the vending installer name.
			boolean isFromVendingCenter = false;
			String packageName = "";

			// Get the signatures

			String[] signaturesHex = getApkSignatures(fullPathToFile);

			// Fetch the package name

			packageName = getApkPackageName(context, fullPathToFile);

			// getPackageArchiveInfo returns null for an archive it cannot parse; the dereference
			// then throws, and the outer catch turns that into -1.
			int packageVersion = pm.getPackageArchiveInfo(fullPathToFile, 4096).versionCode;

			// This falls back to PackageManager signatures when manual extraction found none,
			// including the empty array returned after an extraction error.
			if (signaturesHex == null || (signaturesHex.length == 0)) {
				try {
					piFlags = pm.getPackageArchiveInfo(
							fullPathToFile,
							PackageManager.GET_ACTIVITIES
									| PackageManager.GET_RECEIVERS
									| PackageManager.GET_SERVICES
									| PackageManager.GET_SIGNATURES
									| PackageManager.GET_PERMISSIONS);
					Signature[] signatures = piFlags.signatures;
					// When AppScanner.lacksComponents reports true for the parsed info, the file
					// is treated as clean.
					if (AppScanner.lacksComponents(piFlags)) {
						return result;
					}

					if (signatures != null && signatures.length > 0) {
						signaturesHex = new String[signatures.length];
						for (int i = 0; i < signatures.length; i++) {
							// Signature.toChars gives the hex text of the certificate bytes, the
							// same form that JarCertificates returns, so both sources are hashed
							// alike.
							String hex = new String(signatures[i].toChars());
							signaturesHex[i] = hex;
						}
					}
				} catch (Exception ex) {
					WidgetHelper.appendBmsLog("ScanUtils::getApkFileSignature(Android Support)::Exception: "
							+ ex.toString());
					ex.printStackTrace();
					// A failure in this fallback returns clean (0), not -1.
					return result;
				}
			}

			// Signatures and package name are both required
			if (signaturesHex == null || signaturesHex.length <= 0
					|| packageName == null || packageName.length() <= 0) {

				result.detectionCount = -1;
				if ((result.detectionCount == 0)
						|| (result.detectionCount == -1)) {

					// Unsigned or unnamed APKs get -1, unless they sit in the download directory
					// and are older than 30 days, which gives 15. A file modified 45 days ago gets
					// 15; one modified 10 days ago, or with a future timestamp (age <= 0), keeps
					// -1.
					String downDir = ScanUtils.getDownloadDirectory();
					if (downDir != null && downDir.length() > 0
							&& fullPathToFile.startsWith(downDir)) {

						File fileApk = new File(fullPathToFile);
						long lastModifiedApk = fileApk.lastModified();
						long age = System.currentTimeMillis() - lastModifiedApk;
						// The L suffixes keep the product 2,592,000,000 in long arithmetic, since
						// it is larger than Integer.MAX_VALUE (2,147,483,647).
						long ageThreshold = 30L * 24L * 60L * 60L * 1000L;

						if (age > 0L) {
							if (age < ageThreshold) {
								// Probably an app to be installed
							} else {
								// Probably an old app, suspected
								result.detectionCount = 15;
							}
						}
					}
				}
			} else {
				// init hash sig
				String[] signaturesHashed = new String[signaturesHex.length];
				// hash all sig
				for (int i = 0; i < signaturesHex.length; i++) {
					// Each signature hex string is hashed with SHA-1; these hashes feed the
					// installed-package lookup, the signature lists and the virus database check.
					signaturesHashed[i] = ScanUtils
							.sha1Hex(signaturesHex[i]);
				}

				if ((packageName != null) && (packageName.length() > 0)) {
					// A match needs the same package name, version code and ordered signature
					// hashes as an installed package.
					String installed = findKnownPackage(context, packageName,
							packageVersion, signaturesHashed);

					if (installed != null) {
						// In case of a previous installation of
						// a known company/app we don't scan the new one
						if (AppScanner.isInstalledBefore(context
								.getPackageManager().getPackageInfo(
										packageName, 0),
								ScanUtils
										.getLatestSystemInstallTime(context))) {
							return result;
						}

						String packageInstaller = pm
								.getInstallerPackageName(packageName);

						// A null or empty installer leaves the flag false and scanning continues.
						// Of the two names checked, only the second sets the flag, and any other
						// installer ends the scan as clean.
						if ((packageInstaller != null)
								&& (packageInstaller.length() > 0)) {
							// definitelly it's not from google play
							if (packageInstaller
									.equals("com.google.android.packageinstaller")) {
								isFromVendingCenter = false;
								// maybe is from google play
							} else if (packageInstaller
									.equals("com.android.vending")) {
								isFromVendingCenter = true;
							} else {
								return result;
							}
						}
					}
				}
				// whitelist & blacklist inside
				int signResult = ScanUtils
						.checkExistSpecSigns(
								context,
								packageName,
								signaturesHashed,
								AppPrefs.getInstance(context).getBuildVirusLog(false));

				// -1 means neither signature list matched. Otherwise 1 maps to clean, 0 to code
				// 11, and any other value is used directly as the code. These results carry the
				// package name instead of the file path.
				if (signResult != -1) {
					if (signResult == 1) {
						result = new ScanResult2(0, packageName);
					} else if (signResult == 0) {
						result = new ScanResult2(11, packageName);
					} else {
						result = new ScanResult2(signResult,
								packageName);
					}
				} else {
					// checkVirusDatabase returns only 0 or 11.
					int apkResult = checkVirusDatabase(dbAdapter, fullPathToFile, signaturesHashed,
									packageName);

					if (apkResult == 11) {
						result.detectionCount = 11;
					} else {
						// piFlags is still null when manual extraction supplied the signatures, so
						// the archive is parsed here for the first time.
						if (piFlags == null) {
							piFlags = pm.getPackageArchiveInfo(fullPathToFile,
									PackageManager.GET_ACTIVITIES
											| PackageManager.GET_RECEIVERS
											| PackageManager.GET_SERVICES
											| PackageManager.GET_SIGNATURES
											| PackageManager.GET_PERMISSIONS);
						}
						if (AppScanner.lacksComponents(piFlags)) {
							// Left with the current result
						} else if (!SignatureChecker
								.hasUntrustedSignature(piFlags)) {
							// base on position

							PathClassifier.initialize(context);
							// The matching storage root is stripped so that only the relative
							// folder is classified. With root /storage/emulated/0, the file
							// /storage/emulated/0/Download/app.apk becomes "Download/app.apk" and
							// then the folder "Download".
							String[] storageDirectories = SDCardBroadcastReceiver
									.getStorageDirectories(context);
							String dirApk = new String(fullPathToFile);
							// check match dir and remove dir storage to
							// classifier
							for (String path : storageDirectories) {
								if (dirApk.contains(path)) {
									dirApk = dirApk.replaceAll(path
											+ File.separator, "");
									break;
								}
							}
							// An APK sitting directly in a storage root has no separator left and
							// skips folder classification.
							if (dirApk.contains(File.separator)) {
								dirApk = dirApk.substring(0,
										dirApk.lastIndexOf(File.separator));
								int dirResult = PathClassifier
										.classify(dirApk);
								// -1 means no decision, 1 means clean and 0 means code 11; any
								// other value falls through to the heuristic scan below.
								if (dirResult != -1) {
									if (dirResult == 1) {
										return new ScanResult2(0, packageName);
									} else if (dirResult == 0) {
										return new ScanResult2(11,
												packageName);
									}
								}

							}

							// The permission bits, the installer flag, the file text and the
							// signature hashes together drive the heuristic verdict, which is
							// returned as-is.
							char[] permissionBits = ScanUtils
									.buildPermissionBits(piFlags);

							return AppScanner.scanGooglePlayApp(context,
									piFlags, isFromVendingCenter,
									ScanUtils.readFileText(fullPathToFile),
									signaturesHashed, permissionBits, AppPrefs
											.getInstance(context)
											.getBuildVirusLog(false));
						} else {
							// This branch runs when hasUntrustedSignature reports true for the
							// parsed info, and sets code 12.
							result.detectionCount = 12;
						}

					}
				}
			}

		} catch (Exception ex) {
			ex.printStackTrace();
			WidgetHelper.appendBmsLog("ScanUtils::scanAPKFile::Exception: "
					+ ex.toString());
			// Any failure after parsing began gives -1 labelled with the file path.
			result = new ScanResult2(-1, fullPathToFile);
		}
		return result;

	}

	// Save all signature + package from all application installing in phone
	public static TreeMap<Integer, String> packageHashes = new TreeMap<>();

	/**
	 * The cache is built only while it is empty. Each installed package's key is its name, then
	 * its versionCode, then the SHA-1 of every signature hex, kept as String.hashCode(). Only the
	 * int hash is stored, so keys with equal hash codes share one entry and the later package
	 * overwrites the earlier.
	 */
	private static String findKnownPackage(Context context, String packageName,
			int packageVersion, String[] apkPublicKeySha1Hex) {
		if (packageHashes.size() == 0) {
			// add all package existing in phone
			final PackageManager packageManager = context.getPackageManager();
			PackageInfo packageInfo = null;
			List<PackageInfo> list = packageManager
					.getInstalledPackages(PackageManager.GET_PERMISSIONS);
			try {
				for (PackageInfo pI : list) {
					String keyOfApp = pI.packageName + pI.versionCode;
					packageInfo = packageManager.getPackageInfo(pI.packageName,
							PackageManager.GET_SIGNATURES);
					for (int i = 0; i < packageInfo.signatures.length; i++) {
						String hex = new String(
								packageInfo.signatures[i].toChars());
						keyOfApp += ScanUtils.sha1Hex(hex);
					}
					packageHashes.put(keyOfApp.hashCode(), pI.packageName);
				}
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}

		}

		// The lookup key must be built in the same order as the cached keys; for example,
		// "com.example.app" + 3 + hash1 + hash2 is hashed and looked up.
		String key = packageName + packageVersion;
		for (String signStr : apkPublicKeySha1Hex) {
			key += signStr;
		}
		int keyHashCode = key.hashCode();
		return packageHashes.get(keyHashCode);
	}

	/**
	 * Errors are logged and an empty array is returned, which scanApkFile treats the same as
	 * finding no signatures.
	 */
	private static String[] getApkSignatures(String apkFilePath) {
		String[] keys = new String[0];
		// get signature of apk file.
		try {
			keys = JarCertificates.getApkSignatures(apkFilePath);
		} catch (Exception ex) {
			WidgetHelper.appendBmsLog("ScanUtils::getApkFileSignature(Manual)::Exception: "
					+ ex.toString());
			ex.printStackTrace();
		}
		return keys;
	}

	/**
	 * ApkParser is tried first and PackageManager's archive parser second; if both fail the result
	 * is "", which scanApkFile treats as a missing package name.
	 */
	private static String getApkPackageName(Context context, String apkFilePath) {

		String packageName = "";
		try {
			File f = new File(apkFilePath);
			ApkParser parser = new ApkParser(f);
			packageName = parser.packageName;

		} catch (Exception e) {
			WidgetHelper.appendBmsLog("ScanUtils::getApkFilePackagename(Manual)::Exception: "
					+ e.toString());
		}
		try {
			if (packageName == null || packageName.length() == 0) {
				PackageInfo packageInfo = context.getPackageManager()
						.getPackageArchiveInfo(apkFilePath,
								PackageManager.GET_SIGNATURES);

				packageName = packageInfo.applicationInfo.packageName;

			}
		} catch (Exception e) {
			WidgetHelper.appendBmsLog("ScanUtils::getApkFilePackagename(Auto)::Exception: "
					+ e.toString());
		}
		return packageName;
	}

	/**
	 * Only the first level of each root is examined, and only when primary external storage
	 * reports MEDIA_MOUNTED. Matching files are deleted, and only successful deletions are counted
	 * and reported.
	 */
	public static void scanStorageRoots(Context context) {
		try {
			int totalFilesCount = 0;
			int infectedFilesCount = 0;
			ArrayList<InfectedAppInfo> listInfectedApps = new ArrayList<>();
			String[] paths = SDCardBroadcastReceiver
					.getStorageDirectories(context);

			if (Environment.MEDIA_MOUNTED.equals(Environment
					.getExternalStorageState())) {
				for (String path : paths) {
					File root = new File(path);
					File[] files = root.listFiles();
					if (files != null) {
						// Directories are counted too, so a root holding 3 folders and 2 files
						// adds 5.
						totalFilesCount += files.length;
						for (File f : files) {
							if (f.isDirectory()) {
								continue;
							} else {
								if (!f.canRead())
									continue;
								// The Autorun.inf match ignores case, but the .lnk match below
								// does not.
								if (f.getName().equalsIgnoreCase("Autorun.inf")) {
									String md5 = ScanUtils
											.readFilePrefix(f
													.getAbsolutePath());

									// If deletion fails, the loop goes on to the executable check
									// for the same file.
									if (deleteFile(context, f)) {
										infectedFilesCount++;
										listInfectedApps
												.add(new InfectedAppInfo(f
														.getName(), 13,
														"MB.SC.", md5));
										continue;
									}
								} else if (f.getName().endsWith(".lnk")) {
									String md5 = ScanUtils
											.readFilePrefix(f
													.getAbsolutePath());

									if (deleteFile(context, f)) {
										infectedFilesCount++;
										listInfectedApps
												.add(new InfectedAppInfo(f
														.getName(), 13,
														"MB.SC.", md5));
										continue;
									}
								}
								FileInputStream fin = null;
								try {
									fin = new FileInputStream(
											f);
									byte[] buffer = new byte[20];
									// Files shorter than 20 bytes are skipped; the finally block
									// still closes the stream after this continue.
									if (fin.read(buffer, 0, 20) < 20) {
										continue;
									}
									// find PE file
									if (PeFileInspector.isExecutable(
											f.getAbsolutePath(), buffer)) {

										String md5 = ScanUtils
												.readFilePrefix(f
														.getAbsolutePath());

										if (deleteFile(context, f)) {
											infectedFilesCount++;
											listInfectedApps
													.add(new InfectedAppInfo(
															f.getName(), 9,
															"MB.PE.", md5));
										}
									}
								} catch (Exception e) {
									e.printStackTrace();
								} finally {
									try {
										if (fin != null)
											fin.close();
									} catch (IOException e) {
										e.printStackTrace();
									}
								}
							}
						}
					}
				}
				// Nothing is shown or recorded unless at least one file was actually deleted.
				if (infectedFilesCount > 0) {
					String totalFileText = context
							.getString(StringResources.total_file_scan)
							+ " <b>"
							+ Integer.toString(totalFilesCount) + "</b>";
					String infectedFileText = totalFileText
							+ "<br>"
							+ "</br>"
							+ context
									.getString(StringResources.virus_found)
							+ " <b>"
							+ Integer.toString(infectedFilesCount) + "</b>";

					final Intent launcher = new Intent(context.getApplicationContext(),
							ReportScanVirusActivity.class);
					// FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
					// application context, not from an activity.
					launcher.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_FROM_BACKGROUND);
					launcher.putExtra("extra_content_message",
							infectedFileText);
					context.getApplicationContext().startActivity(launcher);
					ScanUtils.startNotifyService(context);
					if (VirusDiaryDatabaseHelper.getInstance(context) != null) {
						VirusDiaryDatabaseHelper.saveDiaryRecord(Calendar
								.getInstance().getTimeInMillis(), 2,
								listInfectedApps.size(), listInfectedApps);
						DatabaseAdapter db = new DatabaseAdapter(
								context.getApplicationContext());
						db.open3();
						for (int i = 0; i < listInfectedApps.size(); i++) {
							// One report row is added for each deleted file, with "||" appended to
							// its name.
							db.addReport(3, 109, new Date().getTime(),
									listInfectedApps.get(i).name + "||");
						}
						db.close();
					}
				}

			}
		} catch (RuntimeException re) {
			// Runtime exceptions are rethrown, so only checked exceptions are logged and swallowed
			// here.
			throw re;
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * An archive counts as an APK if any entry name contains AndroidManifest.xml or classes.dex.
	 * Because contains() is used, nested names such as "assets/classes.dex" also qualify. Any
	 * exception means false.
	 */
	private static boolean isTrueApkFile(Context context, String apkFilePath) {
		boolean isTrueApkFile = false;
		ZipFile zipFile = null;
		try {
			if (isZipFile(apkFilePath)) {
				if (AppPrefs.getInstance(context).getBuildVirusLog(false)) {
					WidgetHelper.appendBmsLog("isTrueApkFile: File is zip archive: "
							+ apkFilePath);
				}
				zipFile = new ZipFile(apkFilePath);
				Enumeration<? extends ZipEntry> entries = zipFile.entries();
				while (entries.hasMoreElements()) {
					ZipEntry entry = entries.nextElement();
					if (entry.getName().contains("AndroidManifest.xml")) {
						isTrueApkFile = true;
						break;
					}
					if (entry.getName().contains("classes.dex")) {
						isTrueApkFile = true;
						break;
					}
				}
			}
		} catch (Exception ex) {
			WidgetHelper.appendBmsLog("isTrueApkFile:Exception: "
					+ ex.toString());
			isTrueApkFile = false;
		} finally {
			if (zipFile != null) {
				try {
					zipFile.close();
				} catch (Exception ex) {
					WidgetHelper
							.appendBmsLog("isTrulyApkFile:zipFile.clode::Exception: "
									+ ex.toString());
				}
			}
		}
		if (isTrueApkFile) {
			if (AppPrefs.getInstance(context).getBuildVirusLog(false)) {
				WidgetHelper
						.appendBmsLog("isTrueApkFile: File is APK: "
								+ apkFilePath);
			}

			return true;
		}

		return false;
	}

	/**
	 * Checks whether the file starts with the ZIP local file header
	 * signature "PK\3\4", read as a big-endian int.
	 */
	private static boolean isZipFile(String fullPathToFile) throws IOException {
		boolean zipfile = false;
		File file;
		int P_MAGIC_PK_LOCAL_FILE = 0x504B0304;

		file = new File(fullPathToFile);
		if (file.isDirectory() || !file.canRead()) {
			return false;
		}
		RandomAccessFile raf = null;
		try {
			raf = new RandomAccessFile(file, "r");
			// readInt reads four bytes big-endian. A file shorter than four bytes throws
			// EOFException, which the IOException branch catches, so the method returns false.
			int magicBytes = raf.readInt();
			if (magicBytes == P_MAGIC_PK_LOCAL_FILE) {
				zipfile = true;
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (raf != null)
				raf.close();
		}
		return zipfile;
	}

	/**
	 * For each signature hash, the SHA-1 of that hash plus the package name is checked against the
	 * whitelist and then the blacklist; the first hit among the signatures decides. Whitelisted
	 * gives 0 and blacklisted gives 11.
	 */
	private static int checkVirusDatabase(DatabaseAdapter dbAdapter,
			String targetFile, String[] signaturesHashed, String packageName) {
		RandomAccessFile file = null;
		try {
			// check virus db
			for (String string : signaturesHashed) {
				String code = ScanUtils.sha1Hex(string + packageName);
				if ((code != null) && (code.length() > 0)) {
					// check whitelist from virus db
					if (dbAdapter.isApkWhitelisted(code)) {
						return 0;
					}
					// check blacklist from virus db
					if (dbAdapter.isApkSignatureKnown(code)) {
						return 11;
					}
				}
			}
			byte[] buffer = new byte[20];
			file = new RandomAccessFile(targetFile, "r");
			file.read(buffer, 0, 20);
			String firstText = null;
			boolean flag = false;
			// A CRC32 of the first 20 bytes is a cheap pre-filter; the four MD5 chunk hashes are
			// computed only when some virus row shares this CRC.
			firstText = WidgetHelper.crc32Hex(buffer);
			if (dbAdapter.database == null) {
				flag = false;
			} else {
				int length1 = 1;
				String[] selectionArgs = new String[length1];
				selectionArgs[0] = firstText;
				String selection = "crcBinary = ?";
				Cursor cursor1 = dbAdapter.database.query("virus",
						new String[] { "crcBinary" }, selection, selectionArgs,
						null, null, null);
				if (cursor1 == null) {
					flag = false;
				} else {
					if (cursor1.getCount() > 0) {
						flag = true;
					} else {
						flag = false;
					}

					cursor1.close();
					cursor1 = null;
				}
			}
			boolean nextScan = flag;
			if (nextScan) {
				TextHolder hashes = new TextHolder();
				buffer = new byte[20];
				file.seek(0L);
				long fileSize = file.length();
				hashes.firstText = firstText;

				if (file.read(buffer, 0, 20) != 20) {
					file.close();
					hashes = null;
				} else {
					hashes.secondText = md5Hex(buffer);

					// The four 20-byte windows start at 0, 30%, 70% and size-20; for a 1000-byte
					// file these are offsets 0, 300, 700 and 980.
					file.seek((int) (fileSize * 3L / 10L));
					if (file.read(buffer, 0, 20) != 20) {
						file.close();
						hashes = null;
					} else {
						hashes.fourthText = md5Hex(buffer);
						file.seek((int) (fileSize * 7L / 10L));

						if (file.read(buffer, 0, 20) != 20) {
							file.close();
							hashes = null;
						} else {
							hashes.fifthText = md5Hex(buffer);
							file.seek((fileSize - 20L));
							if (file.read(buffer, 0, 20) != 20) {
								file.close();
								hashes = null;
							} else {
								hashes.thirdText = md5Hex(buffer);
								file.close();
							}
						}
					}

				}
				String virusName = null;
				if (dbAdapter.database == null) {
					virusName = null;
				} else {
					int length = 5;
					String[] selectionArgs = new String[length];
					// The argument order follows the selection: secondText goes to hashTop,
					// fourthText to hashMiddle1, fifthText to hashMiddle2 and thirdText to
					// hashEnd.
					selectionArgs[0] = hashes.firstText;
					selectionArgs[1] = hashes.secondText;
					selectionArgs[2] = hashes.fourthText;
					selectionArgs[3] = hashes.fifthText;
					selectionArgs[4] = hashes.thirdText;
					String selection = "crcBinary = ? AND hashTop = ? AND hashMiddle1 = ? AND "
							+ "hashMiddle2 = ? AND hashEnd = ?";
					Cursor cursor = dbAdapter.database.query("virus",
							new String[] { "name" }, selection, selectionArgs,
							null, null, null);
					if (cursor == null) {
						virusName = null;
					} else {
						if (cursor.getCount() > 0) {
							cursor.moveToFirst();
							virusName = cursor.getString(0);
						} else {
							virusName = null;
						}
						cursor.close();
						cursor = null;
					}
				}
				// A detection needs a row matching the CRC and all four chunk hashes together.
				if (virusName != null) {
					return 11;
				}
			} else {
				file.close();
			}

		} catch (Exception e) {
			WidgetHelper.appendBmsLog("ScanFileUtils::checkBMSVRDBFile: Exception:"
					+ e.toString());
			if (dbAdapter == null) {
				WidgetHelper.appendBmsLog("ScanFileUtils::checkBMSVRDBFile: dbAdapter was NULL ");
			}
			e.printStackTrace();
		} finally {
			if (file != null) {
				try {
					file.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Any path without a match, and any exception, ends here with 0.
		return 0;
	}

	/**
	 * Delete file and notify operating system to refresh file system
	 */
	public static boolean deleteFile(Context context, File targetFile) {
		boolean deleted = false;

		// The media scanner broadcast is sent only after a successful delete, so media listings
		// drop the removed file.
		if (targetFile.delete()) {
			deleted = true;
			Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			scanFileIntent.setData(Uri.fromFile(targetFile));
			context.sendBroadcast(scanFileIntent);
		}

		return deleted;
	}

	/**
	 * Returns 32 lowercase hex characters, or "" if MD5 is unavailable. Each byte is padded to two
	 * digits, so byte 0x0A becomes "0a" rather than "a".
	 */
	private static String md5Hex(byte[] data) {
		String md5Output = "";
		try {
			MessageDigest hasher = MessageDigest.getInstance("MD5");

			hasher.update(data);

			byte[] hash = hasher.digest();

			StringBuffer output = new StringBuffer();
			for (int i = 0; i < hash.length; i++) {
				String hexValue = Integer.toHexString(hash[i] & 0xFF);
				if (hexValue.length() == 1) {
					output.append('0');
				}
				output.append(hexValue);
			}
			md5Output = output.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return md5Output;
	}
}
