package com.braverex.safebox.setting;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

/**
 * Caches a row's icon, text and radio views, kept as the row view's tag.
 */
class ViewHolder {
	ImageView imageView;
	TextView textView;
	RadioButton radioButton;
}
