package com.braverex.license;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import unnamed.AppPrefs;
import unnamed.RequestThread;
import unnamed.WidgetHelper;
import com.braverex.mobile.bms.batman.R;

/**
 * The purchase screen. Buying sends a purchase request for the registered number to the licence
 * server; the licence itself changes only when the server's key checks grant it. A request made
 * without a network is kept and sent when the network comes back (onNetworkConnected).
 */
public class BuyBMSActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_license_message);
		((TextView) findViewById(R.id.txtLicenseTitle)).setText(getString(R.string.license_buy_title));
		((TextView) findViewById(R.id.txtLicenseMessage)).setText(getString(R.string.license_buy_message));
		Button buyButton = (Button) findViewById(R.id.btnLicenseFirst);
		buyButton.setText(getString(R.string.license_buy));
		buyButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppPrefs prefs = AppPrefs.getInstance(getApplicationContext());
				if (WidgetHelper.isNetworkConnected(getApplicationContext())) {
					new RequestThread(prefs.getString("HavePhoneNumber", "")).start();
					WidgetHelper.showToast(getApplicationContext(), getString(R.string.license_buy_sent), 1);
				} else {
					prefs.putBoolean("BUY_REQUEST_PENDING", true);
					WidgetHelper.showToast(getApplicationContext(), getString(R.string.net_na), 1);
				}
			}
		});
		Button closeButton = (Button) findViewById(R.id.btnLicenseSecond);
		closeButton.setText(getString(R.string.close));
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/** Sends a purchase request that was made while offline (ConnectivityReceiver). */
	public static void onNetworkConnected(Context context) {
		AppPrefs prefs = AppPrefs.getInstance(context);
		if (prefs.getBoolean("BUY_REQUEST_PENDING", false)) {
			prefs.putBoolean("BUY_REQUEST_PENDING", false);
			new RequestThread(prefs.getString("HavePhoneNumber", "")).start();
		}
	}
}
