/*
 * Shows spam-filtered messages from SpamDiaryManager in a paged list of 20 per page, and lets the
 * user restore a selected entry as non-spam. onCreate gets the manager, fills the first page with
 * fetchPage, then either runs CallLogDedup or posts an ongoing notification and refreshes the
 * widget. markNonSpam records a report, whitelists the sender, writes the message back into the
 * system SMS provider, and removes the entry from the manager and the adapter. onActivityResult
 * reacts to the user's answers about the default SMS app. The static accessors let the helper
 * classes reach nextOffset, lastCount, loadingInProgress, smsDb and the adapter.
 */
package com.braverex.antispam;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.backup.BackupManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Telephony;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import unnamed.DiaryEntry;
import unnamed.WidgetHelper;
import unnamed.DatabaseAdapter;
import unnamed.AppPrefs;
import unnamed.DrawableIds2;
import unnamed.ViewIds;
import unnamed.StringIds;
import com.braverex.mobile.bms.batman.R;
import unnamed.NumberWhitelistRunnable;
import unnamed.SpamReloadRunnable;
import unnamed.DialogOkListener;
import unnamed.SpamClearCallback;
import unnamed.SpamMenuListener;
import unnamed.SpamDiaryCloseListener;
import unnamed.SpamItemClickListener;
import unnamed.SpamScrollListener;
import unnamed.SpamLoadTask;
import unnamed.SpamDiaryAdapter;
import unnamed.SpamDiaryManager;
import unnamed.ConfigFileUtil;
import unnamed.MenuPopup;
import unnamed.MenuItem2;
import unnamed.CallLogDedup;
import unnamed.SpamFilter;
import unnamed.LayoutIds5;

public class SpamDiaryActivity extends Activity
{
	ListView diaryListView;
	SpamLoadTask loadTask;
	public AppPrefs settings;
	private ProgressBar loadMoreBar;
	private final int baseRequestCode = 1;
	/**
	 * Equal to 121. Both request codes must stay compile-time constants because onActivityResult
	 * uses them as case labels.
	 */
	private final int restoreSmsRequestCode = baseRequestCode + 120;
	/**
	 * Equal to 122.
	 */
	private final int defaultSmsRequestCode = baseRequestCode + 121;

	public MenuPopup menuHelper;
	TextView emptyView;
	TextView titleView;
	/**
	 * Set in onCreate and used there to read the version string again after the notification
	 * branch.
	 */
	private static Context appContext;
	public boolean loadingMore = false;
	public BackupManager backupManager = null;
	private ArrayList<DiaryEntry> items = new ArrayList<DiaryEntry>();
	/**
	 * A value of -1 means the entry count has not been read yet. Otherwise it is the offset below
	 * which entries are still unloaded, with 0 meaning all are loaded. markNonSpam sets it back to
	 * the current count after a restore.
	 */
	private int nextOffset = -1;
	/**
	 * Stops loadNextPage from starting a second task. Only resetLoadingInProgress sets it back to
	 * false.
	 */
	private boolean loadingInProgress = false;
	private SpamDiaryAdapter adapter = null;
	private int lastCount = 0;
	/**
	 * Must be set before markNonSpam runs. That method reads it first and removes it from the
	 * adapter at the end.
	 */
	public DiaryEntry selectedItem;
	/**
	 * Created lazily. fetchPage, markNonSpam and showPopupMenu each fetch it again if it is null
	 * and call refresh before reading counts or ranges.
	 */
	private SpamDiaryManager smsDb = null;

	// Static accessors used by the helper classes of this screen
	public static int setNextOffset(SpamDiaryActivity activity, int offset)
	{
		activity.nextOffset = offset;
		return offset;
	}

	public static SpamDiaryManager getSmsDb(SpamDiaryActivity activity)
	{
		return activity.smsDb;
	}

	public static SpamDiaryManager setSmsDb(SpamDiaryActivity activity, SpamDiaryManager manager)
	{
		activity.smsDb = manager;
		return manager;
	}

	public static int setLastCount(SpamDiaryActivity activity, int count)
	{
		activity.lastCount = count;
		return count;
	}

	public static SpamDiaryAdapter getAdapter(SpamDiaryActivity activity)
	{
		return activity.adapter;
	}

	public static void requestClearLog(SpamDiaryActivity activity)
	{
		activity.fetchAndConfirm();
	}

	public static boolean resetLoadingInProgress(SpamDiaryActivity activity)
	{
		activity.loadingInProgress = false;
		return false;
	}

	public static ProgressBar getLoadMoreBar(SpamDiaryActivity activity)
	{
		return activity.loadMoreBar;
	}

	public static boolean isLoadingInProgress(SpamDiaryActivity activity)
	{
		return activity.loadingInProgress;
	}

