package com.braverex.license;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import unnamed.AppPrefs;
import com.braverex.mobile.bms.batman.R;

/**
 * The renewal reminder that DateEndProcesser shows in the last days of the licence: it tells how
 * many days are left (from "date_end") and offers the purchase screen.
 */
public class GiaHanBMSPopupActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_license_message);
		AppPrefs prefs = AppPrefs.getInstance(getApplicationContext());
		long dateEnd = prefs.getLong("date_end", -1);
		long daysLeft = dateEnd <= 0 ? 0 : Math.max(0, (dateEnd - System.currentTimeMillis()) / (24L * 60 * 60 * 1000));
		((TextView) findViewById(R.id.txtLicenseTitle)).setText(getString(R.string.license_renew_title));
		((TextView) findViewById(R.id.txtLicenseMessage)).setText(getString(R.string.license_renew_message, daysLeft));
		Button renewButton = (Button) findViewById(R.id.btnLicenseFirst);
		renewButton.setText(getString(R.string.license_renew));
		renewButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(GiaHanBMSPopupActivity.this, BuyBMSActivity.class));
				finish();
			}
		});
		Button laterButton = (Button) findViewById(R.id.btnLicenseSecond);
		laterButton.setText(getString(R.string.license_later));
		laterButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
