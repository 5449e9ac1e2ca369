package com.braverex.safebox.setting;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

/**
 * Holds a row's child views, stored in the row's tag, so recycled rows skip the findViewById
 * lookups.
 */
class BkSettingsActivity$ViewHolder {
    ImageView imageView;
    RadioButton radioButton;
    TextView textView;
}
