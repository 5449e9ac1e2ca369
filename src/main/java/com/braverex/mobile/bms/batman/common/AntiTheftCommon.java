/*
 * Shared constants and static helpers for the anti-theft service. They cover operation type,
 * status and channel codes, database access for operations, starting AntiTheftService, and small
 * utilities such as MD5 hex, GPS reply parsing and file copy. Each database helper opens a new
 * AntiTheftSQLiteImpl, runs one call and closes it. Failures are logged and come back as null or
 * an empty list, never as an exception, so callers must check the result. Operations carry a
 * countdown: the two listing helpers drop entries whose countdown has run out and write them back
 * through updateResultToDatabase, which also derives the stored status from that countdown.
 */
package com.braverex.mobile.bms.batman.common;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.SQLException;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.telephony.TelephonyManager;
import android.view.Display;

import com.braverex.mobile.bms.batman.AntiTheftService;
import com.braverex.mobile.bms.batman.common.logging.Logger;
import com.braverex.mobile.bms.batman.common.logging.LoggerFactory;
import com.braverex.mobile.bms.batman.database.dao.AntiTheftDb;
import com.braverex.mobile.bms.batman.database.dao.AntiTheftSQLiteImpl;
import com.braverex.mobile.bms.batman.database.model.AntiTheftOperation;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import unnamed.AntiTheftServiceTimer;
import unnamed.AppPrefs;
import unnamed.PermissionUtils;

/**
 * Class chứa các hằng số được dùng chung cho các service.
 */
public class AntiTheftCommon {
	public final static String TAG = "AntiTheftCommon";
	/**
	 * Single logger used by every helper here and handed out by getLogger.
	 */
	private final static Logger LOGGER = LoggerFactory.getLogger(TAG);

	public static Logger getLogger() {
		return LOGGER;
	}

	public final static String EMPTY_VALUE = "";

	public final static int NONE_VALUE = 0;

	public final static int INVALID_VALUE = -1;

	/**
	 * Reply strings are this prefix, a colon and a code: RESPOND_SUCCESS and
	 * RESPOND_GENERIC_FAILED spell out codes 1 and 0.
	 */
	public final static String RESPOND_PREFIX = "result";

	public final static String RESPOND_SUCCESS = "result:1";

	public final static String RESPOND_GENERIC_FAILED = "result:0";

	public final static String ANTI_THEFT_BACKUP_FILENAME = "batman.bmm";

	/**
	 * Mã lỗi trả về khi thực hiện các tác vụ chống trộm.
	 */
	public static final int RESULT_OK = 0;
	public static final int RESULT_FAILED = 1;

	/**
	 * Mã lỗi trả về khi thực hiện không thành công.
	 */
	public static final int CLIENT_RESPONSE_SUCCESS = 0x00000001;
	public static final int CLIENT_RESPONSE_FAILED = 0x00000002;
	public static final int CLIENT_RESPONSE_CAMERA_TEMPORARY_NOT_AVAILABLE = 0x00000003;
	public static final int CLIENT_RESPONSE_EXTERNAL_STORAGE_NOT_AVAILABLE = 0x00000004;

	/**
	 * Mã lỗi trả về từ server khi tác vụ thực hiện là upload
	 */
	public final static String SERVER_RESPONSE_UPLOAD_SUCCESS = "result:1";
	/**
	 * Upload failure is reported by the server as code 3, not the generic code 0.
	 */
	public final static String SERVER_RESPONSE_UPLOAD_FAILED = "result:3";

	public final static int MAX_PASSWORD_ATTEMPTS = 3;

	public static final long MAX_CAPTURE_TIME = 120 * 1000; // 2 minutes

	/**
	 * One millisecond past the capture limit, that is 120001 ms.
	 */
	public static final long MAX_WAIT_ANTI_THEFT = MAX_CAPTURE_TIME + 1;

	public static final int OP_COUNT_DEFAULT = 10;

	public static final int LOCK_SCREEN_MODE_NONE = 0;
	public static final int LOCK_SCREEN_MODE_SMS_REMOTE = 1;
	public static final int LOCK_SCREEN_MODE_WEB_REMOTE = 2;
	public static final int LOCK_SCREEN_MODE_AUTO_PROTECTION = 3;

