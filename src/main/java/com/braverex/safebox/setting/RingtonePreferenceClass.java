package com.braverex.safebox.setting;

import android.content.Context;
import android.preference.RingtonePreference;
import android.util.AttributeSet;

/**
 * The ringtone row of the safebox settings, declared by class name in xml/preference_setting;
 * BkSettingsActivity shows the chosen tone's title as its summary.
 */
public class RingtonePreferenceClass extends RingtonePreference {

    public RingtonePreferenceClass(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
