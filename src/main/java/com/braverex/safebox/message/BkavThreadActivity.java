/*
 * Shows the conversations held in the private message box and lets the user switch into an edit
 * mode to restore or delete selected ones. onCreate binds the views and listeners and may show a
 * prompt about the default SMS app. It then starts a LoadConversationsTask, which fills the shared
 * threads list that ThreadAdapter displays. Each onResume either hands the selected records to a
 * RestoreSmsTask, when needsRefresh is set, or reloads the list if no load is running. It also
 * registers the update receiver, which onPause unregisters. Listener, handler and task classes
 * read and replace this screen's private fields through the static accessors at the end.
 */
package com.braverex.safebox.message;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Telephony;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import unnamed.AppPrefs;
import unnamed.AppUtils;
import unnamed.CallLogSmsImportTask;
import unnamed.CallLogUtils;
import unnamed.CloseClickListener3;
import unnamed.ContactDatabase;
import unnamed.ContactTaskManager;
import unnamed.DefaultSmsClickListener;
import unnamed.DeleteConfirmClickListener2;
import unnamed.DeleteSelectedClickListener2;
import unnamed.DeleteSmsTask2;
import unnamed.DialogCancelClickListener;
import unnamed.DismissClickListener2;
import unnamed.EditToggleClickListener;
import unnamed.LoadConversationsTask;
import unnamed.SmsDao;
import unnamed.PrefStore;
import unnamed.RestoreSmsTask;
import unnamed.SmsHelper;
import unnamed.SmsRecord;
import unnamed.SmsUpdateReceiver2;
import unnamed.StringIds;
import unnamed.ThreadAdapter;
import unnamed.ThreadDeleteTask;
import unnamed.ThreadHandler;
import unnamed.ThreadItemClickListener;
import unnamed.ThreadItemLongClickListener;
import unnamed.ButtonStateHandler;
import unnamed.WidgetHelper;
import unnamed.LayoutIds5;
import unnamed.ResourceIds5;

/****************************************************
 * Class hiển thị cuộc hội thoại đã di chuyển
 * vào trong Hộp thư riêng
 ***************************************************/
public class BkavThreadActivity extends Activity {

	private SmsDao dbHelper;

	/**
	 * Backing list shared with the adapter and handed out by getThreads, so outside tasks add to
	 * it directly; records whose selected flag is set are the ones onResume restores.
	 */
	private ArrayList<SmsRecord> threads;

	/**
	 * In normal mode addEditBar is visible and bottomBar is gone; edit mode swaps the two, and
	 * onClickEdit, onBackPressed and the listeners keep them in step with editMode.
	 */
	private RelativeLayout addEditBar;
	private LinearLayout bottomBar;
	private Button restoreButton;
	private Button deleteButton;
	private Button cancelButton;

	/**
	 * Set in onCreate before any lifecycle callback can read it, so onStop and onResume may use it
	 * without a null check; replaced whenever a fresh load starts.
	 */
	private LoadConversationsTask loadTask;
	private CallLogSmsImportTask pendingTask;
	private DeleteSmsTask2 deleteTask;
	private RestoreSmsTask restoreTask;

	private ThreadAdapter adapter;

	private ListView listView;
	private Resources resources;

	private Cursor cursor;

	private Context context;
	private static ContactTaskManager contactManager;
	private ContactDatabase configManager;
	private PrefStore prefs;

	private Handler mainHandler;
	/**
	 * Passed to every RestoreSmsTask that onResume starts.
	 */
	private final Handler restoreHandler = new ButtonStateHandler(this);

	private Dialog progressDialog;
	private IntentFilter updateFilter;
	private int threadCount;

	/**
	 * -1 means no row is selected; onCreate resets it to that value.
	 */
	private int selectedPosition;
	
