/*
 * Wakes the screen to report the private calls and messages blocked since the last report. It
 * shows the rule name from the intent, followed by the counters numberOfPrivateCallBlocked and
 * numberOfPrivateSMSBlocked from AccessibilityPreferences. Once the text is built, it resets both
 * counters to 0. The OK button is handed to OpenDiaryClickListener.
 */
package com.braverex.antispam;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import unnamed.AccessibilityPreferences;
import unnamed.AppPrefs;
import unnamed.OpenDiaryClickListener;
import unnamed.StringIds;
import unnamed.ViewIds;
import unnamed.WidgetHelper;
import unnamed.LayoutResources;

public class NotifyPrivateBlockedActivity extends Activity{
	AppPrefs preferences;
	AccessibilityPreferences dataManager;

	TextView titleView, detailView;
	Button okButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window = this.getWindow();

		preferences = AppPrefs.getInstance(this);

		dataManager = AccessibilityPreferences.getInstance(this);

		window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
				| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

		setContentView(LayoutResources.scan_report_layout_ok);

		titleView = (TextView) findViewById(ViewIds.report_general_ok_malware_title);
		detailView = (TextView) findViewById(ViewIds.report_malware_detail_ok);
		okButton = (Button) findViewById(ViewIds.ok_malware_report);

		// If the layout lacks any of the three views, onCreate returns here. In that case the
		// counters are neither shown nor reset, and no click listener is set.
		if(titleView == null || detailView == null || okButton == null
				){
			return;
		}

		Intent intent = getIntent();
	    String content = intent.getStringExtra("Rule's mName");
	    String mName;

		// The name line appears only for a non-empty rule name: content X gives the name label
		// followed by X. Otherwise the detail text starts with an empty first line before the
		// counts.
		if(content != null && content.length() != 0)
			mName = getString(StringIds.name) + content;
		else
			mName = "";

	    titleView.setText(StringIds.private_blocked_notify_title);
		detailView.setText(mName
				+ "\n" + getString(StringIds.number_of_call) +
				dataManager.getInt("numberOfPrivateCallBlocked", 0)
				+ "\n" + getString(StringIds.number_of_sms) +
				dataManager.getInt("numberOfPrivateSMSBlocked", 0));
		okButton.setText(getString(StringIds.ok));

		// The counters are reset only after being read into the text, so each report shows just
		// the blocks counted since the previous report.
		dataManager.putInt("numberOfPrivateCallBlocked", 0);
		dataManager.putInt("numberOfPrivateSMSBlocked", 0);

		okButton.setOnClickListener(new OpenDiaryClickListener(NotifyPrivateBlockedActivity.this));
	}

	@Override
	protected void onStart() {
		if (preferences.getBuildLog(false)) {
			WidgetHelper.appendBmsLog("LOG::"
					+ "NotifyPrivateBlockedActivity" + "::" + "onStart()");
		}

		super.onStart();
	}
}
