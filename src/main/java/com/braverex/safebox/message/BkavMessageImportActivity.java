package com.braverex.safebox.message;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import unnamed.AddressResolver;
import unnamed.BackClickListener5;
import unnamed.CancelClickListener3;
import unnamed.ContactDatabase;
import unnamed.ContactInfo;
import unnamed.ImportItemClickListener;
import unnamed.LayoutIds5;
import unnamed.LoadSmsTask;
import unnamed.MessageImportFinishClickListener;
import unnamed.ResourceIds5;
import unnamed.SmsDao;
import unnamed.SmsImportAdapter;
import unnamed.SmsMessage2;

/****************************************************
 * The messages of one phone thread (extras thread_id, msg_count, number), page by page; the
 * checked ones are moved into the private box. Helper classes reach its state through the static
 * accessors at the end of the class.
 ***************************************************/
public class BkavMessageImportActivity extends Activity implements AbsListView.OnScrollListener {

	// true once the screen has stopped: running loads and imports end early
	public boolean stopped;
	// the user_id the imported messages are stored under: the private contact's, else 1
	public int contactName = 1;

	private Context context;
	private SmsDao messageDatabase;
	private ArrayList<SmsMessage2> list;
	private SmsImportAdapter adapter;
	private ListView messageListView;
	private Button importButton;
	private String address;
	private int threadId;
	private int loadedCount;
	private int totalCount;
	private boolean loading;
	private LoadSmsTask loadTask;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds5.sms_main);
		context = this;
		messageDatabase = SmsDao.getInstance(this);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			threadId = extras.getInt("thread_id", 0);
			totalCount = extras.getInt("msg_count", 0);
			address = extras.getString("number");
		}
		if (address == null) {
			address = "";
		}
		ContactDatabase.getInstance(this);
		ContactInfo contact = ContactDatabase.getContactByNumber(this, address);
		if (contact != null) {
			contactName = contact.contactType;
		}

		TextView title = (TextView) findViewById(ResourceIds5.btnCreateMsg);
		title.setText(AddressResolver.resolveName(this, address));
		Button backButton = (Button) findViewById(ResourceIds5.back_multi_log);
		backButton.setOnClickListener(new BackClickListener5(this));
		importButton = (Button) findViewById(ResourceIds5.btn_import);
		importButton.setOnClickListener(new CancelClickListener3(this));
		importButton.setEnabled(false);
		Button cancelButton = (Button) findViewById(ResourceIds5.btn_cancel);
		cancelButton.setOnClickListener(new MessageImportFinishClickListener(this));

		list = new ArrayList<SmsMessage2>();
		adapter = new SmsImportAdapter(this, this, LayoutIds5.row_sms_detail, list);
		messageListView = (ListView) findViewById(ResourceIds5.lstThreads);
		messageListView.setAdapter(adapter);
		messageListView.setOnItemClickListener(new ImportItemClickListener(this));
		messageListView.setOnScrollListener(this);

		loadTask = new LoadSmsTask(this, (byte) 0);
		loadTask.execute(new Object[] { null });
	}

	@Override
	protected void onStop() {
		super.onStop();
		stopped = true;
	}

	@Override
	protected void onDestroy() {
		if (loadTask != null) {
			loadTask.cancel(true);
		}
		super.onDestroy();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		// the last row is showing: load the next page
		if (!loading && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
				&& loadedCount < totalCount
				&& (loadTask == null || loadTask.getStatus() != AsyncTask.Status.RUNNING)) {
			loading = true;
			loadTask = new LoadSmsTask(this, (byte) 0);
			loadTask.execute(new Object[] { null });
		}
	}

	public static SmsImportAdapter getAdapter(BkavMessageImportActivity a) {
		return a.adapter;
	}

	public static String getAddress(BkavMessageImportActivity a) {
		return a.address;
	}

	public static void setAddress(BkavMessageImportActivity a, String address) {
		a.address = address;
	}

	public static Context getContext(BkavMessageImportActivity a) {
		return a.context;
	}

	public static Button getImportButton(BkavMessageImportActivity a) {
		return a.importButton;
	}

	public static ArrayList<SmsMessage2> getList(BkavMessageImportActivity a) {
		return a.list;
	}

	public static int getLoadedCount(BkavMessageImportActivity a) {
		return a.loadedCount;
	}

	public static void setLoadedCount(BkavMessageImportActivity a, int count) {
		a.loadedCount = count;
	}

	public static int getTotalCount(BkavMessageImportActivity a) {
		return a.totalCount;
	}

	public static void setTotalCount(BkavMessageImportActivity a, int count) {
		a.totalCount = count;
	}

	/**
	 * How many messages the phone's thread holds.
	 */
	public static int queryTotalCount(BkavMessageImportActivity a) {
		int count = 0;
		Cursor cursor = a.getContentResolver().query(Uri.parse("content://sms"),
				new String[] { "_id" }, "thread_id = ?", new String[] { String.valueOf(a.threadId) },
				null);
		if (cursor != null) {
			count = cursor.getCount();
			cursor.close();
		}
		return count;
	}

	public static void setLoading(BkavMessageImportActivity a, boolean loading) {
		a.loading = loading;
	}

	public static SmsDao getMessageDatabase(BkavMessageImportActivity a) {
		return a.messageDatabase;
	}

	public static ListView getMessageListView(BkavMessageImportActivity a) {
		return a.messageListView;
	}

	public static int getThreadId(BkavMessageImportActivity a) {
		return a.threadId;
	}
}