	int counter = 0;
	public int stateFlag;
	public int dataVersion;
	public TextView lineSeparator;
	/**
	 * Set to true outside this class; onResume clears it and then restores the selected records.
	 */
	public boolean needsRefresh = false;
	public boolean stopped;
	private RelativeLayout descriptionLayout;
	TextView descriptionView;
	private BroadcastReceiver updateReceiver;
	LinearLayout backLayout;
	public Dialog btalkDialog;
	String defaultSmsPackage;

	/**
	 * MODE_EDIT and MODE_NORMAL are the only values editMode takes in this class.
	 */
	private final int MODE_EDIT = 1;
	private final int MODE_NORMAL = 0;
	/**
	 * Request code that onActivityResult accepts; results for any other code are ignored.
	 */
	private final int REQUEST_CONTACT = 5;// add contact
	/**
	 * Same value as KeyEvent.KEYCODE_HOME.
	 */
	private final int KEYCODE_HOME = 3;

	private int editMode;

	public BkavThreadActivity() {
		// The handler is created in the constructor, so it already exists before onCreate and
		// before any task can post to it through getMainHandler.
		mainHandler = new ThreadHandler(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// The screen stays marked stopped until onResume. onResume starts a fresh load once
		// this task is cancelled or no longer RUNNING.
		stopped = true;
		loadTask.cancel(true);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		needsRefresh = false;
		setContentView(LayoutIds5.message_private_layout);		
		WidgetHelper.isGpsEnabled(BkavThreadActivity.this);
		resources = getResources();
		prefs = PrefStore.getInstance(this);
		contactManager = ContactTaskManager.getInstance(BkavThreadActivity.this);
		configManager = ContactDatabase.getInstance(BkavThreadActivity.this);

		dbHelper = SmsDao.getInstance(this);
		context = this;
		editMode = MODE_NORMAL;
		selectedPosition = -1;

		// Anh xa va khoi tao cac view su dung cho thanh cong cu
		addEditBar = (RelativeLayout) findViewById(ResourceIds5.button_bar_add_edit);
		bottomBar = (LinearLayout) findViewById(ResourceIds5.bottom_button_bar);

		addEditBar.setVisibility(View.VISIBLE);
		bottomBar.setVisibility(View.GONE);

		lineSeparator = (TextView) findViewById(ResourceIds5.message_line_sep);
		backLayout = (LinearLayout) findViewById(ResourceIds5.back_multi_log);
		backLayout.setOnClickListener(new CloseClickListener3(this));
		
		// This block runs only on a build where the Bphone flag is false. On API 21 and above it
		// saves the current default SMS package under "default_sms"; below 21 the field holds the
		// literal text "null" and nothing is saved.
		if (AppPrefs.getInstance(context).getBuildBphone(false) == false) {
			int sdkVersion = Build.VERSION.SDK_INT;
			if (sdkVersion >= 21) {
				defaultSmsPackage = Telephony.Sms.getDefaultSmsPackage(context);
			    prefs.putString("default_sms",defaultSmsPackage);
			} else {
			    defaultSmsPackage = "null";
			}	
			if (sdkVersion >= 21) {
				// The prompt appears only if btalk is missing or is not the default SMS app, and
				// only while BSB_SHOW_INSTALL_BTALK is unset or true.
				if (!AppUtils.isPackageInstalled("bkav.android.btalk",context)
						|| !"bkav.android.btalk".equals(AppUtils.getDefaultSmsPackage(context))) {
					boolean showInstall = prefs.getBoolean("BSB_SHOW_INSTALL_BTALK",
							true);				
					if (showInstall) {
						View contentView = View.inflate(context,
								LayoutIds5.dialog_prompt_usage_access, null);				 
						TextView contentTitle = (TextView) contentView
								.findViewById(ResourceIds5.dialog_info_title);
						TextView contentMessage = (TextView) contentView
								.findViewById(ResourceIds5.dialog_info_message);
						Button btnAccept = (Button) contentView
								.findViewById(ResourceIds5.dialog_info_btnok);
						Button btnCancel = (Button) contentView
								.findViewById(ResourceIds5.dialog_info_btn_cancle);				 
						contentTitle.setText(getResources().getString(
								StringIds.message_title));
						contentMessage.setText(getResources().getString(
								StringIds.message_install_btalk));
						btalkDialog = new Dialog(context);
						btalkDialog.getWindow().getDecorView()
								.setBackgroundResource(android.R.color.transparent);
						btalkDialog.setContentView(contentView);
						// The dialog takes 13/14 of the screen width; with a 1080 px screen, 1080
						// * 13 = 14040 and 14040 / 14 = 1002 px, since integer division drops the
						// fraction. Multiplying first keeps that precision.
						int screenWidth = getResources().getDisplayMetrics().widthPixels;
						btalkDialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
						btalkDialog
								.getWindow()
								.setLayout(
										screenWidth * 13 / 14,
										LayoutParams.WRAP_CONTENT);
						// Back and outside taps cannot close the dialog, so the user must press
						// one of its two buttons; onDestroy dismisses it if it is still showing.
						btalkDialog.setCancelable(false);
						btalkDialog.show();
						btnAccept
								.setOnClickListener(new DefaultSmsClickListener(
										this));
						btnCancel.setOnClickListener(new DialogCancelClickListener(
								this));
					}
				}
			} 
		}
		// Anh xa descriptionView
		descriptionLayout = (RelativeLayout) findViewById(ResourceIds5.layout_description);
		descriptionView = (TextView) findViewById(ResourceIds5.description_tv);
		descriptionView.setText(Html.fromHtml(getString(StringIds.message_description)));

		// view danh sach cuoc hoi thoai
		threads = new ArrayList<SmsRecord>();
		dbHelper = SmsDao.getInstance(this);
		// The adapter holds the same threads list object, so later changes to it appear after
		// notifyDataSetChanged.
		adapter = new ThreadAdapter(BkavThreadActivity.this, this, threads, (byte) 0);
		listView = (ListView) findViewById(ResourceIds5.message_listview);
		listView.setAdapter(adapter);
		// Auto-scrolling is turned off so the list keeps its position when rows are added.
		listView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_DISABLED);
		listView.setOnItemClickListener(new ThreadItemClickListener(this));
		listView.setOnItemLongClickListener(new ThreadItemLongClickListener(this));

		restoreButton = (Button) findViewById(ResourceIds5.btn_restore);
		restoreButton.setOnClickListener(new DeleteSelectedClickListener2(this));

		deleteButton = (Button) findViewById(ResourceIds5.btn_delete);
		deleteButton.setOnClickListener(new DeleteConfirmClickListener2(this));

		cancelButton = (Button) findViewById(ResourceIds5.btn_cancel);
		cancelButton.setOnClickListener(new EditToggleClickListener(this));
		
        updateFilter = new IntentFilter();
        // The highest possible priority puts this receiver early in delivery order if the
        // broadcast is sent as an ordered one.
        updateFilter.setPriority(Integer.MAX_VALUE);        
        updateFilter.addAction("bkav.bpb.main.update.sms");
        // Only created here; onResume registers it and onPause unregisters it.
        updateReceiver = new SmsUpdateReceiver2(this);   

		loadTask = new LoadConversationsTask(this, this);
		// onResume runs right after this, and it starts a second load only if this one has already
		// finished or was cancelled.
		loadTask.execute(new Void[] { null, null, null });
	}

