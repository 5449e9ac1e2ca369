package com.braverex.safebox.setting;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.util.AttributeSet;

/**
 * The check box rows of the safebox settings screens, declared by class name in
 * xml/preference_setting and xml/preference_setting_notify.
 */
public class CheckBoxPreferenceClass extends CheckBoxPreference {

    public CheckBoxPreferenceClass(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
