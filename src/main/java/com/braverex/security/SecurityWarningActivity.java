package com.braverex.security;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.ListView;
import android.widget.TextView;

import com.braverex.mobile.bms.batman.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppPrefs;
import unnamed.LayoutRes;
import unnamed.SecurityWarningAdapter;
import unnamed.SecurityWarningDismissListener;
import unnamed.SecurityWarningItemClickListener;
import unnamed.StringResIds;

/**
 * The settings that put the phone at risk, one row each (codes for SecurityWarningAdapter):
 * 1 apps from unknown sources allowed, 2 USB debugging on, 3 the Wi-Fi in use is open or only
 * WEP-protected. A tap opens the settings screen that fixes it (SecurityWarningItemClickListener).
 */
public class SecurityWarningActivity extends Activity {
	public AppPrefs prefs;
	public String wifiSsid = "";
	public boolean wifiWeak = false;
	public String wifiSecurity = "";
	ArrayList<Integer> warnings = new ArrayList<Integer>();
	SecurityWarningAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.security_warning_activity);
		prefs = AppPrefs.getInstance(this);
		((TextView) findViewById(R.id.security_warning_activity_title)).setText(getString(StringResIds.security_warning_title));
		findViewById(R.id.security_warning_activity_back).setOnClickListener(new SecurityWarningDismissListener(this));
		ListView list = (ListView) findViewById(R.id.security_warning_activity_list);
		adapter = new SecurityWarningAdapter(this, this, LayoutRes.bms_row_security_list, warnings);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new SecurityWarningItemClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The settings may have been fixed meanwhile.
		warnings.clear();
		warnings.addAll(findWarnings());
		adapter.notifyDataSetChanged();
	}

	/** The warning codes the list shows, in row order. */
	public static ArrayList<Integer> getWarnings(SecurityWarningActivity activity) {
		return activity.warnings;
	}

	@SuppressWarnings("deprecation")
	List<Integer> findWarnings() {
		List<Integer> found = new ArrayList<Integer>();
		if (Settings.Secure.getInt(getContentResolver(), Settings.Secure.INSTALL_NON_MARKET_APPS, 0) == 1) {
			found.add(1);
		}
		if (Settings.Global.getInt(getContentResolver(), Settings.Global.ADB_ENABLED, 0) == 1) {
			found.add(2);
		}
		try {
			WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
			if (info != null && info.getNetworkId() != -1) {
				wifiSsid = info.getSSID() == null ? "" : info.getSSID().replace("\"", "");
				List<WifiConfiguration> configs = wifi.getConfiguredNetworks();
				// Without the network's saved configuration its security is unknown, and no warning is given.
				boolean known = false;
				if (configs != null) {
					for (WifiConfiguration config : configs) {
						if (config.networkId != info.getNetworkId()) {
							continue;
						}
						known = true;
						if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK)
								|| config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_EAP)
								|| config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.SAE)) {
							wifiSecurity = "WPA";
						} else if (config.wepKeys != null && config.wepKeys[0] != null) {
							wifiSecurity = "WEP";
						} else {
							wifiSecurity = "";
						}
					}
				}
				// An open network asks no password; WEP is broken.
				wifiWeak = known && !"WPA".equals(wifiSecurity);
				if (wifiWeak) {
					found.add(3);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return found;
	}
}