	// ham listener su kien khi click vao button them
	public void onClickAdd(View view) {
		Intent actAddSms = new Intent(context, BkavThreadImportActivity.class);
		startActivity(actAddSms);
	}

	// ham listener su kien khi click vao button edit
	public void onClickEdit(View view) {
		// Toggles between the two modes. Each time edit mode is entered, both action buttons get
		// their labels and start disabled.
		if (editMode == MODE_NORMAL) {
			// set mode la edit
			editMode = MODE_EDIT;
			addEditBar.setVisibility(View.GONE);
			bottomBar.setVisibility(View.VISIBLE);

			// thiet lap chuc nang cho nut sao luu
			restoreButton.setText(resources.getString(StringIds.button_restore));
			restoreButton.setEnabled(false);
			// thiet lap chuc nang cho nut xoa
			deleteButton.setText(resources.getString(StringIds.button_delete));
			deleteButton.setEnabled(false);
		} else {
			// set mode la normal
			editMode = MODE_NORMAL;
			addEditBar.setVisibility(View.VISIBLE);
			bottomBar.setVisibility(View.GONE);
		}

		// Rows are redrawn so they match the new mode.
		adapter.notifyDataSetChanged();
	}

	// ham listener su kien khi click vao button help
	public void onClickHelp(View view) {
		View contentView = View.inflate(context, LayoutIds5.help_dialog, null);

		TextView contentTitle = (TextView) contentView
				.findViewById(ResourceIds5.help_dialog_title);
		TextView contentMessage = (TextView) contentView
				.findViewById(ResourceIds5.help_dialog_message);
		Button btnCancel = (Button) contentView
				.findViewById(ResourceIds5.help_dialog_cancle);

		contentTitle.setText(getString(StringIds.message_private_title));
		contentMessage.setText(Html.fromHtml(getString(StringIds.help_message)));

		// A new dialog is built on every tap and closed only through the cancel button's listener.
		final Dialog dialog = new Dialog(context);

		dialog.getWindow().getDecorView()
				.setBackgroundResource(android.R.color.transparent);
		dialog.setContentView(contentView);
		dialog.show();

		btnCancel.setOnClickListener(new DismissClickListener2(this, dialog));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result for REQUEST_CONTACT is handled. A null or empty "number" extra,
		// or a "count" of zero or less, shows the contact_exist toast and stops.
		if ((resultCode == RESULT_OK) && (requestCode == REQUEST_CONTACT)) {
			ArrayList<String> newContacts = null;
			String number2 = data.getStringExtra("number");
			int selectCount = data.getIntExtra("count", 0);
			if (number2 == null || number2.equals("") || selectCount <= 0) {
				Toast.makeText(context, getString(StringIds.contact_exist),
						Toast.LENGTH_LONG).show();
				return;
			}
			newContacts = new ArrayList<String>();
			newContacts.add(number2);
			if (newContacts.size() > 0) {
				// The contact deletion starts before the check below, so it runs whether or not
				// the dialog is shown.
				contactManager.startContactDeletion(context, newContacts);

				// The loop stops at the first number that has a call log entry or SMS, and the
				// dialog is shown only if one such number was found.
				boolean hasLinkedCallLog = false;
				for (int i = 0; i < newContacts.size(); i++) {
					String number = newContacts.get(i);
					if (CallLogUtils.hasCallLog(context, number)
							|| SmsHelper.hasAddress(context, number)) {
						hasLinkedCallLog = true;
						break;
					}
				}
				if (hasLinkedCallLog) {
					showAddedContactsDialog(newContacts);
				}
			} else {
				Toast.makeText(context, getString(StringIds.contact_exist),
						Toast.LENGTH_LONG).show();
				contactManager.confirmExistingContacts(context, newContacts);
			}
		}
	}

