package com.braverex.license;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.braverex.setup.KeyRequestActivity;
import com.braverex.mobile.bms.batman.R;

/**
 * Shown when the licence has expired (AutoProtect's daily check). The protection stays off until
 * a valid key is entered or a licence is bought; this screen only leads there.
 */
public class LicenseExpiredActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_license_message);
		((TextView) findViewById(R.id.txtLicenseTitle)).setText(getString(R.string.license_expired_title));
		((TextView) findViewById(R.id.txtLicenseMessage)).setText(getString(R.string.license_expired_message));
		Button keyButton = (Button) findViewById(R.id.btnLicenseFirst);
		keyButton.setText(getString(R.string.license_enter_key));
		keyButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(LicenseExpiredActivity.this, KeyRequestActivity.class));
				finish();
			}
		});
		Button buyButton = (Button) findViewById(R.id.btnLicenseSecond);
		buyButton.setText(getString(R.string.license_buy));
		buyButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(LicenseExpiredActivity.this, BuyBMSActivity.class));
				finish();
			}
		});
	}
}