	/**
	 * OP_TYPE xác định các loại tác vụ chống trộm.
	 */
	public static final int OP_TYPE_LOCATION = 0x00000001;
	/**
	 * Type codes run from 1 to 10 and double as indices into the table in getOperationName, so
	 * OP_TYPE_WIPE (0x0A) prints as "WIPE".
	 */
	public static final int OP_TYPE_CAPTURE = 0x00000002;
	public static final int OP_TYPE_GET_CALL_LOG = 0x00000003;
	public static final int OP_TYPE_SCREAM = 0x00000004;
	public static final int OP_TYPE_STOP_SCREAM = 0x00000005;
	public static final int OP_TYPE_BACKUP = 0x00000006;
	public static final int OP_TYPE_SIM_CHANGE = 0x00000007;
	public static final int OP_TYPE_LOCK_SCREEN = 0x00000008;
	public static final int OP_TYPE_UNLOCK_SCREEN = 0x00000009;
	public static final int OP_TYPE_WIPE = 0x0000000A;

	/**
	 * OP_STATUS hiện trạng tác vụ.
	 */
	public static final int OP_STATUS_WAITING = 0x00000001;
	public static final int OP_STATUS_PERFORMED = 0x00000002;
	public static final int OP_STATUS_COMPLETED = 0x00000003;
	public static final int OP_STATUS_CANCELLED = 0x00000004;
	public static final int OP_STATUS_FAILED = 0x00000005;
	public static final int OP_STATUS_UPLOADED = 0x00000006;
	public static final int OP_STATUS_UPLOADING = 0x00000007;
	/**
	 * OP_STATUS các trạng thái của tác vụ khi được đẩy lên web.
	 */
	public static final int OP_STATUS_REPORTED = 0x00000003;
	public static final int OP_STATUS_WEB_SUCCESS = 0x00000001;
	public static final int OP_STATUS_WEB_FAILED = 0x00000002;

	/**
	 * OP_CHANNEL các kênh thiết lập tác vụ chống trộm.
	 */
	public static final int OP_CHANNEL_SMS = 0x00000001;
	public static final int OP_CHANNEL_GCM = 0x00000002;
	public static final int OP_CHANNEL_WEB_DIRECT = 0x00000003;

	public static long genOpId() {
		// Current epoch milliseconds minus a fixed offset. Two calls within the same millisecond
		// yield the same id.
		return new Date().getTime() - 1050105600000L;
	}

	/**
	 * Lưu tác vụ xuống cơ sở dữ liệu.
	 *
	 * @param context
	 *            ApplicationContext
	 * @param operation
	 *            Tác vụ chống trộm
	 */
	@Nullable
	public static AntiTheftOperation saveToDatabase(@NonNull Context context,
													@NonNull AntiTheftOperation operation) {
		// Up to three insert attempts: an SQLException here hands off to saveToDatabase2, then to
		// saveToDatabase3. Any other exception ends the chain at once with null. On success the
		// result is whatever insertOperation returned.
		try {
			AntiTheftDb db = new AntiTheftSQLiteImpl();
			db.open(context);
			try {
				operation = db.insertOperation(operation);
			} finally {
				db.close();
			}

			return operation;
		} catch (SQLException e) {
			operation = AntiTheftCommon
					.saveToDatabase2(context, operation);

			return operation;
		} catch (Exception e) {
			LOGGER.warn("AntiTheftUnknownError", e);
			return null;
		}
	}

	/**
	 * Lưu tác vụ xuống cơ sở dữ liệu. Nếu có lỗi xảy ra, thử lưu lần thứ 2.
	 *
	 * @param context
	 *            ApplicationContext
	 * @param operation
	 *            Tác vụ chống trộm
	 */
	@Nullable
	private static AntiTheftOperation saveToDatabase2(
			@NonNull Context context, @NonNull AntiTheftOperation operation) {
		// Second attempt, reached only after an SQLException in saveToDatabase. Another
		// SQLException moves on to the last attempt.
		try {
			AntiTheftDb db = new AntiTheftSQLiteImpl();
			db.open(context);
			operation = db.insertOperation(operation);
			db.close();

			return operation;
		} catch (SQLException e) {
			operation = AntiTheftCommon.saveToDatabase3(context,
					operation);

			return operation;
		} catch (Exception e) {
			LOGGER.warn("AntiTheftUnknownError", e);
			return null;
		}
	}