	private void showAddedContactsDialog(ArrayList<String> contacts) {
		// For a single number the first template is used. For several, they are joined with ", "
		// and the trailing separator is cut: ["111", "222"] gives "111, 222, ", then "111, 222".
		String text = String.format(
				getString(StringIds.contact_dialog_contact_added_descript),
				contacts.get(0));

		if (contacts.size() > 1) {
			String numbers = "";
			for (String number : contacts) {
				numbers += number + ", ";
			}

			numbers = numbers.substring(0, numbers.lastIndexOf(", "));

			text = String.format(
					getString(StringIds.contact_dialog_contact_added_descript2),
					numbers);
		}

		// The ThreadDeleteTask is passed as the dialog's callback rather than run here.
		ThreadDeleteTask task = new ThreadDeleteTask(this, contacts);
		WidgetHelper.showDialogWithCallback(this, text, task);
	}

	@Override
	protected void onResume() {
		super.onResume();
		stopped = false;
		// a restore reloads the list itself when it ends
		boolean restoring = false;
		if (needsRefresh) {
			needsRefresh = false;

			// Restore the selected conversations
			boolean isCapableAndDefault = AppPrefs.getInstance(context)
					.getBuildBphone(false)
					|| Build.VERSION.SDK_INT < 21
					|| context.getPackageName().equals(
							AppUtils.getDefaultSmsPackage(context));

			if (isCapableAndDefault) {
				int size = threads.size();
				// With an empty list the receiver is registered and the method returns early, so
				// no reload is started on this path.
				if (size <= 0) {
					registerReceiver(updateReceiver, updateFilter);
					return;
				}

				ArrayList<SmsRecord> records = new ArrayList<SmsRecord>();
				for (int i = 0; i < size; i++) {
					SmsRecord record = threads.get(i);
					if (record.selected) {
						records.add(record);
					}
				}

				if (records.size() > 0) {
					// Selected rows leave the list before the task starts, so they vanish from the
					// screen at once.
					threads.removeAll(records);
					adapter.notifyDataSetChanged();

					restoreTask = new RestoreSmsTask(this, context, records,
							restoreHandler);
					restoreTask.execute(new Void[] { null, null, null });
					restoring = true;
				}
			}
		}

        // Registered on every path through onResume, including the early return above, which keeps
        // it paired with the unregister in onPause.
        registerReceiver(updateReceiver, updateFilter);

		if (loadTask != null && !restoring) {
			// A load that is still RUNNING and not cancelled is left alone, so this path never
			// starts a second concurrent load. Otherwise the list is cleared first so old rows do
			// not sit beside reloaded ones.
			if (loadTask.getStatus() != AsyncTask.Status.RUNNING || loadTask.isCancelled()) {
				threads.clear();
				adapter.notifyDataSetChanged();

				loadTask = new LoadConversationsTask(this, this);
				loadTask.execute(new Void[] { null, null, null });
			}
		}
	}

