/*
 * Shows, for each app uid recorded in the monitor database's iptable, an expandable group with the
 * app's name, icon, traffic sent and received, and the remote addresses it connected to. onCreate
 * gets the database and calls loadList. loadList runs a grouped query into the shared cursor
 * field, builds the groups from it in buildGroups, binds them through AppListAdapter2 and expands
 * every group. Traffic comes from TrafficStats, or from NetworkStatsManager WiFi buckets when
 * TrafficStats gives nothing. The cursor stays open while the activity lives and is closed in
 * onDestroy.
 */
package com.braverex.networkmoniter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.TrafficStats;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import unnamed.WidgetHelper;
import unnamed.AppPrefs;
import unnamed.NetworkMonitorDatabase;
import unnamed.CountryItem;
import unnamed.ConnectionInfo;
import unnamed.AppListAdapter2;
import unnamed.AppEntry;
import unnamed.NetUtils;
import unnamed.CloseClickListener6;
import unnamed.ClearClickListener;
import unnamed.UninstallClickListener;
import unnamed.ChildClickListener;
import unnamed.GroupExpandListener;
import unnamed.GroupCollapseListener;
import unnamed.ViewIds4;
import unnamed.LayoutIds4;
import unnamed.StringIds3;

public class Networkmoniter extends Activity {

	private ExpandableListView mExpandList;
	private AppListAdapter2 mAdapter;
	private ArrayList<AppEntry> mGroups;
	/**
	 * Set by loadList and read row by row in buildGroups, so loadList must assign it before
	 * buildGroups runs; onDestroy closes it.
	 */
	Cursor cursor = null;
	NetworkMonitorDatabase database;

	/**
	 * Static accessors that hand the private group list and adapter to code outside the activity.
	 */
	public static ArrayList<AppEntry> getGroups(Networkmoniter activity) {
		return activity.mGroups;
	}

	public static AppListAdapter2 getAdapter(Networkmoniter activity) {
		return activity.mAdapter;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds4.networkmoniter);
		
		ImageButton btnBack = (ImageButton)findViewById(ViewIds4.back_networkmoniter_activity);
		 btnBack.setOnClickListener(new CloseClickListener6(this));
		 
		database = NetworkMonitorDatabase.getInstance(getApplicationContext());

		((Button) findViewById(ViewIds4.scandiary_tit_textview)).setText(getString(StringIds3.access_internet_list_title));
		// Must run after the database is fetched, because loadList queries it at once.
		loadList();

		Button btnRefresh = (Button) findViewById(ViewIds4.btn_refresh);
		btnRefresh.setText(getString(StringIds3.refresh));
		btnRefresh.setOnClickListener(new ClearClickListener(this));

