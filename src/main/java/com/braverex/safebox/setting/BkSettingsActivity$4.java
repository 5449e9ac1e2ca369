package com.braverex.safebox.setting;

import android.content.Intent;
import android.os.Handler;
import android.preference.Preference;

import unnamed.AppLockHelper;

class BkSettingsActivity$4 implements Preference.OnPreferenceClickListener {
    final BkSettingsActivity activity;
    final CheckBoxPreferenceClass lockWhenScreenOffPref;

    BkSettingsActivity$4(BkSettingsActivity activity, CheckBoxPreferenceClass checkBoxPreferenceClass) {
        this.activity = activity;
        this.lockWhenScreenOffPref = checkBoxPreferenceClass;
    }

    public boolean onPreferenceClick(Preference preference) {
        if (preference != null) {
            // Reads the checked state as left by the click that called this listener.
            if (this.lockWhenScreenOffPref.isChecked()) {
                if (AppLockHelper.isUsageAccessGranted(this.activity.mContext)) {
                    this.lockWhenScreenOffPref.setChecked(true);
                } else {
                    // Ask for usage access, then show a tooltip over the settings screen
                    Intent intentSetting = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
                    this.activity.startActivityForResult(intentSetting, BkSettingsActivity.REQUEST_CODE_USAGE_ACCESS);
                    // 600 ms delay; see BkSettingsActivity$4$1.
                    new Handler().postDelayed(new BkSettingsActivity$4$1(this), 600);
                }
            } else {
                this.lockWhenScreenOffPref.setChecked(false);
            }
            // Stores the current checked state even while the access request is pending;
            // onActivityResult later updates the checkbox.
            this.activity.mPreference.putBoolean2(this.lockWhenScreenOffPref.getKey(), this.lockWhenScreenOffPref.isChecked());
        }
        return false;
    }
}
