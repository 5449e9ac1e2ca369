package com.braverex.safebox.message;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import unnamed.ActionClickListener;
import unnamed.ContactDatabase;
import unnamed.ConversationReloadHandler;
import unnamed.DatabaseCopyTask;
import unnamed.LayoutIds5;
import unnamed.LoadMessagesTask;
import unnamed.MessageItemClickListener;
import unnamed.MessageItemLongClickListener;
import unnamed.MessageListAdapter;
import unnamed.MessageListLoader;
import unnamed.ResourceIds5;
import unnamed.ScrollController;
import unnamed.SendClickHandler;
import unnamed.SessionHandler;
import unnamed.SimInfo;
import unnamed.SmsCounterWatcher;
import unnamed.SmsDao;
import unnamed.SmsHelper;
import unnamed.SmsMessage2;
import unnamed.SmsUpdateReceiver;

/****************************************************
 * One conversation of the private box: its messages page by page (12 first, then 5 more each
 * time the list is pulled to its top), sending an SMS, and the per-message menu. Helper classes
 * reach its state through the static accessors at the end of the class.
 ***************************************************/
public class BkavMessageActivity extends Activity {

	/**
	 * Told the sent/delivered result of each message sent from here (BroadcastSendSms and
	 * BroadcastDeliveredSms post to it).
	 */
	public static Handler n = new SessionHandler();
	// true while a conversation is on the screen
	public static boolean resumed;

	// the messages of the open conversation, oldest first
	private static ArrayList<SmsMessage2> messages = new ArrayList<SmsMessage2>();
	private static MessageListAdapter adapter;
	private static ScrollController pager;

	public SimInfo simInfo;
	public PendingIntent sentIntent;
	public PendingIntent deliveredIntent;
	public Dialog dialog;
	public EditText messageInput;
	public DatabaseCopyTask syncTask;

	private Context context;
	private Resources resources;
	private String address;
	private String name;
	private int threadId;
	private int loadedCount;
	private int totalCount;
	private int offset;
	private int partCount = 1;
	// 0 normal, 1 messages can be checked for deletion
	private int selectionMode;
	private String[] menuItems;
	private ListView listView;
	private LoadMessagesTask loadTask;
	private Handler handler;
	private ScrollController scrollController;
	private BroadcastReceiver updateReceiver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds5.detail_sms);
		context = this;
		resources = getResources();

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			threadId = extras.getInt("thread_id", 0);
			address = extras.getString("number");
			name = extras.getString("name");
		}
		if (address == null) {
			address = "";
		}
		SmsDao.getInstance(this);
		ContactDatabase.getInstance(this);
		if (threadId <= 0) {
			threadId = SmsHelper.countByAddress(this, address);
		}

		TextView title = (TextView) findViewById(ResourceIds5.tvTitle);
		title.setText(name != null && name.length() > 0 ? name : address);
		View back = findViewById(ResourceIds5.message_back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		ImageButton callButton = (ImageButton) findViewById(ResourceIds5.action_bar_call);
		callButton.setOnClickListener(new ActionClickListener(this));

		simInfo = SimInfo.getSimInfo(this);

		messages = new ArrayList<SmsMessage2>();
		adapter = new MessageListAdapter(this);
		listView = (ListView) findViewById(ResourceIds5.detail_list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new MessageItemClickListener(this));
		listView.setOnItemLongClickListener(new MessageItemLongClickListener(this));
		scrollController = new ScrollController(listView, new MessageListLoader(this));
		pager = scrollController;
		listView.setOnScrollListener(scrollController);

		messageInput = (EditText) findViewById(ResourceIds5.sms_input);
		TextView counter = (TextView) findViewById(ResourceIds5.message_num_count);
		messageInput.addTextChangedListener(new SmsCounterWatcher(this, counter));
		counter.setText("160/1");

		Button sendButton = (Button) findViewById(ResourceIds5.talk_sms_send);
		sendButton.setOnClickListener(new SendClickHandler(this,
				ContactDatabase.getContactByNumber(this, address),
				(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)));

		handler = new ConversationReloadHandler(this);
		updateReceiver = new SmsUpdateReceiver(this);

		SmsDao.markThreadRead(threadId);
		loadTask = new LoadMessagesTask(this, this, 12, threadId);
		loadTask.execute(new Long[] { null, null, null });
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumed = true;
		IntentFilter filter = new IntentFilter("bkav.bpb.main.update.sms");
		filter.setPriority(Integer.MAX_VALUE);
		registerReceiver(updateReceiver, filter);
	}

	@Override
	protected void onPause() {
		super.onPause();
		resumed = false;
		try {
			unregisterReceiver(updateReceiver);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		if (loadTask != null) {
			loadTask.cancel(true);
		}
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		super.onDestroy();
	}

	public static ArrayList<SmsMessage2> getMessages() {
		return messages;
	}

	public static ArrayList<SmsMessage2> getList() {
		return messages;
	}

	public static MessageListAdapter getAdapter() {
		return adapter;
	}

	/**
	 * Marks the list's length before a page is added, so the rows that were showing stay in view.
	 */
	public static void resetPaging() {
		if (pager != null) {
			pager.markPage(messages.size());
		}
	}

	public static Context getContext(BkavMessageActivity a) {
		return a.context;
	}

	public static String getAddress(BkavMessageActivity a) {
		return a.address;
	}

	public static Handler getHandler(BkavMessageActivity a) {
		return a.handler;
	}

	public static ListView getListView(BkavMessageActivity a) {
		return a.listView;
	}

	public static LoadMessagesTask getLoadTask(BkavMessageActivity a) {
		return a.loadTask;
	}

	public static void setLoadTask(BkavMessageActivity a, LoadMessagesTask task) {
		a.loadTask = task;
	}

	public static int getLoadedCount(BkavMessageActivity a) {
		return a.loadedCount;
	}

	public static void setLoadedCount(BkavMessageActivity a, int count) {
		a.loadedCount = count;
	}

	public static int getTotalCount(BkavMessageActivity a) {
		return a.totalCount;
	}

	public static void setTotalCount(BkavMessageActivity a, int count) {
		a.totalCount = count;
	}

	public static void setOffset(BkavMessageActivity a, int offset) {
		a.offset = offset;
		// a reload counts the conversation again
		a.totalCount = 0;
	}

	public static int getPartCount(BkavMessageActivity a) {
		return a.partCount;
	}

	public static void setPartCount(BkavMessageActivity a, int count) {
		a.partCount = count;
	}

	public static int getSelectionMode(BkavMessageActivity a) {
		return a.selectionMode;
	}

	public static void setSelectionMode(BkavMessageActivity a, int mode) {
		a.selectionMode = mode;
	}

	public static int getThreadId(BkavMessageActivity a) {
		return a.threadId;
	}

	public static void setThreadId(BkavMessageActivity a, int threadId) {
		a.threadId = threadId;
	}

	public static EditText getSmsEdit(BkavMessageActivity a) {
		return a.messageInput;
	}

	public static String[] getMenuItems(BkavMessageActivity a) {
		return a.menuItems;
	}

	public static void setContextMenuItems(BkavMessageActivity a, String[] items) {
		a.menuItems = items;
	}

	public static Resources getResources(BkavMessageActivity a) {
		return a.resources;
	}

	public static void setResources(BkavMessageActivity a, Resources resources) {
		a.resources = resources;
	}

	public static ScrollController getScrollController(BkavMessageActivity a) {
		return a.scrollController;
	}
}