		Button btnUninstall = (Button) findViewById(ViewIds4.btn_uninstall);
		btnUninstall.setText(getString(StringIds3.uninstall));
		btnUninstall.setOnClickListener(new UninstallClickListener(this));

	}

	protected void onStart() {
		if (AppPrefs.getInstance(getApplicationContext()).getBuildLog(false)) {
			WidgetHelper.appendBmsLog("LOG::Networkmoniter::onStart()");
		}
		super.onStart();
	}

	public final void loadList() {
		// Returns one row per distinct uid in iptable, highest uid first; buildGroups turns each
		// row into one group, in that order.
		String selectQuery = "SELECT rowid as _id,uid,count(id) FROM 'iptable' group by uid  order by uid DESC";
		cursor = database.getReadableDatabase().rawQuery(selectQuery, null);
		// The toast only informs: loading goes on, and an empty cursor yields an empty group list.
		if (NetworkMonitorDatabase.isEmpty()) {
			Toast.makeText(getApplicationContext(), getString(StringIds3.no_connection_yet), Toast.LENGTH_LONG).show();
		}

		mExpandList = (ExpandableListView) findViewById(ViewIds4.exp_list);
		mGroups = buildGroups();
		mAdapter = new AppListAdapter2(Networkmoniter.this, mGroups);
		mExpandList.setAdapter(mAdapter);

		// Expands every group at the start, so each app's address list shows without a tap.
		for (int i = 0; i < mAdapter.getGroupCount(); i++) {
			mExpandList.expandGroup(i);
		}

		mExpandList.setOnChildClickListener(new ChildClickListener(this));
		mExpandList.setOnGroupExpandListener(new GroupExpandListener(this));
		mExpandList.setOnGroupCollapseListener(new GroupCollapseListener(this));
	}

	/**
	 * Builds one AppEntry per cursor row and leaves the cursor at its end, so a second call on the
	 * same cursor returns an empty list.
	 */
	@SuppressLint("NewApi")
	private ArrayList<AppEntry> buildGroups() {
		ArrayList<AppEntry> list = new ArrayList<AppEntry>();
		while (cursor.moveToNext()) {
			AppEntry appChild = new AppEntry();
			int uid = NetworkMonitorDatabase.getRemoteIp(cursor);

			ConnectionInfo coninfo = new ConnectionInfo(getApplicationContext(), uid);
			long sent = TrafficStats.getUidTxBytes(coninfo.uid);
			long recv = TrafficStats.getUidRxBytes(coninfo.uid);
			// TrafficStats reports nothing for other apps on newer releases, so fall back to NetworkStatsManager
			if (sent <= 0 && recv <= 0 && Build.VERSION.SDK_INT > 22) {
				NetworkStatsManager networkStatsManager = (NetworkStatsManager) getSystemService(Context.NETWORK_STATS_SERVICE);
				// Queries from the epoch up to now, so the totals cover all WiFi traffic the
				// system holds for this uid.
				long startTime = 0;
				long endTime = System.currentTimeMillis();
				sent = 0;
				recv = 0;
				// The catch blocks below swallow every exception: a failing queryDetailsForUid
				// leaves both totals at zero, and a failure inside the bucket loop keeps whatever
				// was summed so far.
				try {
					int networkType = ConnectivityManager.TYPE_WIFI;
					String subscriberId = "";
					int callerUid = uid;
					NetworkStats networkStats = networkStatsManager.queryDetailsForUid(networkType, subscriberId, startTime, endTime, callerUid);

					sent = 0;
					recv = 0;
					try {
						// Adds each bucket's received and sent bytes to the totals, stopping when
						// hasNextBucket is false.
						while (true) {
							NetworkStats.Bucket bucket = new NetworkStats.Bucket();
							networkStats.getNextBucket(bucket);
							recv += bucket.getRxBytes();
							sent += bucket.getTxBytes();

							if (!networkStats.hasNextBucket()) {
								break;
							}
						}
					} finally {
						// Runs in finally, so the NetworkStats is released even when reading a
						// bucket throws.
						networkStats.close();
					}

				} catch (SecurityException e) {

				} catch (Exception e) {
				}

			}
			String down = NetUtils.formatSize(recv);
			String up = NetUtils.formatSize(sent);
			appChild.appName = coninfo.getAppLabel();
			// The label is the up string, a space and the formatted sent size, then two spaces,
			// then the down string, a space and the formatted received size.
			appChild.label = getString(StringIds3.up) + " " + up + "  " + getString(StringIds3.down) + " " + down;
			appChild.icon = coninfo.getAppIcon();
			appChild.uid = uid;
			appChild.packageName = coninfo.getPackageName();

			// Children are a header item from ip_connect followed by one item per entry from
			// getRemoteIpsForUid; for example, two entries give three children.
			List<String> countryList = database.getRemoteIpsForUid(coninfo.uid);
			ArrayList<CountryItem> children = new ArrayList<CountryItem>();
			CountryItem ch1_1 = new CountryItem();
			ch1_1.text = getString(StringIds3.ip_connect);
			children.add(ch1_1);
			int i = 0;
			while (i < countryList.size()) {
				CountryItem child = new CountryItem();
				child.text = countryList.get(i).toString();
				children.add(child);
				i++;
			}
			appChild.connections = children;
			list.add(appChild);
		}

		return list;
	}

	/**
	 * Any exception from the close, including one from a cursor that was never set, is ignored.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			cursor.close();
		} catch (Exception e) {
		}
	}

}