	@Override
	public void onBackPressed() {
		// finish is called and the status is set before the edit-mode reset; super.onBackPressed
		// then runs its own default handling.
		finish();
		AppUtils.setStatus(1);
		if (editMode == MODE_EDIT) {
			// set mode la normal
			editMode = MODE_NORMAL;
			addEditBar.setVisibility(View.VISIBLE);
			bottomBar.setVisibility(View.GONE);

			adapter.notifyDataSetChanged();
		}
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		// Any dialog still showing is dismissed before the activity is destroyed, because a dialog
		// left showing past destroy leaks its window.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if (btalkDialog != null && btalkDialog.isShowing()) {
			btalkDialog.dismiss();
		}

		super.onDestroy();
	}

	@Override
	protected void onPause() {
        // Every onResume registers this receiver, so this call always has a matching registration.
        unregisterReceiver(updateReceiver);
        super.onPause();	
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The Home key opens the launcher through an ACTION_MAIN intent with CATEGORY_HOME and
		// then closes this screen; the key is still passed to super.
		if (keyCode == KEYCODE_HOME) {
			Intent i = new Intent(Intent.ACTION_MAIN);
			i.addCategory(Intent.CATEGORY_HOME);
			startActivity(i);
			finish();
		}

		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * These static accessors let outside classes read and replace private fields; each setter
	 * returns the value it stored.
	 */
	public static int setSelectedPosition(BkavThreadActivity a, int b) {
		a.selectedPosition = b;
		return b;
	}
	/**
	 * The static field is set in onCreate and is shared across instances, so it is null until the
	 * first onCreate.
	 */
	public static ContactTaskManager getContactManager() {
		return contactManager;
	}
	public static CallLogSmsImportTask setPendingTask(BkavThreadActivity a, CallLogSmsImportTask b) {
		a.pendingTask = b;
		return b;
	}
	public static Dialog setProgressDialog(BkavThreadActivity a, Dialog b) {
		a.progressDialog = b;
		return b;
	}
	public static Resources setResources(BkavThreadActivity a, Resources b) {
		a.resources = b;
		return b;
	}
	public static Cursor setCursor(BkavThreadActivity a, Cursor b) {
		a.cursor = b;
		return b;
	}
	public static DeleteSmsTask2 setDeleteTask(BkavThreadActivity a, DeleteSmsTask2 b) {
		a.deleteTask = b;
		return b;
	}
	public static LoadConversationsTask setLoadTask(BkavThreadActivity a, LoadConversationsTask b) {
		a.loadTask = b;
		return b;
	}
	public static RestoreSmsTask setRestoreTask(BkavThreadActivity a, RestoreSmsTask b) {
		a.restoreTask = b;
		return b;
	}
	/**
	 * Returns the live list the adapter shows, not a copy.
	 */
	public static ArrayList getThreads(BkavThreadActivity a) {
		return a.threads;
	}
	public static int setEditMode(BkavThreadActivity a, int b) {
		a.editMode = b;
		return b;
	}
	public static ThreadAdapter getAdapter(BkavThreadActivity a) {
		return a.adapter;
	}
	public static int setThreadCount(BkavThreadActivity a, int b) {
		a.threadCount = b;
		return b;
	}
	public static LoadConversationsTask getLoadTask(BkavThreadActivity a) {
		return a.loadTask;
	}
	public static Context getContext(BkavThreadActivity a) {
		return a.context;
	}
	public static Button getRestoreButton(BkavThreadActivity a) {
		return a.restoreButton;
	}
	public static Button getDeleteButton(BkavThreadActivity a) {
		return a.deleteButton;
	}
	public static int getEditMode(BkavThreadActivity a) {
		return a.editMode;
	}
	public static SmsDao getDbHelper(BkavThreadActivity a) {
		return a.dbHelper;
	}
	public static ContactDatabase getConfigManager(BkavThreadActivity a) {
		return a.configManager;
	}
	public static Handler getRestoreHandler(BkavThreadActivity a) {
		return a.restoreHandler;
	}
	public static RestoreSmsTask getRestoreTask(BkavThreadActivity a) {
		return a.restoreTask;
	}
	public static DeleteSmsTask2 getDeleteTask(BkavThreadActivity a) {
		return a.deleteTask;
	}
	public static RelativeLayout getAddEditBar(BkavThreadActivity a) {
		return a.addEditBar;
	}
	public static LinearLayout getBottomBar(BkavThreadActivity a) {
		return a.bottomBar;
	}
	public static Handler getMainHandler(BkavThreadActivity a) {
		return a.mainHandler;
	}
	public static CallLogSmsImportTask getPendingTask(BkavThreadActivity a) {
		return a.pendingTask;
	}
	public static Cursor getCursor(BkavThreadActivity a) {
		return a.cursor;
	}
	public static int getThreadCount(BkavThreadActivity a) {
		return a.threadCount;
	}
	public static RelativeLayout getDescriptionLayout(BkavThreadActivity a) {
		return a.descriptionLayout;
	}
	public static ListView getListView(BkavThreadActivity a) {
		return a.listView;
	}
	public static int getSelectedPosition(BkavThreadActivity a) {
		return a.selectedPosition;
	}
	public static Dialog getProgressDialog(BkavThreadActivity a) {
		return a.progressDialog;
	}
}
