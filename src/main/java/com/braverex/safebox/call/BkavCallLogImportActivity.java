/*
 * Shows call log entries in a grid so the user can pick one to import, with the header text taken
 * from a string resource. Entries are loaded page by page by CallLogImportTask2 into callLogs, the
 * list the adapter displays, using offset and loadedCount. The item click, import, cancel and back
 * listeners, together with the task, read and write the private selection state (selectedEntry,
 * selectedNumber, selectedNumbers, resolver) through the static accessors. onResume restarts
 * loading from offset 0, reaching the end of the grid loads more, and onStop cancels the running
 * task.
 */
package com.braverex.safebox.call;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;

import unnamed.CallLogEntry;
import unnamed.CallLogImportAdapter;
import unnamed.CallLogImportBackListener;
import unnamed.CallLogImportCloseListener;
import unnamed.CallLogImportConfirmListener;
import unnamed.CallLogImportItemClickListener;
import unnamed.CallLogImportTask2;
import unnamed.StringIds;
import unnamed.WidgetHelper;
import unnamed.LayoutIds5;
import unnamed.ResourceIds5;

public class BkavCallLogImportActivity extends Activity implements
		AbsListView.OnScrollListener {

	public Intent intent;

	private Button backButton;

	private Button importButton;

	private Button cancelButton;

	private GridView gridView;

	private ArrayList<CallLogEntry> callLogs;

	private CallLogImportAdapter adapter;

	/**
	 * Created empty in onCreate and exposed through getSelectedNumbers for other classes to fill
	 * and read.
	 */
	private ArrayList<String> selectedNumbers;

	private CallLogEntry selectedEntry;

	private String selectedNumber;

	/**
	 * Assigned only through setResolver; null until another class sets it.
	 */
	private ContentResolver resolver;

	/**
	 * Position for the next page; reset to 0 on resume and advanced by other classes through
	 * setOffset.
	 */
	private int offset = 0;

	private Context context;

	private CallLogImportTask2 loadTask;

	/**
	 * Set through setLoading; while true, reaching the end of the grid starts no new load.
	 */
	private boolean loading = false;

	private int loadedCount = 0;

	/**
	 * Each setter returns the value it stored, so callers can assign and use it in one expression.
	 */
	public static int setLoadedCount(BkavCallLogImportActivity activity, int num) {
		activity.loadedCount = num;

		return num;
	}

	public static CallLogEntry setSelectedEntry(
			BkavCallLogImportActivity activity, CallLogEntry entry) {
		activity.selectedEntry = entry;

		return entry;
	}

	public static ContentResolver setResolver(BkavCallLogImportActivity activity,
			ContentResolver resolver) {
		activity.resolver = resolver;

		return resolver;
	}

	public static String setSelectedNumber(BkavCallLogImportActivity activity,
			String number) {
		activity.selectedNumber = number;

		return number;
	}

	public static void closeActivity(BkavCallLogImportActivity activity) {
		activity.close();
	}

	public static boolean setLoading(BkavCallLogImportActivity activity, boolean load) {
		activity.loading = load;

		return load;
	}

	public static int setOffset(BkavCallLogImportActivity activity, int num) {
		activity.offset = num;

		return num;
	}

	/**
	 * Returns the live list the adapter displays, not a copy.
	 */
	public static ArrayList getCallLogs(BkavCallLogImportActivity activity) {

		return activity.callLogs;

	}

	/**
	 * Gives listeners and the task access to the import button, for example to change its state.
	 */
	public static Button getImportButton(BkavCallLogImportActivity activity) {
		return activity.importButton;
	}

	public static int getLoadedCount(BkavCallLogImportActivity activity) {
		return activity.loadedCount;
	}

	public static ContentResolver getResolver(BkavCallLogImportActivity activity) {
		return activity.resolver;

	}

	public static int getOffset(BkavCallLogImportActivity activity) {
		return activity.offset;
	}

	public static String getSelectedNumber(BkavCallLogImportActivity activity) {
		return activity.selectedNumber;

	}

	public static ArrayList getSelectedNumbers(BkavCallLogImportActivity activity) {
		return activity.selectedNumbers;
	}

	public static Context getContext(BkavCallLogImportActivity activity) {
		return activity.context;
	}

	public static CallLogEntry getSelectedEntry(
			BkavCallLogImportActivity activity) {
		return activity.selectedEntry;
	}

	public static CallLogImportAdapter getAdapter(
			BkavCallLogImportActivity activity) {
		return activity.adapter;
	}

	public static GridView getGridView(BkavCallLogImportActivity activity) {
		return activity.gridView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(LayoutIds5.call_log_layout);
		context = this;

		selectedNumbers = new ArrayList<String>();
		backButton = (Button) findViewById(ResourceIds5.back_multi_log);

		TextView headerText = (TextView) findViewById(ResourceIds5.call_log_btn_header);
		headerText.setText(getResources().getString(
				StringIds.call_log_select_to_import));
		gridView = (GridView) findViewById(ResourceIds5.call_log_listview);
		importButton = (Button) findViewById(ResourceIds5.btn_import);
		cancelButton = (Button) findViewById(ResourceIds5.btn_cancel);

		WidgetHelper.bindHomepageButton(this);

		backButton.setOnClickListener(new CallLogImportBackListener(this));
		importButton.setOnClickListener(new CallLogImportConfirmListener(this));
		cancelButton.setOnClickListener(new CallLogImportCloseListener(this));

		callLogs = new ArrayList<CallLogEntry>();
		// The adapter shares callLogs, so tasks that fill this list change what the grid shows.
		adapter = new CallLogImportAdapter(this,
				LayoutIds5.row_calllog_detail_list, callLogs);
		gridView.setAdapter(adapter);
		gridView.setOnScrollListener(this);
		gridView.setOnItemClickListener(new CallLogImportItemClickListener(this));
		// Built but not executed, so onResume finds a non-running task and starts the first load.
		loadTask = new CallLogImportTask2(this, BkavCallLogImportActivity.this, (byte) 0);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		close();
	}

	private void close() {
		overridePendingTransition(0, 0);
		finish();
	}

	@Override
	protected void onStop() {
		super.onStop();

		// loadTask is non-null here because onCreate always assigns one.
		loadTask.cancel(true);
	}

	@Override
	public void onResume() {
		// An AsyncTask instance runs only once, so resuming resets offset and loadedCount and
		// starts a new task unless one is running.
		if (loadTask != null
				&& loadTask.getStatus() != AsyncTask.Status.RUNNING) {
			loadedCount = 0;
			offset = 0;

			loadTask = new CallLogImportTask2(this,
					BkavCallLogImportActivity.this, (byte) 0);
			// The task takes no real input; three null Void values are passed.
			loadTask.execute(new Void[] { null, null, null });
		}
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// True when the last grid item is visible, for example 20 + 4 == 24 total. It is also true
		// for an empty grid (0 + 0 == 0). A new task starts only if none is loading or running.
		if (firstVisibleItem + visibleItemCount == totalItemCount && !loading
				&& loadTask != null
				&& loadTask.getStatus() != AsyncTask.Status.RUNNING) {
			loadTask = new CallLogImportTask2(this,
					BkavCallLogImportActivity.this, (byte) 0);
			loadTask.execute(new Void[] { null, null, null });
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// do nothing
	}

}
