/*
 * Shows the private diary entries kept by PrivateDiaryHelper in a list that loads 20 at a time,
 * starting from the highest offsets, and offers a clear-log action from a custom popup menu.
 * onCreate builds the list, its footer and its adapter, and fills the first page with fetchPage.
 * It then either runs CallLogDedup or posts an ongoing notification and refreshes the widget.
 * Later pages come from loadNextPage, which starts a LoadDiaryTask. The static accessors let the
 * helper classes created here read and change nextOffset, lastCount, loadingInProgress and the
 * adapter.
 */
package com.braverex.antispam;

import com.braverex.mobile.bms.batman.R;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import unnamed.DiaryEntry;
import unnamed.DiaryInitRunnable;
import unnamed.DiaryClearCallback;
import unnamed.PrivateMenuListener;
import unnamed.PrivateDiaryCloseListener;
import unnamed.SpamListItemClickListener;
import unnamed.WidgetHelper;
import unnamed.DiaryScrollListener;
import unnamed.AppPrefs;
import unnamed.LoadDiaryTask;
import unnamed.DiaryAdapter;
import unnamed.PrivateDiaryHelper;
import unnamed.DrawableIds2;
import unnamed.ViewIds;
import unnamed.StringIds;
import unnamed.MenuPopup;
import unnamed.MenuItem2;
import unnamed.CallLogDedup;
import unnamed.LayoutIds5;

public class PrivateDiaryActivity extends Activity
{
	ListView diaryListView;
	LoadDiaryTask loadTask;
	public AppPrefs settings;
	private ProgressBar loadMoreBar;
	private final int initialPage = 1;

	public MenuPopup menuHelper;
	public boolean loadingMore = false;
	private ArrayList<DiaryEntry> items = new ArrayList<DiaryEntry>();
	/**
	 * A value of -1 means the entry count has not been read yet, and fetchPage then starts from
	 * that count. Otherwise this is the offset below which entries are still unloaded, so 0 means
	 * the last page has been fetched.
	 */
	private int nextOffset = -1;
	/**
	 * Stops loadNextPage from starting a second task. Nothing in this class sets it back to false
	 * except resetLoadingInProgress.
	 */
	private boolean loadingInProgress = false;
	private DiaryAdapter adapter = null;
	/**
	 * Only read and written through getLastCount and setLastCount.
	 */
	private int lastCount = 0;
	public DiaryEntry selectedItem;

	// Static accessors used by the helper classes of this screen
	public static int setNextOffset(PrivateDiaryActivity activity, int offset)
	{
		activity.nextOffset = offset;
		return offset;
	}

	public static DiaryAdapter getAdapter(PrivateDiaryActivity activity)
	{
		return activity.adapter;
	}

	public static int setLastCount(PrivateDiaryActivity activity, int count)
	{
		activity.lastCount = count;
		return count;
	}

	public static void requestClearLog(PrivateDiaryActivity activity)
	{
		activity.showClearLogDialog();
	}

	public static boolean resetLoadingInProgress(PrivateDiaryActivity activity)
	{
		activity.loadingInProgress = false;
		return false;
	}

	public static ProgressBar getLoadMoreBar(PrivateDiaryActivity activity)
	{
		return activity.loadMoreBar;
	}

	public static boolean isLoadingInProgress(PrivateDiaryActivity activity)
	{
		return activity.loadingInProgress;
	}

	public static int getLastCount(PrivateDiaryActivity activity)
	{
		return activity.lastCount;
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.private_diary_layout);
		// Publishes this activity to PrivateDiaryHelper before any helper call in onCreate is
		// made.
		PrivateDiaryHelper.appContext = this;
		settings = AppPrefs.getInstance(this);

		ImageButton backButton = (ImageButton) findViewById(ViewIds.back_sms_spam_th);
		backButton.setOnClickListener(new PrivateDiaryCloseListener(this));
		TextView titleText = (TextView) findViewById(ViewIds.notice_title_textview);
		titleText.setText(getString(StringIds.notice_private_diary));

