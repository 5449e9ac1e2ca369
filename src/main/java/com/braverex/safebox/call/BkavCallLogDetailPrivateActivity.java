/*
 * Shows the call history of one number, taken with an optional display name from the intent extras
 * "number" and "name". Entries are loaded page by page by CallLogDetailLoadTask into callLogs, the
 * list the adapter displays. The task and handler reach this activity's private state through the
 * static get and set methods. onResume resets paging and starts a fresh load, reaching the end of
 * the list starts the next page, and onStop cancels the current task.
 */
package com.braverex.safebox.call;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.CallLogDatabase;
import unnamed.CallLogDetailActionListener;
import unnamed.CallLogDetailAdapter;
import unnamed.CallLogDetailDialListener;
import unnamed.CallLogDetailHandler;
import unnamed.CallLogDetailItemClickListener;
import unnamed.CallLogDetailLoadTask;
import unnamed.CallLogDetailMessageListener;
import unnamed.CallLogEntry;
import unnamed.SmsDao;
import unnamed.WidgetHelper;
import unnamed.LayoutIds5;
import unnamed.ResourceIds5;

public class BkavCallLogDetailPrivateActivity extends Activity implements AbsListView.OnScrollListener {
	private ListView listView;

	private ArrayList<CallLogEntry> callLogs;

	private CallLogDetailAdapter adapter;

	private String number;

	private String contactName;

	private ArrayList<String> numbers;

	private CallLogDatabase callLogDatabase;

	private SmsDao contactHelper;

	private CallLogDetailLoadTask loadTask;

	private Context context;

	/**
	 * Set by other classes through setLoading; while true, reaching the end of the list starts no
	 * new load.
	 */
	private boolean loading = false;

	/**
	 * Page index for the load task; onResume resets it to 0 along with loadedCount.
	 */
	private int page = 0;

	private int loadedCount;

	private int offset = 0;

	private Handler handler = new CallLogDetailHandler(this);

	/**
	 * Set to 1 only at the end of onCreate; onResume finishes the activity for any other value.
	 */
	int readyState;

	/**
	 * Each setter returns the value it stored, so callers can assign and use it in one expression.
	 */
	public static int setPage(BkavCallLogDetailPrivateActivity activity, int num) {
		activity.page = num;

		return num;
	}

	public static CallLogDetailLoadTask setLoadTask(BkavCallLogDetailPrivateActivity activity,
			CallLogDetailLoadTask loadTask) {
		activity.loadTask = loadTask;

		return loadTask;
	}

	public static Context getContext(BkavCallLogDetailPrivateActivity activity) {
		return activity.context;
	}

	public static boolean setLoading(BkavCallLogDetailPrivateActivity activity, boolean loading) {
		activity.loading = loading;

		return loading;
	}

	public static int setLoadedCount(BkavCallLogDetailPrivateActivity activity, int num) {
		activity.loadedCount = num;

		return num;
	}

	public static CallLogDetailLoadTask getLoadTask(BkavCallLogDetailPrivateActivity activity) {
		return activity.loadTask;
	}

	public static CallLogDetailAdapter getAdapter(BkavCallLogDetailPrivateActivity activity) {
		return activity.adapter;
	}

	public static void closeActivity(BkavCallLogDetailPrivateActivity activity) {
		activity.close();
	}

	public static String getNumber(BkavCallLogDetailPrivateActivity activity) {
		return activity.number;
	}

	public static SmsDao getContactHelper(BkavCallLogDetailPrivateActivity activity) {
		return activity.contactHelper;
	}

	public static int getPage(BkavCallLogDetailPrivateActivity activity) {
		return activity.page;
	}

	public static CallLogDatabase getCallLogDatabase(BkavCallLogDetailPrivateActivity activity) {
		return activity.callLogDatabase;
	}

	public static int getLoadedCount(BkavCallLogDetailPrivateActivity activity) {
		return activity.loadedCount;
	}

	/**
	 * Returns the live list the adapter displays, not a copy.
	 */
	public static ArrayList getCallLogs(BkavCallLogDetailPrivateActivity activity) {
		return activity.callLogs;
	}

	public static Handler getHandler(BkavCallLogDetailPrivateActivity activity) {
		return activity.handler;
	}