	/**
	 * Lưu tác vụ xuống cơ sở dữ liệu. Nếu có lỗi xảy ra, thử lưu lần cuối cùng.
	 *
	 * @param context
	 *            ApplicationContext
	 * @param operation
	 *            Tác vụ chống trộm
	 */
	@Nullable
	private static AntiTheftOperation saveToDatabase3(
			@NonNull Context context, @NonNull AntiTheftOperation operation) {
		try {
			AntiTheftDb db = new AntiTheftSQLiteImpl();
			db.open(context);
			operation = db.insertOperation(operation);
			db.close();
			return operation;
		} catch (SQLException e) {
			// Third SQLException in a row: give up and return null.
			LOGGER.warn("DatabaseConnectionError", e);
			return null;
		} catch (Exception e) {
			LOGGER.warn("AntiTheftUnknownError", e);
			return null;
		}
	}

	/**
	 * Lấy về danh sách tác vụ chưa hoàn thành.
	 *
	 * @param context
	 *            ApplicationContext
	 * @return danh sách tác vụ chưa hoàn thành
	 */
	public static List<AntiTheftOperation> getUndoneOperations(
			@NonNull Context context) {
		// Returns the waiting operations that still have attempts left. On any failure it returns
		// an empty list rather than null, unlike getAllOperations and getUnreportedOperations.
		try {
			AntiTheftDb db = new AntiTheftSQLiteImpl();
			db.open(context);
			List<AntiTheftOperation> operations = db
					.getUndoneOperations();
			Iterator<AntiTheftOperation> it = operations.iterator();
			while (it.hasNext()) {
				AntiTheftOperation operation = it.next();
				// An exhausted operation (countdown 0 or below) leaves the returned list and is
				// written back. updateResultToDatabase then overwrites the CANCELLED set here with
				// FAILED, because its countdown is at or below zero. The row ends up FAILED. The
				// write uses its own connection while db is still open.
				if (operation.getCountdown() <= 0) {
					it.remove();
					operation.setStatus(OP_STATUS_CANCELLED);
					AntiTheftCommon.updateResultToDatabase(context,
							operation);
				}
			}
			db.close();
			return operations;
		} catch (SQLException e) {
			LOGGER.warn("DatabaseConnectionError", e);
			return new ArrayList<AntiTheftOperation>();
		} catch (Exception e) {
			LOGGER.warn("AntiTheftUnknownError", e);
			return new ArrayList<AntiTheftOperation>();
		}
	}

	/**
	 * Lấy về tất cả các tác vụ trong cơ sở dữ liệu.
	 *
	 * @param context
	 *            ApplicationContext
	 * @return tất cả các tác vụ
	 */
	public static List<AntiTheftOperation> getAllOperations(
			@NonNull Context context) {
		// Null on any failure, so callers must tell "no rows" (a list) apart from "error" (null).
		try {
			AntiTheftDb db = new AntiTheftSQLiteImpl();
			db.open(context);
			List<AntiTheftOperation> operations = db
					.getAllOperations();
			db.close();
			return operations;
		} catch (SQLException e) {
			LOGGER.warn("DatabaseConnectionError", e);
			return null;
		} catch (Exception e) {
			LOGGER.warn("AntiTheftUnknownError", e);
			return null;
		}
	}

	/**
	 * Xoá tác vụ trong cơ sở dữ liệu.
	 *
	 * @param context
	 *            ApplicationContext
	 * @param operation
	 *            Tác vụ cần xoá
	 */
	public static void removeOperation(@NonNull Context context,
									   @NonNull AntiTheftOperation operation) {
		// Errors are only logged; the caller cannot learn whether the row was removed.
		try {
			AntiTheftDb db = new AntiTheftSQLiteImpl();
			db.open(context);
			db.removeOperation(operation);
			db.close();
		} catch (SQLException e) {
			LOGGER.warn("DatabaseConnectionError", e);
		} catch (Exception e) {
			LOGGER.warn("AntiTheftUnknownError", e);
		}
	}

