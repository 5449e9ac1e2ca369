/*
 * Shows the screen where the user draws a new unlock pattern. onCreate binds the pattern layout's
 * buttons, text and PatternView to fields. It then gives CreatePatternListener this activity, so
 * the listener handles the drawn pattern through the public fields and PrefStore.
 */
package com.braverex.safebox.applock;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braverex.safebox.applock.patternview.PatternView;

import unnamed.CreatePatternListener;
import unnamed.LayoutIds5;
import unnamed.PrefStore;
import unnamed.ResourceIds5;
import unnamed.StringIds;

public class CreatePatternActivity extends Activity {
	public Button confirmButton;
	Button cancelButton;
	public PatternView patternView;
	/**
	 * pattern and patternSet are left for CreatePatternListener to fill; this class does not read
	 * either one.
	 */
	public String pattern;
	public TextView drawPatternText;
	public PrefStore prefs;
	LinearLayout bottomButtons;

	// is pattern set?
	public boolean patternSet = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds5.safebox_login_pattern);
		prefs = PrefStore.getInstance(this);
		bottomButtons = (LinearLayout) findViewById(ResourceIds5.ll_pattern_bottom_button);
		cancelButton = (Button) findViewById(ResourceIds5.bt_cancel);
		confirmButton = (Button) findViewById(ResourceIds5.bt_confirm);
		patternView = (PatternView) findViewById(ResourceIds5.patternView);
		drawPatternText = (TextView) findViewById(ResourceIds5.tvDrawPattern);

		drawPatternText.setText(getString(StringIds.create_pattern));
		
		patternView.setOnPatternListener(new CreatePatternListener(this));
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.finish();
	}
}
