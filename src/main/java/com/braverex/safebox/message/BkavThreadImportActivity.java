/*
 * Lists conversations that can be imported into the private box, loading them in pages with
 * ThreadLoadTask as the user scrolls. Each task reads and updates this screen's state through the
 * static accessors: it fills smsItems behind ThreadListAdapter, advances pageOffset, sets
 * allLoaded and uses the resolver with the SMS provider URI. Loads start in onCreate, in onResume
 * and on scrolling to the end, and the last two start one only when the previous task is no longer
 * RUNNING. onStop cancels the current task.
 */
package com.braverex.safebox.message;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import unnamed.CancelClickListener4;
import unnamed.CloseClickListener4;
import unnamed.ConversationItem;
import unnamed.ImportClickListener3;
import unnamed.SmsDao;
import unnamed.StringIds;
import unnamed.ThreadItemClickListener2;
import unnamed.ThreadListAdapter;
import unnamed.ThreadLoadTask;
import unnamed.LayoutIds5;
import unnamed.ResourceIds5;

/****************************************************
 * Class hiển thị ds cuộc hội thoại có thể import
 * vào trong Hộp thư riêng
 ***************************************************/
public class BkavThreadImportActivity extends Activity implements AbsListView.OnScrollListener {

	private SmsDao dbHelper;

	private ThreadLoadTask loadTask;

	private ThreadListAdapter adapter;

	private Button importButton;
	private Button cancelButton;
	private Button backButton;

	private ArrayList<String> selectedNumbers;
	private ArrayList<ConversationItem> smsItems;

	private Context context;
	private ListView listView;

	/**
	 * Page counter for the loads; nextPageOffset reads it and moves it on, and resetPageOffset
	 * sets it back to 0.
	 */
	private int pageOffset = 0;
	/**
	 * Base content URI of the system SMS provider.
	 */
	private final Uri smsUri = Uri.parse("content://sms/");
	private ContentResolver resolver;
	/**
	 * Once set through setAllLoaded, scrolling to the end no longer starts a load.
	 */
	private boolean allLoaded = false;
	private int totalCount = 0;

	public static boolean bulkFlag;
	public boolean stopped;

	public Intent resultIntent;

	@Override
	protected void onStop() {
		super.onStop();
		stopped = true;
		// Cancels the current load. onResume starts a new one only if this task is no longer
		// RUNNING.
		loadTask.cancel(true);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds5.sms_main);

		try {
			// Loads and initializes the AsyncTask class on the calling thread before the first
			// task is created.
			Class.forName("android.os.AsyncTask");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

		context = this;

		TextView titleTV = (TextView) findViewById(ResourceIds5.btnCreateMsg);
		titleTV.setText(getResources().getString(
				StringIds.message_select_sms_to_import));

		backButton = (Button) findViewById(ResourceIds5.back_multi_log);
		backButton.setOnClickListener(new CancelClickListener4(this));

		dbHelper = SmsDao.getInstance(this);
		smsItems = new ArrayList<ConversationItem>();

		importButton = (Button) findViewById(ResourceIds5.btn_import);
		importButton.setOnClickListener(new ImportClickListener3(this));

		cancelButton = (Button) findViewById(ResourceIds5.btn_cancel);
		cancelButton.setOnClickListener(new CloseClickListener4(this));

		adapter = new ThreadListAdapter(this, this, LayoutIds5.row_sms_list,
				smsItems);
		listView = (ListView) findViewById(ResourceIds5.lstThreads);
		listView.setAdapter(adapter);
		listView.setDivider(null);
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(new ThreadItemClickListener2(this));

		selectedNumbers = new ArrayList<String>();

		loadTask = new ThreadLoadTask(this, (byte) 0);
		// onResume follows at once and starts another load only if this one is no longer RUNNING.
		loadTask.execute(new Void[0]);
	}

	@Override
	public void onResume() {
		stopped = false;

		if (loadTask.getStatus() != AsyncTask.Status.RUNNING) {
			loadTask = new ThreadLoadTask(this, (byte) 0);
			loadTask.execute(new Void[] { null, null, null });
		}

		super.onResume();
	}

	@Override
	public void onScrollStateChanged(AbsListView paramAbsListView, int paramInt) {}

	@Override
	public void onScroll(AbsListView paramAbsListView, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

		// Fires when the last visible row is the last item, for example first 10 + visible 5 ==
		// total 15. An empty list also matches, since 0 + 0 == 0.
		if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
			if (!allLoaded) {
				// A load that is still running is left alone, so scrolling never starts two at
				// once.
				if (loadTask != null
						&& loadTask.getStatus() != AsyncTask.Status.RUNNING) {
					loadTask = new ThreadLoadTask(this, (byte) 0);
					loadTask.execute(new Void[] { null, null, null });
				}
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 3 is the Home key code; the launcher is opened and this screen is finished.
		if (keyCode == 3) {
			Intent i = new Intent(Intent.ACTION_MAIN);
			i.addCategory(Intent.CATEGORY_HOME);
			startActivity(i);
			finish();
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}
	
	public static ContentResolver setResolver(BkavThreadImportActivity a, ContentResolver b) {
		a.resolver = b;
		return b;
	}
	
	public static ArrayList<ConversationItem> getSmsItems(BkavThreadImportActivity a) {
		return a.smsItems;
	}
	
	public static boolean setAllLoaded(BkavThreadImportActivity a, boolean b) {
		a.allLoaded = b;
		return b;
	}
	
	public static Context getContext(BkavThreadImportActivity a) {
		return a.context;
	}
	
	/**
	 * Returns 0, the value it stores.
	 */
	public static int resetPageOffset(BkavThreadImportActivity a) {
		a.pageOffset = 0 ;
		return 0;
	}
	
	public static int getTotalCount(BkavThreadImportActivity a) {
		return a.totalCount;
	}
	
	public static ContentResolver getResolver(BkavThreadImportActivity a) {
		return a.resolver;
	}
	
	public static Uri getSmsUri(BkavThreadImportActivity a) {
		return a.smsUri;
	}
	
	public static ArrayList getSelectedNumbers(BkavThreadImportActivity a) {
		return a.selectedNumbers;
	}
	
	/**
	 * Post-increment returns the current page and then advances it, so the first call returns 0
	 * and leaves pageOffset at 1.
	 */
	public static int nextPageOffset(BkavThreadImportActivity a) {
		return a.pageOffset++;
	}
	
	public static ThreadListAdapter getAdapter(BkavThreadImportActivity a) {
		return a.adapter;
	}
	
	public static int getPageOffset(BkavThreadImportActivity a) {
		return a.pageOffset;
	}
	
	public static ListView getListView(BkavThreadImportActivity a) {
		return a.listView;
	}
	
	public static Button getImportButton(BkavThreadImportActivity a) {
		return a.importButton;
	}
	
	public static SmsDao getDbHelper(BkavThreadImportActivity a) {
		return a.dbHelper;
	}
}