		TextView emptyView = (TextView) findViewById(android.R.id.empty);
		diaryListView = (ListView) findViewById(ViewIds.privateDiaryListView);
		loadingMore = false;
		
		LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing the list as parent with attach set to false gives the footer the list's layout
		// parameters without adding it; addFooterView adds it below.
		RelativeLayout loadmoreLayout = (RelativeLayout) inflater.inflate(R.layout.load_more_footer, diaryListView, false);
		loadMoreBar = (ProgressBar) loadmoreLayout.findViewById(ViewIds.load_more_progressBar);
		// The footer is added before setAdapter, which older platform versions require. The null
		// data and false flag make the footer row unselectable.
		diaryListView.addFooterView(loadmoreLayout, null, false);
		adapter = new DiaryAdapter(this, items);
		diaryListView.setAdapter(adapter);
		PrivateDiaryHelper.getInstance().openDatabase();
		int count = PrivateDiaryHelper.count();

		// With no entries the empty view shows the empty-list text. Otherwise its text is cleared
		// so nothing flashes while the list briefly has no rows.
		if (0 == count)
			emptyView.setText(getString(StringIds.empty_list));
		else
			emptyView.setText("");
			
		diaryListView.setEmptyView(emptyView);

		DiaryScrollListener scrollListener = new DiaryScrollListener(this);
		diaryListView.setOnScrollListener(scrollListener);
		OnItemClickListener listener = new SpamListItemClickListener(this);
		diaryListView.setOnItemClickListener(listener);

		// The first page replaces the items field, and each entry is added through the adapter so
		// the list shows it.
		items = fetchPage();
		if(items != null && items.size() > 0) {
			for (DiaryEntry item : items){
				adapter.add(item);
			}
		}