	public static int getLastCount(SpamDiaryActivity activity)
	{
		return activity.lastCount;
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.spam_diary_layout);
		appContext = this;
		settings = AppPrefs.getInstance(this);

		ImageButton backButton = (ImageButton) findViewById(ViewIds.back_sms_spam_th);
		backButton.setOnClickListener(new SpamDiaryCloseListener(this));
		titleView = (TextView) findViewById(ViewIds.notice_title_textview);
		titleView.setText(getString(StringIds.report_non_spam));
		emptyView = (TextView) findViewById(android.R.id.empty);
		diaryListView = (ListView) findViewById(ViewIds.spamDiaryListView);
		loadingMore = false;

		LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing the list as parent with attach set to false gives the footer the list's layout
		// parameters. addFooterView then adds it before setAdapter, as older platform versions
		// require.
		RelativeLayout loadmoreLayout = (RelativeLayout) inflater.inflate(R.layout.load_more_footer, diaryListView, false);
		loadMoreBar = (ProgressBar) loadmoreLayout.findViewById(ViewIds.load_more_progressBar);
		diaryListView.addFooterView(loadmoreLayout, null, false);
		adapter = new SpamDiaryAdapter(this, items);
		diaryListView.setAdapter(adapter);
		smsDb = SpamDiaryManager.getInstance(this);
		// If getInstance returns null, the list stays empty and no listeners, page, notification
		// or menu are set up.
		if(smsDb != null) {
			smsDb.refresh();
			int count = SpamDiaryManager.count();
			// With no entries both the empty view and the title show the empty-list text.
			// Otherwise the empty view's text is cleared.
			if (0 == count)
			{
				emptyView.setText(getString(StringIds.empty_list));
				titleView.setText(getString(StringIds.empty_list));
			}
			else
				emptyView.setText("");
				
			diaryListView.setEmptyView(emptyView);
	
			SpamScrollListener scrollListener = new SpamScrollListener(this);
			diaryListView.setOnScrollListener(scrollListener);
			OnItemClickListener listener = new SpamItemClickListener(this, (byte) 0);
			diaryListView.setOnItemClickListener(listener);
	
			// Loads the last 20 entries, or all of them if there are 20 or fewer, and adds each
			// entry through the adapter.
			items = fetchPage(this);
			if(items != null && items.size() > 0) {
				for (DiaryEntry item : items){
					adapter.add(item);
				}
			}
	
			// getBuildBphone builds only run the call-log dedup. All others post the status
			// notification and update the widget.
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
				// API 14 and later use the newer notification layout, and older versions use the
				// old one.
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
				// Tapping the notification reopens BMSActivity with SINGLE_TOP. The
				// FLAG_ONGOING_EVENT below keeps the user from clearing it.
				PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
				notification.contentIntent = contentIntent;
	
				notification.icon = DrawableIds2.favicon;
				notification.flags = Notification.FLAG_ONGOING_EVENT;
				// The priority field exists only from API 16.
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
					notification.priority = Notification.PRIORITY_MIN;
	
				NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
				// Posting under a fixed id replaces an earlier notification with the same id.
				nm.notify(1411, notification);
				WidgetHelper.statusText = getString(StringIds.version);
				// If the class cannot be found, the trace is printed and the widget update is
				// skipped.
				try {
					Class<?> t = Class.forName("com.braverex.ui.activity.BMSActivity");
					WidgetHelper.updateWidget(getApplicationContext(), t);
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}
			
			// Runs after both branches, so statusText is set even on getBuildBphone builds.
			WidgetHelper.statusText = appContext.getString(StringIds.version);
			CallLogDedup.removedCount = 0;
			CallLogDedup.skippedCount = 0;
	
			// The popup holds one item, id 1, that stays open, and SpamMenuListener handles its
			// selection.
			MenuItem2 item = new MenuItem2(1, getString(StringIds.clear_log), getResources().getDrawable(DrawableIds2.closebut));
			item.stayOpen = true;
			menuHelper = new MenuPopup(this);
			menuHelper.addItem(item);
			menuHelper.listener = new SpamMenuListener(this);
			// This local variable shadows the settings field for the rest of the block. A
			// BackupManager is created only once, and only on getBuildBphone builds.
			AppPrefs settings = AppPrefs.getInstance(this);
			if (settings.getBuildBphone(false) && backupManager == null)
			{
				backupManager = new BackupManager(this.getApplicationContext());
			}

		}
	}

	@Override
	protected void onStart()
	{
		// Logging happens only when getBuildLog is enabled.
		AppPrefs settings = AppPrefs.getInstance(this);
		if (settings.getBuildLog(false))
		{
			WidgetHelper.appendBmsLog("LOG::SpamDiaryActivity::onStart()");
		}
		super.onStart();
	}

	/**
	 * Does nothing while a load is in progress. Otherwise it cancels any earlier task and starts a
	 * new SpamLoadTask on the shared adapter, with the flag left true until resetLoadingInProgress
	 * is called.
	 */
	public final void loadNextPage()
	{
		if(!loadingInProgress)
		{
			loadingInProgress = true;
			
			if (loadTask != null)
				loadTask.cancel(true);
			loadTask = new SpamLoadTask(this, adapter);
			loadTask.execute(new Void[]
			{null, null, null});
	
		}
	}

	/**
	 * Example with 30 entries: nextOffset goes from -1 to 30, getRange(10, 20) is called and
	 * nextOffset becomes 10. The next call makes getRange(0, 10) and leaves 0, and any further
	 * call makes getRange(0, 0).
	 */
	public final ArrayList<DiaryEntry> fetchPage(Context context)
	{
		if(smsDb == null) smsDb = SpamDiaryManager.getInstance(context);
		smsDb.refresh();
		loadingMore = false;
		if (nextOffset == -1)
			nextOffset = SpamDiaryManager.count();
		ArrayList<DiaryEntry> page;
		if (nextOffset > 20)
		{
			page = SpamDiaryManager.getRange(nextOffset - 20, 20);
			nextOffset -= 20;
		}
		else
		{
			page = SpamDiaryManager.getRange(0, nextOffset);
			nextOffset = 0;
		}
		return page;
	}

	@SuppressLint("NewApi")
	public final void markNonSpam(Context context)
	{
		Uri smsCopyUri = Uri.parse("content://sms/");
		String address = selectedItem.address;
		String body = SpamDiaryAdapter.decodeBody(selectedItem.body);
		long date = selectedItem.date;
		if(smsDb == null) smsDb = SpamDiaryManager.getInstance(context);
		smsDb.refresh();
		
		DatabaseAdapter dbAdapter = new DatabaseAdapter(getApplicationContext());
		try
		{
			dbAdapter.open3();
			// The report code is "7" followed by the entry's block category: category 2 gives 72. A non-numeric
			// type throws, and the catch below skips the whitelist step.
			dbAdapter.addReport(1, Integer.parseInt("7" + selectedItem.blockType), date, address);
			if(!SpamFilter.isNumberWhitelisted(address)) {
				// A result above -1 counts as an added row. The number_whitelist counter is then
				// raised by one and committed before the whitelist thread starts. Example: with
				// the counter at 4, it becomes 5.
				long result = dbAdapter.addWhitelistNumber(address, "", 0);
				SharedPreferences pres = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
				SharedPreferences.Editor edit = pres.edit();
				int lastCount = pres.getInt("number_whitelist", 0);
				if(result > -1){
					edit.putInt("number_whitelist", lastCount + 1);
					edit.commit();
					new Thread(new NumberWhitelistRunnable(SpamDiaryActivity.this)).start();
				}
			}

		}
		catch (Exception ex)
		{
			// Any failure in the report or whitelist steps is logged only if logging is enabled.
			// The restore continues with addNewNumber and the insert either way.
			if (settings.getBuildLog(false))
			{
				WidgetHelper.appendBmsLog("LOG::SpamDiaryActivity::SetNonSpamButtonClick()::" + "Exception1" + ":" + ex.getLocalizedMessage());
			}
		}
		dbAdapter.addNewNumber(address);

		ContentValues values = new ContentValues();
		values.put("address", address);
		values.put("body", body);
		values.put("date", date);
	    long threadId = SpamFilter.getThreadId(getApplicationContext(), address);
	    // thread_id is set only when a positive id is found; otherwise the provider is left to
	    // assign one.
	    if(threadId > 0) values.put("thread_id", threadId);
		Uri smsUri;
		try
		{
			// Tries the inbox URI first, then the generic SMS URI, and finally the sent URI. An
			// exception from that last insert is not caught.
			smsUri = getContentResolver().insert(Uri.parse("content://sms/inbox"), values);
		}
		catch (Exception ex)
		{
			try
			{
				smsUri = getContentResolver().insert(smsCopyUri, values);
			}
			catch (Exception ex2)
			{
				smsUri = getContentResolver().insert(Uri.parse("content://sms/sent"), values);
			}
		}

		// A null result, or a URI that ends in id 0, counts as a failed restore. In that case the
		// entry stays in SpamDiaryManager.
		if ((smsUri == null) || (smsUri.toString().equals("content://sms/inbox/0")) || (smsUri.toString().equals("content://sms/0")) || (smsUri.toString().equals("content://sms/sent/0")))
		{
			WidgetHelper.showToast(getApplicationContext(), getString(StringIds.notify_restore_sms_failed), Toast.LENGTH_LONG);
			WidgetHelper.appendBmsLog("Khoi phuc thanh cong URI: " + smsUri);
		}
		else
		{
			WidgetHelper.showToast(getApplicationContext(), getString(StringIds.notity_restore_sms_success), Toast.LENGTH_LONG);
			smsUri.toString();
			WidgetHelper.appendBmsLog("Khoi phuc khong thanh cong URI: " + smsUri);
			SpamDiaryManager.delete(selectedItem);
		}
		dbAdapter.close();
		// Paging restarts from the full count, so the next fetchPage begins again at the last 20
		// entries. The entry is removed from the adapter whether or not the insert succeeded.
		nextOffset = SpamDiaryManager.count();
		new Thread(new SpamReloadRunnable(SpamDiaryActivity.this)).start();
		adapter.remove(selectedItem);
		adapter.notifyDataSetChanged();
		
		// On API 21 and later, on builds other than getBuildBphone, a dialog with the
		// reset_default_sms_app text is shown if this app is still the default SMS app.
		// DialogOkListener handles its OK button.
		if(!settings.getBuildBphone(false) && Build.VERSION.SDK_INT > 20){
			String defaultSMSApp = Telephony.Sms.getDefaultSmsPackage(getApplicationContext());
			String app = getApplicationContext().getPackageName();
			if(app.equals(defaultSMSApp)){
				final Dialog dialog = new Dialog(SpamDiaryActivity.this, R.style.ThemeDialogCustom);
				dialog.setContentView(R.layout.alert_message_layout);
				Button bOk = (Button) dialog.findViewById(ViewIds.dialogButtonOK);
				TextView txt = (TextView) dialog.findViewById(ViewIds.text);
				txt.setText(getString(StringIds.reset_default_sms_app));
				bOk.setText("OK");
				bOk.setOnClickListener(new DialogOkListener(SpamDiaryActivity.this, dialog));
				dialog.show();
			}
		}
	}

	@Override
	protected void onPause()
	{
		PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		// Any pause resets LoginOk to 0 unless it holds 3, which only the Back key in onKeyDown
		// sets.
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
			PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			// If LoginOk is above 0, Back stores 3 so that the following onPause keeps it. For
			// example, with LoginOk at 2, Back writes 3.
			if (settings.getInt("LoginOk", 0) > 0)
				settings.putInt("LoginOk", 3);
		}
		return super.onKeyDown(keyCode, event);
	}

	public void buyButtonOnClick(View v)
	{
		// The order type is committed synchronously, so the purchase screen can read it once it
		// starts.
		WidgetHelper.purchaseSource = 6;
		SharedPreferences pres = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		pres.edit().putString("order_type", "06").commit();
		startActivity(new Intent().setClassName(getApplicationContext(), "com.braverex.license.BuyBMSActivity"));
	}

	/**
	 * Shows the clear-log confirmation, and SpamClearCallback gets the user's answer.
	 * requestClearLog calls this without the empty check that showPopupMenu makes.
	 */
	private void fetchAndConfirm()
	{
		String title = getString(StringIds.xoa_logs_scan);
		WidgetHelper.showDialogWithCallback(this, title, new SpamClearCallback(this));
	}

	public void showPopupMenu(View view)
	{
		// Refreshes the manager before counting. An empty list gives a toast instead of the
		// confirmation dialog.
		if(smsDb == null) smsDb = SpamDiaryManager.getInstance(this);
		smsDb.refresh();
		int count = SpamDiaryManager.count();

		if (0 == count)
		{
			WidgetHelper.showToast(getApplicationContext(), getString(StringIds.empty_list), Toast.LENGTH_LONG);
		}
		else
		{
			fetchAndConfirm();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// The custom popup is shown from onKeyDown. The platform Menu gets no items.
		return true;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		boolean bError = true;
		switch (requestCode)
		{
			// Restores the selected message only if this package became the default SMS app.
			// Otherwise it shows a failure toast.
			case restoreSmsRequestCode:
				if (this.getPackageName().equals(WidgetHelper.getDefaultSmsApp(getApplicationContext())))
					markNonSpam((Context)this);
				else
					Toast.makeText(getApplicationContext(), "Ph\u1ee5c h\u1ed3i tin nh\u1eafn th\u1ea5t b\u1ea1i", Toast.LENGTH_LONG).show();
				break;
			case defaultSmsRequestCode:
				// Any result other than RESULT_OK asks again to switch the default back to
				// old_default_sms_package, with the same request code. A cancel therefore brings
				// the request back until the user accepts.
				bError = (resultCode != RESULT_OK);
				if (bError)
				{
					Intent intent = new Intent(Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT);
					intent.putExtra(Telephony.Sms.Intents.EXTRA_PACKAGE_NAME, AppPrefs.getInstance(getApplicationContext()).getString("old_default_sms_package", ""));
					startActivityForResult(intent, defaultSmsRequestCode);
				}
				break;
		}
	}
}