	public static ListView getListView(BkavCallLogDetailPrivateActivity activity) {
		return activity.listView;
	}

	public static int getOffset(BkavCallLogDetailPrivateActivity activity) {
		return activity.offset;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(LayoutIds5.call_log_detail_private);
		context = this;
		number = getIntent().getStringExtra("number");
		contactName = getIntent().getStringExtra("name");

		TextView contactNameLabel = (TextView) findViewById(ResourceIds5.btnCreateMsg);
		TextView numberLabel = (TextView) findViewById(ResourceIds5.call_log_btn_header2);

		// The name becomes the title only when it is non-empty and differs from the number. For
		// example, name "Home" with number "123" gives the title "Home" and a hidden label
		// "(123)"; with no name the title is "123". The number label is hidden in both branches.
		if (contactName != null && !contactName.equals("") && !contactName.equals(number)) {
			contactNameLabel.setText(contactName);
			numberLabel.setVisibility(View.GONE);
			numberLabel.setText("(" + number + ")");
		} else {
			numberLabel.setVisibility(View.GONE);
			contactNameLabel.setText(number);
		}

		Button back = (Button) findViewById(ResourceIds5.back_multi_log);
		back.setOnClickListener(new CallLogDetailActionListener(this));

		// Xử lý click vào button SMS
		Button messageButton = (Button) findViewById(ResourceIds5.call_log_btn_sms);
		messageButton.setOnClickListener(new CallLogDetailMessageListener(this));

		// Xử lý click vào button Call
		Button callButton = (Button) findViewById(ResourceIds5.call_log_btn_call);
		callButton.setOnClickListener(new CallLogDetailDialListener(this));

		WidgetHelper.bindHomepageButton(this);

		numbers = new ArrayList<String>();
		numbers.add(number);

		callLogDatabase = CallLogDatabase.getInstance(this);
		// Clears the new flag for this number as soon as its history is opened.
		CallLogDatabase.clearNewFlag(number);
		contactHelper = SmsDao.getInstance(this);

		callLogs = new ArrayList<CallLogEntry>();
		// The adapter shares callLogs, so clearing or filling that list changes what the ListView
		// shows.
		adapter = new CallLogDetailAdapter(this, this,
				LayoutIds5.row_calllog_detail_list, callLogs);
		listView = (ListView) findViewById(ResourceIds5.call_log_listview);
		listView.setDivider(null);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(new CallLogDetailItemClickListener(this));

		// Marks this screen as active; onBackPressed sets the status back to 1.
		AppUtils.setStatus(0);
		readyState = 1;

		// Cancels the notification with id 1993; any exception is ignored so a failure here does
		// not stop creation.
		try {
			NotificationManager nm = (NotificationManager) context
					.getApplicationContext().getSystemService(
							Context.NOTIFICATION_SERVICE);
			nm.cancel(1993);
		} catch (Exception e) {
		}

		// Created but not executed, so onResume finds a non-running task and starts the first
		// load.
		loadTask = new CallLogDetailLoadTask(this);
	}

	@Override
	public void onResume() {
		// finish() does not return early, so the rest of onResume still runs.
		if (1 != readyState) {
			finish();
		}
		// An AsyncTask instance can run only once, so each reload resets paging, empties the list
		// and builds a new task.
		if (loadTask != null
				&& loadTask.getStatus() != AsyncTask.Status.RUNNING) {
			loadedCount = 0;
			page = 0;
			callLogs.clear();

			loadTask = new CallLogDetailLoadTask(this);
			loadTask.execute(new Long[] { null, null, null });
		}
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();

		// loadTask is non-null here because onCreate always assigns one.
		loadTask.cancel(true);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		AppUtils.setStatus(1);
		close();
	}

	private void close() {
		// Called before finish() so the exit uses no transition animation.
		overridePendingTransition(0, 0);
		finish();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// True when the last item is visible. For example, first visible 10 plus 5 visible equals
		// 15 total. It is also true for an empty list (0 + 0 == 0). A new task starts only if none
		// is loading or running.
		if (firstVisibleItem + visibleItemCount == totalItemCount && !loading
				&& loadTask != null
				&& loadTask.getStatus() != AsyncTask.Status.RUNNING) {
			loadTask = new CallLogDetailLoadTask(this);
			loadTask.execute(new Long[] { null, null, null });
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

}