	/**
	 * Throws a message-less NullPointerException for a null argument and does nothing otherwise.
	 */
	public static void checkNull(Object object) {
		if (object == null) {
			throw new NullPointerException();
		}
	}

	/**
	 * Lấy về danh sách tác vụ chưa đẩy về web.
	 *
	 * @param context
	 *            ApplicationContext
	 * @return danh sách tác vụ chưa đẩy về web
	 */
	@Nullable
	public static List<AntiTheftOperation> getUnreportedOperations(
			@NonNull Context context) {
		// Same pruning of exhausted operations as getUndoneOperations, but returns null, not an
		// empty list, on failure.
		try {
			AntiTheftDb db = new AntiTheftSQLiteImpl();
			db.open(context);
			List<AntiTheftOperation> operations = db
					.getUnreportedOperations();
			Iterator<AntiTheftOperation> it = operations.iterator();
			while (it.hasNext()) {
				AntiTheftOperation operation = it.next();
				if (operation.getCountdown() <= 0) {
					it.remove();
					operation.setStatus(OP_STATUS_CANCELLED);
					AntiTheftCommon.updateResultToDatabase(context,
							operation);
				}
			}
			db.close();
			return operations;
		} catch (SQLException e) {
			LOGGER.warn("DatabaseConnectionError", e);
			return null;
		} catch (Exception e) {
			LOGGER.warn("AntiTheftUnknownError", e);
			return null;
		}
	}

	/**
	 * Lưu vào cơ sở dữ liệu kết quả thực hiện tác vụ.
	 *
	 * @param context
	 *            ApplicationContext
	 * @param operation
	 *            Tác vụ chống trộm
	 * @return Tác vụ chống trộm đã ghi
	 */
	@Nullable
	public static AntiTheftOperation updateResultToDatabase(
			@NonNull Context context, @NonNull AntiTheftOperation operation) {
		// Status is first normalised from the countdown. Countdown above zero with status FAILED
		// becomes WAITING so it is retried. Countdown at or below zero always becomes FAILED,
		// whatever the status. Example: countdown 2 and FAILED gives WAITING; countdown 0 and
		// COMPLETED gives FAILED. The operation is returned only when exactly one row changed.
		try {
			if (operation.getCountdown() > 0) {
				if (operation.getStatus() == AntiTheftCommon.OP_STATUS_FAILED) {
					LOGGER.debug("Waiting to perform");
					operation.setStatus(AntiTheftCommon.OP_STATUS_WAITING);
				}
			}

			if (operation.getCountdown() <= 0) {
				LOGGER.debug("Operation failed!");
				operation.setStatus(AntiTheftCommon.OP_STATUS_FAILED);
			}

			AntiTheftDb db = new AntiTheftSQLiteImpl();
			db.open(context);

			try {
				// Zero rows (no such operation) or more than one both make the result null, though
				// the status change above stays on the caller's object.
				if (db.updateOperation(operation) == 1) {
					LOGGER.info("Updated operation to db! " + operation);
				} else {
					operation = null;
				}
			} finally {
				db.close();
			}
			return operation;

		} catch (SQLException e) {
			LOGGER.warn("DatabaseConnectionError", e);
			return null;
		} catch (Exception e) {
			LOGGER.warn("AntiTheftUnknownError", e);
			return null;
		}
	}

	/**
	 * Tạo pending intent dùng cho thực hiện các tác vụ chống trộm
	 *
	 * @param context
	 *            ApplicationContext
	 * @param operation
	 *            Tác vụ chống trộm cần tạo pending intent
	 * @return Pending intent
	 */
	@NonNull
	public static PendingIntent makeRespondPendingIntent(
			@NonNull Context context, @NonNull AntiTheftOperation operation) {
		// Only the operation's type is used, as the request code. Operations of the same type
		// therefore map to the same PendingIntent, since action, component and request code match.
		// FLAG_ONE_SHOT lets it fire once.
		Intent intent = new Intent(context, AntiTheftService.class);
		intent.setAction("com.braverex.mobile.bms.batman.action.PERFORM_FINAL_ANTI_THEFT_TASKS");

		PendingIntent pendingIntent = PendingIntent.getService(context,
				operation.getType(), intent,
				PendingIntent.FLAG_ONE_SHOT);

		return pendingIntent;
	}