		// Builds for which getBuildBphone is true only run the call-log dedup. All other builds
		// post the status notification and update the widget.
		if (settings.getBuildBphone(false))
		{
			CallLogDedup.runDedup(getApplicationContext());
		}
		else
		{
			PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			
			Notification notification = new Notification();
			RemoteViews contentView;
			int currentapiVersion = android.os.Build.VERSION.SDK_INT;
			// API 14 and later use the newer notification layout, and API 13 and below use the old
			// one.
			if(currentapiVersion > 13){
				contentView = new RemoteViews(this.getPackageName(), LayoutIds5.notify);
			}
			else
			{
				contentView = new RemoteViews(this.getPackageName(), LayoutIds5.notify_old_version);
			}
			
			contentView.setImageViewResource(ViewIds.imagenotify, DrawableIds2.bkavb);
			contentView.setTextViewText(ViewIds.textnotify, getString(StringIds.version));
			contentView.setTextViewText(ViewIds.texttitnotify, getString(StringIds.title));
			notification.contentView = contentView;

			Intent notificationIntent = new Intent();
			notificationIntent.setClassName(this, "com.braverex.ui.activity.BMSActivity");
			notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			// Tapping the notification opens BMSActivity with SINGLE_TOP, so an instance already
			// on top is reused instead of stacked.
			PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
			notification.contentIntent = contentIntent;

			notification.icon = DrawableIds2.favicon;
			// FLAG_ONGOING_EVENT keeps the notification from being cleared by the user.
			notification.flags = Notification.FLAG_ONGOING_EVENT;
			// The priority field exists only from API 16, so older versions skip it.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
				notification.priority = Notification.PRIORITY_MIN;

			NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			// Posting under a fixed id replaces an earlier notification with the same id instead
			// of adding another.
			nm.notify(1411, notification);
			WidgetHelper.statusText = getString(StringIds.version);
			// If the class cannot be found, the stack trace is printed and the widget update is
			// skipped.
			try {
				Class<?> t = Class.forName("com.braverex.ui.activity.BMSActivity");
				WidgetHelper.updateWidget(getApplicationContext(), t);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		// Both counters are reset after either branch.
		CallLogDedup.removedCount = 0;
		CallLogDedup.skippedCount = 0;

		// Menu item id 1 is the only entry, and stayOpen is set on it before it is added to the
		// popup.
		MenuItem2 item = new MenuItem2(1, getString(StringIds.clear_log), getResources().getDrawable(DrawableIds2.closebut));
		item.stayOpen = true;
		menuHelper = new MenuPopup(this);
		menuHelper.addItem(item);
		menuHelper.listener = new PrivateMenuListener(this);

		// Started last, so every field and listener above is already set when it runs.
		new Thread(new DiaryInitRunnable(this)).start();
	}

	@Override
	protected void onStart()
	{
		if (settings.getBuildLog(false))
		{
			WidgetHelper.appendBmsLog("LOG::PrivateDiaryActivity::onStart()");
		}
		super.onStart();
	}

	/**
	 * Does nothing while loadingInProgress is true. Otherwise it cancels any earlier task, then
	 * starts a new LoadDiaryTask on the shared adapter. The flag stays true until
	 * resetLoadingInProgress is called.
	 */
	public final void loadNextPage()
	{
		if (loadingInProgress == false)
		{
			loadingInProgress = true;
			if (loadTask != null)
				loadTask.cancel(true);
			loadTask = new LoadDiaryTask(this, adapter);
			loadTask.execute(new Void[]
			{null, null, null});

		}

	}

	/**
	 * Example with 45 entries: nextOffset goes from -1 to 45, the call getRange(25, 20) is made
	 * and nextOffset becomes 25. The next calls make getRange(5, 20) and then getRange(0, 5),
	 * leaving 0. After that, every call makes getRange(0, 0).
	 */
	public final ArrayList<DiaryEntry> fetchPage()
	{
		PrivateDiaryHelper.getInstance().openDatabase();
		loadingMore = false;
		if (nextOffset == -1)
			nextOffset = PrivateDiaryHelper.count();
		ArrayList<DiaryEntry> page;
		if (nextOffset > 20)
		{
			page = PrivateDiaryHelper.getRange(nextOffset - 20, 20);
			nextOffset -= 20;
		}
		else
		{
			page = PrivateDiaryHelper.getRange(0, nextOffset);
			nextOffset = 0;
		}
		return page;
	}

	@Override
	protected void onPause()
	{
		// Any pause resets LoginOk to 0 unless it already holds 3. That value is set only by the
		// Back key in onKeyDown.
		if (settings.getInt("LoginOk", 0) != 3)
		{
			settings.putInt("LoginOk", 0);
		}
		super.onPause();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_MENU)
		{
			// Shows the custom popup anchored to the menu button each time the key is pressed.
			menuHelper.showAnchoredTo(findViewById(ViewIds.menu_button));
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// If LoginOk is above 0, Back stores 3 before the activity pauses. Example: with
			// LoginOk at 1, pressing Back writes 3 and onPause keeps it. Leaving by another route
			// makes onPause write 0.
			PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			if (settings.getInt("LoginOk", 0) > 0)
				settings.putInt("LoginOk", 3);
		}
		return super.onKeyDown(keyCode, event);
	}

	private void showClearLogDialog()
	{
		// The confirmation dialog hands the user's answer to DiaryClearCallback.
		String title = getString(StringIds.xoa_logs_scan);
		WidgetHelper.showDialogWithCallback(this, title, new DiaryClearCallback(this));
	}

	/**
	 * Re-reads the entry count. An empty diary gives a toast instead of the dialog.
	 * requestClearLog skips this check and always shows the dialog.
	 */
	public void showPopupMenu(View view)
	{
		PrivateDiaryHelper.getInstance().openDatabase();
		int count = PrivateDiaryHelper.count();

		if (0 == count)
		{
			WidgetHelper.showToast(getApplicationContext(), getString(StringIds.empty_list), Toast.LENGTH_LONG);
		}
		else
		{
			showClearLogDialog();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// The custom popup is shown from onKeyDown. The platform Menu gets no items.
		return true;
	}
}
