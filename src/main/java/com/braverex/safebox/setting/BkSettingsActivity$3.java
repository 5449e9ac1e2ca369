package com.braverex.safebox.setting;

import android.content.Intent;
import android.preference.Preference;

class BkSettingsActivity$3 implements Preference.OnPreferenceClickListener {
    final BkSettingsActivity activity;

    BkSettingsActivity$3(BkSettingsActivity activity) {
        this.activity = activity;
    }

    public boolean onPreferenceClick(Preference preference) {
        // Opens the system security settings, where fingerprints are enrolled.
        this.activity.startActivity(new Intent("android.settings.SECURITY_SETTINGS"));
        // Returning false keeps the default click handling.
        return false;
    }
}