	/**
	 * Check service running
	 */
	public static boolean isRunning(@NonNull Context context, Class<?> serviceClass) {
		// Compares each running service's class name with serviceClass. Returns false when no
		// entry matches.
		ActivityManager manager = (ActivityManager) context.getApplicationContext()
				.getSystemService(Context.ACTIVITY_SERVICE);

		for (ActivityManager.RunningServiceInfo service : manager
				.getRunningServices(Integer.MAX_VALUE)) {
			if (serviceClass.getName().equals(service.service.getClassName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Acts only when AntiTheftService is found running; it then starts an AntiTheftServiceTimer on
	 * the application context. Otherwise it does nothing.
	 */
	public static void stopAntiTheftIfNeed(@NonNull Context context) {
		LOGGER.debug("stopAntiTheftIfNeed");
		Context appContext = context.getApplicationContext();
		if (isRunning(context, AntiTheftService.class)) {
			LOGGER.info("AntiTheftService is running.");
			AntiTheftServiceTimer timer = new AntiTheftServiceTimer(appContext);
			timer.start();
		}
	}

	/**
	 * Extracts latitude, longitude and accuracy from a location reply that contains the fixed
	 * position address. It takes the text after the first "=" of the second, third and fourth
	 * "&"-separated parts; the keys themselves are not checked. Example:
	 * "...?id=7&lat=21.0&lng=105.8&acc=30" gives ["21.0", "105.8", "30"]. Fewer than four parts,
	 * or a part like "lat=" with no value, gives null.
	 */
	@Nullable
	public static String[] parseGpsMessage(String message) {
		LOGGER.debug(message);

		// Not a GPS message
		if (!message.contains("http://mobile.example/position.php")) {
			return null;
		}

		// Split message into components
		String[] components = message.split("&");
		if (components.length < 4) {
			return null;
		}

		// Latitude
		String[] latitudeStrings = components[1].split("=");

		// Longitude
		String[] longitudeStrings = components[2].split("=");

		// Accuracy
		String[] accuracyStrings = components[3].split("=");

		if (latitudeStrings.length < 2 || longitudeStrings.length < 2 || accuracyStrings.length < 2) {
			return null;
		}

		return new String[]{latitudeStrings[1], longitudeStrings[1],
				accuracyStrings[1]};
	}

	/**
	 * Returns the 32-character lowercase hex MD5 of data, or "" if the platform has no MD5.
	 */
	public static String md5(byte[] data) {
		String md5 = "";

		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");

			digest.update(data);

			byte md5Bytes[] = digest.digest();

			StringBuilder hexString = new StringBuilder();

			for (Byte md5Byte : md5Bytes) {
				// Masking with 0xFF turns a negative byte into 0 to 255, so -1 becomes "ff" and
				// not a sign-extended value.
				String hex = Integer.toHexString(0xFF & md5Byte);

				// Pads single-digit values so every byte takes two characters, e.g. 0x0A becomes
				// "0a".
				if (hex.length() == 1) {
					hexString.append('0');
				}

				hexString.append(hex);
			}

			md5 = hexString.toString();

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		return md5;
	}

	/**
	 * Logged in means both the stored phone number and the stored password hash are non-empty.
	 */
	public static boolean isLoggedIn(@NonNull Context context) {
		AppPrefs prefs = AppPrefs.getInstance(context);
		String phone = prefs.getString("HavePhoneNumber", EMPTY_VALUE);
		String passwordMd5 = prefs.getString("MD5Pass", EMPTY_VALUE);

		return !(EMPTY_VALUE.equalsIgnoreCase(phone) || EMPTY_VALUE
				.equalsIgnoreCase(passwordMd5));
	}

	public static boolean isScreenOn(@NonNull Context context) {
		Context appContext = context.getApplicationContext();

		// From API 20 on, any display in a state other than STATE_OFF counts as on. Older versions
		// ask PowerManager.
		if (Build.VERSION.SDK_INT >= 20) {
			DisplayManager dm = (DisplayManager) appContext
					.getSystemService(Context.DISPLAY_SERVICE);

			for (Display display : dm.getDisplays()) {
				if (display.getState() != Display.STATE_OFF) {
					return true;
				}
			}
		} else {
			PowerManager pm = (PowerManager) appContext
					.getSystemService(Context.POWER_SERVICE);
			if (pm.isScreenOn()) {
				return true;
			}
		}

		return false;
	}

	public static SharedPreferences getSharedPref(@NonNull Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context
				.getApplicationContext());
	}

	/**
	 * Same flow as the public overload below, minus recording the requester name.
	 */
	private static void startAntiTheft(@NonNull Context context,
									   @NonNull String action, @NonNull Bundle params) {
		if (!isLoggedIn(context)) {
			LOGGER.debug("Not logged in. Don't do anti-theft");
			return;

		}

		LOGGER.info("[startAntiTheft][action: " + action + "]");
		stopAntiTheftIfNeed(context);
		Intent intent = new Intent(context, AntiTheftService.class);
		intent.putExtras(params);
		intent.setAction(action);
		context.startService(intent);
	}

	/**
	 * The requester name is put into params before the login check, so the caller's bundle is
	 * changed even when the service is not started. When logged in, the running service is first
	 * handled by stopAntiTheftIfNeed. The service is then started with the given action and
	 * extras.
	 */
	public static void startAntiTheft(@NonNull Context context,
									  @NonNull String action, @NonNull Bundle params, @NonNull String rcn) {
		LOGGER.info("[RequestComponent: " + rcn + "]");
		params.putString("com.braverex.mobile.bms.batman.extra.PARAM_REQUEST_COMP_NAME", rcn);
		if (!isLoggedIn(context)) {
			LOGGER.debug("Not logged in. Don't do anti-theft");
			return;
		}

		LOGGER.info("[startAntiTheft][action: " + action + "]");
		stopAntiTheftIfNeed(context);
		Intent intent = new Intent(context, AntiTheftService.class);
		intent.putExtras(params);
		intent.setAction(action);
		context.startService(intent);
	}

	/**
	 * Sends the STOP_SCREAM action, tagged with this method as requester.
	 */
	public static void stopScream(@NonNull Context context,
								  @NonNull Bundle params) {
		startAntiTheft(context, "com.braverex.mobile.bms.batman.action.STOP_SCREAM", params,
				"AntiTheft.stopScream");
	}

	/**
	 * Fills the stored SIM serial only when none is stored yet. reason is used only in the log.
	 */
	public static void initSimData(@NonNull Context context, @NonNull String reason) {
		if (PreferenceManager.getDefaultSharedPreferences(context)
				.getString("com.braverex.mobile.bms.prefs.PREF_SIM_ICCID", "")
				.isEmpty()) {
			LOGGER.info("InitSimData: Initializing from " + reason);
			AntiTheftCommon.updateSimData(context);
		}
	}

	/**
	 * Without phone-state permission, or with a null or empty serial, the stored value is left as
	 * it was. apply writes in the background.
	 */
	public static void updateSimData(@NonNull Context context) {
		LOGGER.info("UpdateSimData");
		if (PermissionUtils.hasPhoneStatePermission(context)) {
			TelephonyManager telephonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);

			String serialNumber = telephonyManager.getSimSerialNumber();
			LOGGER.info("Serials: " + serialNumber);
			if (serialNumber != null && !serialNumber.isEmpty()) {
				SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
				SharedPreferences.Editor editor = sharedPreferences.edit();

				editor.putString("com.braverex.mobile.bms.prefs.PREF_SIM_ICCID", serialNumber);
				editor.apply();
			}
		}
	}

	/**
	 * Copies src over dst with one channel transfer. The nested finally blocks close the output
	 * before the input, and close the input even if opening dst fails.
	 */
	public static void copy(File src, File dst) throws IOException {
		FileInputStream inStream = new FileInputStream(src);
		try {
			FileOutputStream outStream = new FileOutputStream(dst);
			try {
				FileChannel inChannel = inStream.getChannel();
				FileChannel outChannel = outStream.getChannel();
				inChannel.transferTo(0, inChannel.size(), outChannel);
			} finally {
				outStream.close();
			}
		} finally {
			inStream.close();
		}
	}

	/**
	 * Index 0 is "NONE" and indices 1 to 10 match the OP_TYPE codes. Anything outside 0 to 10
	 * gives "INVALID_OP_TYPE", e.g. 3 gives "CALL_LOG" and 11 gives "INVALID_OP_TYPE".
	 */
	public static String getOperationName(int op) {
		String[] OP_NAME_MAP = new String[]{
				"NONE",
				"LOCATE",
				"CAPTURE",
				"CALL_LOG",
				"SCREAM",
				"STOP_SCREAM",
				"BACKUP",
				"SIM_CHANGE",
				"LOCK_SCREEN",
				"UNLOCK_SCREEN",
				"WIPE"
		};

		return op >= 0 && op < OP_NAME_MAP.length
				? OP_NAME_MAP[op]
				: "INVALID_OP_TYPE";
	}

	/**
	 * Lazily created single instance with no locking. It keeps the Context from the first
	 * getInstance call, and later contexts are ignored.
	 */
	public static class LocaleConfiguration {
		public static LocaleConfiguration instance = null;
		private Context context;

		public LocaleConfiguration(Context cxt) {
			context = cxt;
		}

		public static LocaleConfiguration getInstance(Context cxt) {
			if (instance == null) {
				instance = new LocaleConfiguration(cxt);
			}
			return instance;
		}

		/**
		 * Maps the current locale language to 0 to 7. "id" and "in" both give 7, since "in" is the
		 * older Java code for Indonesian. Unlisted languages give 0, e.g. "fr" gives 0.
		 */
		public int getLanguageCode() {

			int language = 0;

			String languageCodeStr = context.getResources().getConfiguration().locale.getLanguage();
			if ("default".equalsIgnoreCase(languageCodeStr)) {
				language = 0;
			} else if ("vi".equalsIgnoreCase(languageCodeStr)) {
				language = 1;
			} else if ("en".equalsIgnoreCase(languageCodeStr)) {
				language = 2;
			} else if ("th".equalsIgnoreCase(languageCodeStr)) {
				language = 3;
			} else if ("hi".equalsIgnoreCase(languageCodeStr)) {
				language = 4;
			} else if ("ko".equalsIgnoreCase(languageCodeStr)) {
				language = 5;
			} else if ("ar".equalsIgnoreCase(languageCodeStr)) {
				language = 6;
			} else if ("id".equalsIgnoreCase(languageCodeStr) || "in".equalsIgnoreCase(languageCodeStr)) {
				language = 7;
			}
			return language;
		}

		/**
		 * A missing resource id yields "" instead of throwing Resources.NotFoundException.
		 */
		public String getString(int nameId) {
			String value = "";
			try {
				value = context.getResources().getString(nameId);
			} catch (Resources.NotFoundException ignored) {
			}
			return value;
		}

		/**
		 * String form of getLanguageCode. "in" is normalised to "id", and any unlisted language
		 * gives "default".
		 */
		@Deprecated
		public String getLanguageString() {

			String language = "default";

			String languageCodeStr = context.getResources().getConfiguration().locale.getLanguage();
			if ("default".equalsIgnoreCase(languageCodeStr)) {
				language = "default";
			} else if ("vi".equalsIgnoreCase(languageCodeStr)) {
				language = "vi";
			} else if ("en".equalsIgnoreCase(languageCodeStr)) {
				language = "en";
			} else if ("th".equalsIgnoreCase(languageCodeStr)) {
				language = "th";
			} else if ("hi".equalsIgnoreCase(languageCodeStr)) {
				language = "hi";
			} else if ("ko".equalsIgnoreCase(languageCodeStr)) {
				language = "ko";
			} else if ("ar".equalsIgnoreCase(languageCodeStr)) {
				language = "ar";
			} else if ("id".equalsIgnoreCase(languageCodeStr) || "in".equalsIgnoreCase(languageCodeStr)) {
				language = "id";
			}
			return language;
		}
	}
}
