package com.braverex.mobile.bms.batman.common;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.braverex.mobile.bms.batman.R;
import com.braverex.mobile.bms.batman.common.logging.Logger;
import com.braverex.mobile.bms.batman.common.logging.LoggerFactory;
import com.braverex.mobile.bms.batman.database.model.AntiTheftOperation;

import unnamed.AppPrefs;
import unnamed.CommonUtils;
import unnamed.Salts;

/**
 * Reads an SMS as an anti-theft command. A command is one of the command words
 * (R.string.sms_cmd_*) followed by the anti-theft password, or by the PIN when the PIN is on,
 * e.g. "lock mypassword". When the trusted-number option is on, only the trusted number may send
 * commands. A command whose feature is turned off, or with a wrong password, is not one.
 * {@link #doAntiTheft()} turns a command into an operation on the SMS channel and hands it to
 * the AntiTheftService; the result is sent back to the sender.
 */
public class SmsAntiTheft {
	public static final String TAG = "SmsAntiTheft";
	private static final Logger LOGGER = LoggerFactory.getLogger(TAG);

	/** Command words with their operation types and the feature that allows them. */
	private static final int[] COMMAND_IDS = {R.string.sms_cmd_location, R.string.sms_cmd_capture,
			R.string.sms_cmd_calllog, R.string.sms_cmd_scream, R.string.sms_cmd_lock,
			R.string.sms_cmd_unlock, R.string.sms_cmd_wipe, R.string.sms_cmd_backup};
	private static final int[] COMMAND_TYPES = {AntiTheftCommon.OP_TYPE_LOCATION,
			AntiTheftCommon.OP_TYPE_CAPTURE, AntiTheftCommon.OP_TYPE_GET_CALL_LOG,
			AntiTheftCommon.OP_TYPE_SCREAM, AntiTheftCommon.OP_TYPE_LOCK_SCREEN,
			AntiTheftCommon.OP_TYPE_UNLOCK_SCREEN, AntiTheftCommon.OP_TYPE_WIPE,
			AntiTheftCommon.OP_TYPE_BACKUP};
	private static final String[] COMMAND_FEATURES = {"UseLocationRemote", "TakePictureMode",
			"UseCallLog", "SCREAMMODE", "UseLockRemote", "UseLockRemote", "UseWipeRemote",
			"BackupDataMode"};

	private final Context context;
	private final AntiTheftMessage message;
	private final Properties properties;

	public SmsAntiTheft(@NonNull Context context, @NonNull AntiTheftMessage message) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		this.message = message;
		this.properties = readProperties();
	}

	public Properties getProperties() {
		return properties;
	}

	/**
	 * Saves the command as an operation and starts the AntiTheftService with it.
	 */
	public void doAntiTheft() {
		if (!properties.isAntiTheft()) {
			return;
		}
		AntiTheftOperation operation = new AntiTheftOperation();
		operation.setId(AntiTheftCommon.genOpId());
		operation.setType(properties.getOperationType());
		operation.setChannel(AntiTheftCommon.OP_CHANNEL_SMS);
		operation.setCountdown(AntiTheftCommon.OP_COUNT_DEFAULT);
		operation.setStatus(AntiTheftCommon.OP_STATUS_WAITING);
		operation.setArrivalDate(message.date > 0 ? message.date : System.currentTimeMillis());
		operation.setSource(message.address);

		operation = AntiTheftCommon.saveToDatabase(context, operation);
		if (operation == null) {
			LOGGER.warn("Cannot save the operation of " + message.address);
			return;
		}
		LOGGER.info("New operation: " + operation);

		Bundle params = new Bundle();
		params.putParcelable("com.braverex.mobile.bms.batman.extra.PARAM_ANTI_THEFT_OPERATION",
				new ParcelableAntiTheftOperation(operation));
		AntiTheftCommon.startAntiTheft(context, "com.braverex.mobile.bms.batman.action.SMS_ANTI_THEFT",
				params, TAG);
	}

	private Properties readProperties() {
		Properties result = new Properties();
		if (message.body == null || message.address == null) {
			return result;
		}
		String[] words = message.body.trim().split("\\s+", 2);
		if (words.length < 2) {
			return result;
		}
		int index = findCommand(words[0]);
		if (index < 0) {
			return result;
		}
		result.operationType = COMMAND_TYPES[index];
		result.password = words[1].trim();

		AntiTheftPreferencesManager manager = AntiTheftPreferencesManager.getInstance(context);
		if (!manager.isEnableFeature(COMMAND_FEATURES[index])) {
			LOGGER.info("Feature " + COMMAND_FEATURES[index] + " is off.");
			return result;
		}
		if (manager.isEnableFeature("com.braverex.mobile.bms.prefs.PREF_FEATURE_TRUSTED_NUMBER")
				&& !isSameNumber(message.address, manager.getTrustedNumber(""))) {
			LOGGER.info("Not from the trusted number: " + message.address);
			return result;
		}
		result.authorized = isPassword(result.password, manager);
		return result;
	}

	private int findCommand(String word) {
		Resources resources = context.getResources();
		for (int i = 0; i < COMMAND_IDS.length; i++) {
			try {
				if (resources.getString(COMMAND_IDS[i]).trim().equalsIgnoreCase(word)) {
					return i;
				}
			} catch (Resources.NotFoundException e) {
				LOGGER.warn("Missing command word", e);
			}
		}
		return -1;
	}

	private boolean isPassword(String password, AntiTheftPreferencesManager manager) {
		String md5Pass = AppPrefs.getInstance(context).getString("MD5Pass", "");
		if (!md5Pass.isEmpty() && md5Pass.equals(AntiTheftCommon.md5((Salts.prefix
				+ password + Salts.suffix).getBytes()))) {
			return true;
		}
		String pin = manager.getPinCode();
		return pin != null && pin.length() == 4 && pin.equals(password);
	}

	/**
	 * Compares two phone numbers by their last nine digits, so "+84912..." matches "0912...". A number
	 * of fewer than nine digits matches only the same digits.
	 */
	private static boolean isSameNumber(String first, String second) {
		String a = first.replaceAll("[^0-9]", "");
		String b = second.replaceAll("[^0-9]", "");
		if (a.isEmpty() || b.isEmpty()) {
			return false;
		}
		return CommonUtils.lastNineDigits(a).equals(CommonUtils.lastNineDigits(b));
	}

	/**
	 * What the message holds as a command.
	 */
	public static class Properties {
		private int operationType = AntiTheftCommon.INVALID_VALUE;
		private String password = AntiTheftCommon.EMPTY_VALUE;
		private boolean authorized;

		/** True for a command that may run: known word, feature on, right sender and password. */
		public boolean isAntiTheft() {
			return authorized && operationType != AntiTheftCommon.INVALID_VALUE;
		}

		public int getOperationType() {
			return operationType;
		}
	}
}
