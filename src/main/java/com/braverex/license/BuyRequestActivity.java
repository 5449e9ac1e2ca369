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
 * Asks the user to buy a licence (for accounts of location 1, and for features that need one):
 * leads to the purchase screen or to the key screen.
 */
public class BuyRequestActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_license_message);
		((TextView) findViewById(R.id.txtLicenseTitle)).setText(getString(R.string.license_buy_request_title));
		((TextView) findViewById(R.id.txtLicenseMessage)).setText(getString(R.string.license_buy_request_message));
		Button buyButton = (Button) findViewById(R.id.btnLicenseFirst);
		buyButton.setText(getString(R.string.license_buy));
		buyButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(BuyRequestActivity.this, BuyBMSActivity.class));
				finish();
			}
		});
		Button keyButton = (Button) findViewById(R.id.btnLicenseSecond);
		keyButton.setText(getString(R.string.license_enter_key));
		keyButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(BuyRequestActivity.this, KeyRequestActivity.class));
				finish();
			}
		});
	}
}
