/*
 * Single process-wide store for anti-theft settings. The trusted number and country code are read
 * from AppPrefs, while feature flags and the PIN go through the BasePreferences getters and
 * setters. Feature checks combine a stored flag with conditions such as an active device admin or
 * a stored trusted number.
 */
package com.braverex.mobile.bms.batman.common;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.braverex.mobile.bms.batman.operating.BkavDeviceAdminReceiver;

import unnamed.AppPrefs;
import unnamed.BasePreferences;

public class AntiTheftPreferencesManager extends BasePreferences {
	AppPrefs preferences;
	Context context;

	static AntiTheftPreferencesManager instance;

	private AntiTheftPreferencesManager(Context context) {
		super(context);
		this.context = context;
		preferences = AppPrefs.getInstance(context);
	}

	/**
	 * The first Context passed is kept for the life of the process; later ones are ignored.
	 */
	public static AntiTheftPreferencesManager getInstance(@NonNull Context context) {
		if (instance == null) {
			instance = new AntiTheftPreferencesManager(context);
		}

		return instance;
	}

	public String getTrustedNumber(String defaultValue) {
		return preferences.getString("Have2PhoneNumber", defaultValue);
	}

	public void setTrustedNumber(String value) {
		preferences.putString("Have2PhoneNumber", value);
	}

	/**
	 * True when the trusted number is longer than the stored country code. Example: code "+84"
	 * with number "+84" gives false, while a number with more digits gives true.
	 */
	public boolean hasTrustedNumber() {
		String trustedNumber = preferences.getString(
				"Have2PhoneNumber", "");

		String countryCode = preferences.getString("countrycode", "");

		return trustedNumber.length() > countryCode.length();
	}

	/**
	 * DeviceAdmin needs both an active device-admin component and its stored flag. The
	 * SIM-notification and trusted-number features also need a trusted number longer than 4
	 * characters. The PIN feature uses only its own flag, defaulting to false. Any other name
	 * reads its flag with default true.
	 */
	public boolean isEnableFeature(String fuctionName) {
		boolean haveHavePhoneNum = true;// kiem tra xem da co so dien thoai 2
										// chua

		if (fuctionName.equals("DeviceAdmin")) {
			DevicePolicyManager devicePolicyManager = (DevicePolicyManager) context
					.getSystemService(Context.DEVICE_POLICY_SERVICE);
			ComponentName demoDeviceAdmin = new ComponentName(context,
					BkavDeviceAdminReceiver.class);
			return devicePolicyManager.isAdminActive(demoDeviceAdmin)
					&& getBoolean("DeviceAdmin", false);
		}

		String so2 = preferences.getString("Have2PhoneNumber",
				"");
		if (so2.length() > 4) {
			haveHavePhoneNum = true;
		} else {
			haveHavePhoneNum = false;
		}

		if (fuctionName.equals("com.braverex.mobile.bms.prefs.SIM_NOTIFICATION")) {
			return haveHavePhoneNum
					&& getBoolean("com.braverex.mobile.bms.prefs.SIM_NOTIFICATION", true);
		} else if (fuctionName.equals("com.braverex.mobile.bms.prefs.PREF_FEATURE_TRUSTED_NUMBER")) {
			return haveHavePhoneNum
					&& getBoolean("com.braverex.mobile.bms.prefs.PREF_FEATURE_TRUSTED_NUMBER", false);
		} else if (fuctionName.equals("com.braverex.mobile.bms.prefs.PREF_FEATURE_PIN_CODE")) {
			return getBoolean("com.braverex.mobile.bms.prefs.PREF_FEATURE_PIN_CODE", false);
		}

		return getBoolean(fuctionName, true);
	}


	/**
	 * Changing the PIN feature flag either way clears the stored PIN, so a new PIN must be written
	 * afterwards.
	 */
	public void setEnableFeature(String feature, boolean isEnabled) {
		putBoolean(feature, isEnabled);
		if (feature.equals("com.braverex.mobile.bms.prefs.PREF_FEATURE_PIN_CODE")) {
			putString("com.braverex.mobile.bms.prefs.PREF_PIN_CODE", null);
		}
	}

	@Nullable
	public String getPinCode() {
		String enabledFeatureName = "com.braverex.mobile.bms.prefs.PREF_FEATURE_PIN_CODE";

		if (isEnableFeature(enabledFeatureName)) {
			String pinCodeFeatureName = "com.braverex.mobile.bms.prefs.PREF_PIN_CODE";
			return getString(pinCodeFeatureName, null);
		}

		return null;
	}

	/**
	 * Exactly 4 characters enables the feature and stores the PIN. This must happen after
	 * setEnableFeature, which clears it. Any other length disables the feature and clears the PIN.
	 */
	public void setPinCode(@NonNull String pinCode) {
		String enabledFeatureName = "com.braverex.mobile.bms.prefs.PREF_FEATURE_PIN_CODE";
		String pinCodeFeatureName = "com.braverex.mobile.bms.prefs.PREF_PIN_CODE";

		if (pinCode.length() == 4) {
			setEnableFeature(enabledFeatureName, true);
			putString(pinCodeFeatureName, pinCode);
		} else {
			setEnableFeature(enabledFeatureName, false);
			putString(pinCodeFeatureName, null);
		}
	}
}
