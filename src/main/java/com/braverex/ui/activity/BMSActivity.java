/*
 * Runs the app's main screen, a stack of collapsible panels for scan, spam, private, clean,
 * backup, license, privacy, settings, language and anti-theft. In each panel, tapping the title
 * toggles it and a close button hides it, through listener objects that get this activity and
 * reach its public fields. onCreate seeds first-run preferences, binds every view and records
 * device facts. onResume then re-sets the panel texts, sends the user to a welcome, phone-number,
 * login or account screen from stored flags, attaches the panel fragments once an account exists,
 * and runs the one-shot start-up prompts. The AppPrefs singleton holds most state between these
 * steps, and the static flags carry some of it across instances and lifecycle calls.
 */
package com.braverex.ui.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.provider.Telephony;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.braverex.core.AutoProtect;
import com.braverex.core.BkavApplication;
import com.braverex.core.NetworkTimerProcesser;
import com.braverex.mobile.bms.batman.operating.StopScreamActivity;
import com.braverex.setup.Account;
import com.braverex.setup.GetPhoneNumber;
import com.braverex.setup.LoginActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.AppUtils;
import unnamed.PrivateContentFragment;
import unnamed.TrustedPhoneFragment;
import unnamed.SecurityNotifyDialog;
import unnamed.ClearDatabasesTask;
import unnamed.HideLayoutClickListener;
import unnamed.ShowInfoDialogClickListener;
import unnamed.PrivateFragmentToggleListener;
import unnamed.HidePrivateViewClickListener;
import unnamed.ShowHelpDialogClickListener;
import unnamed.PrivateContentToggleListener;
import unnamed.HidePrivateContentClickListener;
import unnamed.CleanToggleListener;
import unnamed.HideCleanViewClickListener;
import unnamed.BackupToggleListener;
import unnamed.SafeBoxMigrationTask;
import unnamed.HideBackupViewClickListener;
import unnamed.ShowBackupHelpClickListener;
import unnamed.PrivacyToggleListener;
import unnamed.HidePrivacyViewClickListener;
import unnamed.LicenseToggleListener;
import unnamed.HideLicenseViewClickListener;
import unnamed.SettingToggleListener;
import unnamed.HideSettingViewClickListener;
import unnamed.ToggleSecondaryViewListener;
import unnamed.FirewallTabListener;
import unnamed.DefaultSmsClickListener3;
import unnamed.AccessTabListener;
import unnamed.MainTabListener;
import unnamed.HideSecondaryViewClickListener;
import unnamed.RateAppClickListener;
import unnamed.DelayedInitThread;
import unnamed.InvitationNotifyRunnable;
import unnamed.ServiceReadyDelayRunnable;
import unnamed.AppReadyDelayRunnable;
import unnamed.OttStatusReportRunnable;
import unnamed.EmptyDialogClickListener2;
import unnamed.SyncAccountRunnable;
import unnamed.RateDialogListener;
import unnamed.LocationSettingsClickListener;
import unnamed.ServerRequestThread;
import unnamed.PhoneNumberLaterListener;
import unnamed.ActivityInitThread;
import unnamed.ConfigRestoreThread;
import unnamed.ScanPanelToggleListener;
import unnamed.ScanPanelHideListener;
import unnamed.SpamPanelToggleListener;
import unnamed.AntiTheftPanelController;
import unnamed.DownloadApkTask;
import unnamed.BmsActivityHandler;
import unnamed.WidgetHelper;
import unnamed.PermissionUtils;
import unnamed.DatabaseAdapter;
import unnamed.AppPrefs;
import unnamed.AlertDialogCustom;
import unnamed.BlockTimeFragment;
import unnamed.SpamFragment;
import unnamed.AccessibilityPreferences;
import unnamed.ScanFragment;
import unnamed.BackupFragment;
import unnamed.RestoreState;
import unnamed.CleanerFragment;
import unnamed.AppPrefs3;
import unnamed.SizeFormatter;
import unnamed.AdBannerLoader;
import unnamed.SpamFilterHelper;
import unnamed.LicenseFragment;
import unnamed.AdClickListener;
import unnamed.PrivacyFragment;
import com.braverex.mobile.bms.batman.R;

public class BMSActivity extends AppCompatActivity	{
	/**
	 * Static, so it outlives any one activity instance; onCreate reads only the value 1, which
	 * makes the language panel visible.
	 */
	public static int sessionState = 0;
	/**
	 * When false, onResume's start-up checks first need a network connection, and without one they
	 * skip the remaining prompts.
	 */
	public static boolean notificationsEnabled = true;
	/**
	 * Written by onStop from the top running task and read by onStart, which collapses all panels
	 * when the user returns from another app.
	 */
	public static boolean appInBackground = false;
	/**
	 * Read only through getCachedString; nothing in this class assigns it after the empty initial
	 * value.
	 */
	private static String cachedString = "";

	TextView cleanSubtitle;
	public CleanerFragment cleanFragment;
	ImageButton cleanCloseButton;
	public RelativeLayout licenseLayout;
	TextView licenseTitle;
	TextView licenseSubtitle;
	public LicenseFragment licenseFragment;
	ImageButton licenseCloseButton;
	public RelativeLayout settingLayout;
	TextView settingTitle;
	TextView settingSubtitle;
	public TrustedPhoneFragment settingFragment;
	ImageButton settingCloseButton;
	public RelativeLayout scanLayout;
	public RelativeLayout spamLayout;
	TextView spamTitle;
	public TextView spamTitleTwo;
	public TextView headerTitle;
	public SpamFilterHelper spamFilterHelper;
	ImageButton spamAddButton;
	ImageButton spamEditButton;
	ImageButton spamDeleteButton;
	public ImageButton spamCloseButton;
	public RelativeLayout privacyLayout;
	TextView privacyTitle;
	TextView privacySubtitle;
	public RelativeLayout backupLayout;
	public PrivacyFragment privacyFragment;
	ImageButton privacyCloseButton;
	TextView helpTitle;
	RelativeLayout helpLayout;
	public RelativeLayout privateLayout;
	TextView privateTitle;
	TextView privateSubtitle;
	public PrivateContentFragment securityPanel;
	ImageButton privateCloseButton;
	TextView activeStatusText;
	TextView activeStatusDetail;
	TextView activeStatusNote;

	/**
	 * The AppPrefs singleton, fetched first thing in onCreate; every later lifecycle method
	 * dereferences it, so it must be set before anything else runs.
	 */
	public AppPrefs preferences;
	/**
	 * Set to this in onCreate and passed to AccessibilityPreferences while seeding first-run
	 * values.
	 */
	public Context currentActivity;

	// Drawer
	private RelativeLayout languageLayout;
	private TextView languageSubtitle;
	private TextView languageTitle;
	private TextView languageNote;

	// Panel
	TextView cleanTitle;
	TextView cleanSubtitleTop;
	public ScanFragment scanFragment;
	ImageButton backupCloseButton;
	public RelativeLayout scanPanelLayout;
	TextView scanTitle;
	TextView scanSubtitle;
	public BackupFragment backupFragment;
	ImageButton backupButton;
	ImageButton restoreButton;
	public RelativeLayout spamPanelLayout;
	TextView spamPanelTitle;
	TextView spamPanelSubtitle;
	public SpamFragment spamFragment;
	ImageButton spamPanelButtonOne;
	ImageButton spamPanelButtonTwo;
	public RelativeLayout privatePanelLayout;
	TextView privatePanelTitle;
	TextView privatePanelSubtitle;
	ImageButton privatePanelButtonOne;
	ImageButton privatePanelButtonTwo;
	/**
	 * Built once in onCreate. onResume and onBackPressed read its infoText and antiTheftFragment
	 * fields without setting them.
	 */
	public AntiTheftPanelController helpDialogHolder = null;
	public BlockTimeFragment privateFragment;
	public RelativeLayout cleanLayout;
	RelativeLayout backupPanelLayout;
	TextView backupPanelTitle;
	/**
	 * Built at field initialisation, before onCreate, so its constructor gets an activity with no
	 * views bound yet.
	 */
	public BmsActivityHandler lifecycleHelper = new BmsActivityHandler(this);
	/**
	 * Kept in a field so that onStop can dismiss the GPS prompt if it is still showing.
	 */
	AlertDialog gpsDialog = null;

	/**
	 * Attached to the promo title in onCreate.
	 */
	private View.OnClickListener promoClickListener =  new RateAppClickListener(this);

	/**
	 * Static so that outside listeners holding the activity can open it; the confirm button's
	 * action is handled by PhoneNumberLaterListener.
	 */
	public static void showLicenseDialog(BMSActivity activity) {
		AlertDialogCustom licenseDialog = new AlertDialogCustom(activity, activity.getString(R.string.li_enter_key), (byte)0);
		licenseDialog.setButtons(activity.getString(R.string.call_bkav),
				activity.getString(R.string.sent_later));
		licenseDialog.confirmListener = new PhoneNumberLaterListener(activity);
		licenseDialog.show();
	}

	/**
	 * Static entry point that lets other classes reach the private startHelpActivity.
	 */
	public static void showHelpFromActivity(BMSActivity activity, String title, String contentText) {
		activity.startHelpActivity(title, contentText);
	}

	/**
	 * Opens HelpActivity with the title and body under the two bms.main.help keys, which
	 * HelpActivity is expected to read.
	 */
	private void startHelpActivity(String title, String contentText) {
		Intent helpIntent = new Intent(this, HelpActivity.class);
		helpIntent.putExtra("bms.main.help_content", contentText);
		helpIntent.putExtra("bms.main.help_title", title);
		// The start goes through the application context, which is not an activity, so Android
		// requires FLAG_ACTIVITY_NEW_TASK here.
		helpIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		getApplicationContext().startActivity(helpIntent);
	}

	/**
	 * Shows a rating dialog whose message places WidgetHelper.cachedImei between two localised
	 * strings, then also posts an ongoing notification that leads to the same place.
	 */
	public static void showRateDialog(BMSActivity activity) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(activity.getString(R.string.general_notification));
		builder.setMessage(activity.getString(R.string.rate_me_for_your_device) + 
				WidgetHelper.cachedImei +
				activity.getString(R.string.rate_me));;
		RateDialogListener listener = new RateDialogListener(activity);
		builder.setPositiveButton(activity.getString(R.string.ok), listener);
		builder.setNegativeButton(activity.getString(R.string.notify_close), null);
		builder.setIcon(android.R.drawable.ic_dialog_alert);
		builder.show();

		// Notification
		Notification notification = new Notification();
		RemoteViews contentView;
		// Picks one of two notification layouts by API level: level 14 and up gets
		// custom_notification_rate.
		if (Build.VERSION.SDK_INT > 13) {
			contentView = new RemoteViews(activity.getPackageName(), R.layout.custom_notification_rate);
		} else {
			contentView = new RemoteViews(activity.getPackageName(), R.layout.custom_notification_rate_2);
		}
		contentView.setImageViewResource(R.id.imageViewNotifyBKAV, R.drawable.notify_icon_message_bkav_blue);
		contentView.setTextViewText(R.id.textViewNotifyContent, activity.getString(R.string.recommended_app));
		contentView.setTextViewText(R.id.textNotifyDate, activity.getString(R.string.general_notification));
		notification.contentView = contentView;

		// Tapping the notification sends an ACTION_VIEW for the store details page of this app's
		// own package name.
		Intent notificationIntent = new Intent(android.content.Intent.ACTION_VIEW);
		notificationIntent.setData((Uri.parse("market://details?id=" + 
				activity.getPackageName())));
		notification.contentIntent = PendingIntent.getActivity(
				activity.getApplicationContext(), 0, 
				notificationIntent, 0);
		notification.icon = R.drawable.notification_icon;
		// FLAG_ONGOING_EVENT keeps the user from swiping the notification away.
		notification.flags = Notification.FLAG_ONGOING_EVENT;
		// The priority field only exists from API 16, so older devices keep the default.
		if (Build.VERSION.SDK_INT >= 16) {
			notification.priority = Notification.PRIORITY_MIN;
		}
		NotificationManager notificationMgr = (NotificationManager) activity.getSystemService(
				Context.NOTIFICATION_SERVICE);
		// Posting under a fixed id replaces any earlier rating notification instead of adding
		// another.
		notificationMgr.notify(1411, notification);
	}

	public static String getCachedString() {
		return cachedString;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		currentActivity = this;

		// Initialize application preferences
		preferences = AppPrefs.getInstance(getApplicationContext());
		// Permissions are only checked once a phone number has been stored, so the first launch
		// skips this step.
		if (preferences.getString("HavePhoneNumber", "").length() > 0) {
			PermissionUtils.ensurePermissions(this, 0);
		}

		// Runs on its own thread, alongside the rest of onCreate.
		new Thread(new ClearDatabasesTask(this)).start();

		// Initialize layout
		setContentView(R.layout.bms_activity_main);

		// Kiem tra key bản quyền
		if (preferences.getBoolean("full_active", false)) {
			// Each onCreate with full_active set forces the active flag on and the expired flag
			// off, whatever they held before.
			preferences.putBoolean("active", true);
			preferences.putBoolean("experied", false);
		}

		// Set Language for first install
		if (preferences.getInt("FirstRun", -1) == -1) {
			WidgetHelper.updateLanguagePref(getApplicationContext());
		} else {
			if (preferences.getBoolean("enablesafeweb", true)) {
				preferences.putBoolean("enablesafeweb", true);
			}
			// A missing date_end gets now plus 2592000000 ms, which is 30 days; for example, a now
			// of 1000000000000 gives 1002592000000.
			if (preferences.getLong("date_end", -1) == -1) {
				long timeNow = Calendar.getInstance().getTimeInMillis();
				long timeEnd = timeNow + 2592000000L;
				preferences.putLong("date_end", timeEnd);
			}
			// copyDatabaseResource writes 1 to changedatalocation after a successful copy, which
			// keeps this thread from starting again.
			if (preferences.getInt("changedatalocation", -1) == -1) {
				Thread thread = new ActivityInitThread(this);
				thread.start();
			}
		}		

		// Stores the device API level and model in WidgetHelper statics for code elsewhere to
		// read.
		WidgetHelper.attemptCount = Build.VERSION.SDK_INT;
		WidgetHelper.pendingMessage = Build.MODEL;
		// First-run seeding. The language update at the top also ran this time, because FirstRun
		// was still -1; setting FirstRun to 1 here sends later launches to the else branch above.
		if (preferences.getInt("FirstRun", -1) == -1) {
			// Default value
			long timeNow = Calendar.getInstance().getTimeInMillis();
			// Same 30-day window as the upgrade path, measured from the first launch.
			long timeEnd = timeNow + 2592000000L;
			preferences.putLong("date_end", timeEnd);
			preferences.putInt("FirstRun", 1);
			preferences.putString("textview_daily_hour", getString(R.string.default_alert_value));
			preferences.putString("textview_weekly_day", getString(R.string.tv_sunday));
			preferences.putString("textview_weekly_hour", getString(R.string.default_alert_value));
			Date currentTime = new Date();
			preferences.putString("Last time update", WidgetHelper.formatDate(currentTime));
			preferences.putLong("START_INSTALL_DATE_MILISECOND", System.currentTimeMillis());
			// The reminder is turned on only if the stored number is longer than the country code.
			// A 3-character number with a 3-character code gives 3 <= 3, so the reminder is off.
			if (preferences.getString("HavePhoneNumber", "").length() <= preferences.getString("countrycode", "").length()) {
				preferences.putBoolean("REMIND_TRUSTED_PHONE", false);
				// Number does not exists
			} else {
				preferences.putBoolean("REMIND_TRUSTED_PHONE", true);
			}
			// block from contact
			AccessibilityPreferences.getInstance(currentActivity).putBoolean("except_block_contact", true);

			preferences.putBoolean("experied", false);
			AccessibilityPreferences.getInstance(currentActivity).putInt("blukc", 0);
			preferences.putBoolean("enablesafeweb", true);

			// Time Block
			AccessibilityPreferences.getInstance(currentActivity).putInt("timeblukc", 0);
			AccessibilityPreferences.getInstance(currentActivity).putInt("number_contentlist", 0);

			// Load context config
			Thread restoreConfigThread = new ConfigRestoreThread(this);
			restoreConfigThread.start();
		}

		// Each panel block binds a container, its title and subtitle, and its buttons. The
		// listeners reach these through the activity fields, so every field must be assigned
		// before the first click. Some views are looked up by numeric id rather than through R.id.
		backupLayout = (RelativeLayout) findViewById(2131690563);
		cleanTitle		= (TextView) 		findViewById(R.id.textViewCleanPanel);
		cleanSubtitleTop = (TextView) findViewById(R.id.textViewCleanPanelSub);
		backupCloseButton = (ImageButton)	findViewById(R.id.imageButtonCleanClosePanel);
		cleanTitle.setOnClickListener(new ScanPanelToggleListener(this));
		backupCloseButton.setOnClickListener(new ScanPanelHideListener(this));

		spamPanelLayout = (RelativeLayout) findViewById(2131690581);
		spamPanelTitle	= (TextView) findViewById(R.id.textViewSpamPanel);
		spamPanelSubtitle	= (TextView) findViewById(R.id.textViewSpamPanelSub);
		spamPanelButtonOne	= (ImageButton) findViewById(R.id.imageButtonSpamPanelButtonOne);
		spamPanelButtonTwo	= (ImageButton) findViewById(R.id.imageButtonSpamPanelButtonTwo);
		spamPanelTitle.setOnClickListener(new SpamPanelToggleListener(this));
		spamPanelButtonOne.setOnClickListener(new HideLayoutClickListener(this));
		spamPanelButtonTwo.setOnClickListener(new ShowInfoDialogClickListener(this));

		privatePanelLayout = (RelativeLayout) findViewById(2131690545);
		privatePanelTitle		= (TextView)	findViewById(R.id.textViewPrivatePanelText);
		privatePanelSubtitle	= (TextView) 	findViewById(R.id.textViewPrivatePanelSub);
		privatePanelButtonOne 	= (ImageButton) findViewById(R.id.imageButtonPrivatePanelButton1);
		privatePanelButtonTwo 	= (ImageButton) findViewById(R.id.imageButtonPrivatePanelButton2);
		privatePanelTitle.setOnClickListener(new PrivateFragmentToggleListener(this));
		privatePanelButtonOne.setOnClickListener(new HidePrivateViewClickListener(this));
		privatePanelButtonTwo.setOnClickListener(new ShowHelpDialogClickListener(this));

		backupPanelLayout = (RelativeLayout) findViewById(R.id.clean_panel_layout);
		cleanLayout = (RelativeLayout) findViewById(R.id.relative_layout_clean);
		backupPanelTitle = (TextView) findViewById(2131690496);
		cleanSubtitle = (TextView) findViewById(R.id.textViewCleanSub);
		cleanCloseButton		= (ImageButton)	findViewById(2131690501);
		backupPanelTitle.setOnClickListener(new CleanToggleListener(this));
		cleanCloseButton.setOnClickListener(new HideCleanViewClickListener(this));

		scanPanelLayout = (RelativeLayout) findViewById(R.id.scan_panel_layout);
		scanTitle		= (TextView)  findViewById(R.id.textViewScanPanel);
		scanSubtitle	= (TextView)  findViewById(R.id.textViewScanPanelSub);
		backupButton	= (ImageButton)	findViewById(R.id.imageButtonScanPanelScan);
		restoreButton	= (ImageButton)	findViewById(R.id.imageButtonScanPanelSchedule);
		scanTitle.setOnClickListener(new BackupToggleListener(this));
		backupButton.setOnClickListener(new HideBackupViewClickListener(this));
		restoreButton.setOnClickListener(new ShowBackupHelpClickListener(this));

		licenseLayout = (RelativeLayout) findViewById(R.id.license_panel_layout);
		licenseTitle	= (TextView)	findViewById(R.id.textViewLicensePanelText);
		licenseSubtitle	= (TextView) 	findViewById(R.id.textViewLicensePanelSub);
		licenseCloseButton	= (ImageButton)		findViewById(R.id.imageButtonClosePanelButton2);
		licenseTitle.setOnClickListener(new LicenseToggleListener(this));
		licenseCloseButton.setOnClickListener(new HideLicenseViewClickListener(this));

		// The null check keeps any existing controller instead of replacing it.
		if (helpDialogHolder == null)
			helpDialogHolder = new AntiTheftPanelController(this, (byte) 0);

		privacyLayout = (RelativeLayout) findViewById(R.id.privacy_panel_layout);
		privacyTitle	= (TextView)	findViewById(R.id.textViewPrivacyPanelText);
		privacySubtitle	= (TextView) 	findViewById(R.id.textViewPrivacyPanelSub);
		privacyCloseButton	= (ImageButton)	findViewById(R.id.imageButtonPrivacyClosePanel);
		privacyTitle.setOnClickListener(new PrivacyToggleListener(this));
		privacyCloseButton.setOnClickListener(new HidePrivacyViewClickListener(this));

		scanLayout = (RelativeLayout) findViewById(R.id.scan_layout);
		spamLayout = (RelativeLayout) findViewById(R.id.spam_layout);
		spamTitle	= (TextView)  findViewById(R.id.textViewSpamPanelText);
		spamTitleTwo	= (TextView)  findViewById(R.id.textViewSpamPanelSubText);
		// The firewall and access tabs show their section title here.
		headerTitle = spamTitleTwo;

		spamEditButton	= (ImageButton)		findViewById(R.id.imageButtonSpamPanelDownload);
		spamAddButton	= (ImageButton)		findViewById(R.id.imageButtonSpamPanelAdd);
		spamDeleteButton= (ImageButton)		findViewById(R.id.imageButtonSpamPanelDelete);
		spamCloseButton	= (ImageButton)		findViewById(R.id.imageButtonSpamPanelClose);

		// The promo row is removed unless getBuildBphone returns true.
		if (!preferences.getBuildBphone(false)) {
			RelativeLayout layoutPromo = (RelativeLayout) findViewById(2131690507);
			layoutPromo.setVisibility(View.GONE);
		}
		// The listeners on the four buttons below switch the content of this panel and write their
		// section title into headerTitle.
		spamTitle.setOnClickListener(new ToggleSecondaryViewListener(this));

		spamAddButton.setOnClickListener(new FirewallTabListener(this));
		spamDeleteButton.setOnClickListener(new AccessTabListener(this));
		spamCloseButton.setOnClickListener(new MainTabListener(this));
		spamEditButton.setOnClickListener(new HideSecondaryViewClickListener(this));

		settingLayout = (RelativeLayout) findViewById(R.id.settings_panel_layout);
		settingTitle	= (TextView)	findViewById(R.id.textViewSettingsPanel);
		settingSubtitle	= (TextView) 	findViewById(R.id.textViewSettingsPanelSub);
		settingCloseButton	= (ImageButton)	findViewById(R.id.imageButtonSettingsClosePanel);
		settingTitle.setOnClickListener(new SettingToggleListener(this));
		settingCloseButton.setOnClickListener(new HideSettingViewClickListener(this));

		helpLayout = (RelativeLayout) findViewById(R.id.promoLayout);
		helpTitle	= (TextView)	findViewById(R.id.textViewPromoText);
		helpTitle.setOnClickListener(promoClickListener);

		// Drawer
		languageLayout = (RelativeLayout) findViewById(R.id.language_panel_layout);
		languageTitle = (TextView)	findViewById(R.id.textViewLanguageText);
		languageSubtitle = (TextView) 	findViewById(R.id.textViewLanguageSub);
		languageNote = (TextView) findViewById(R.id.tvNote);
		languageTitle.setText(getString(R.string.lang_select));
		languageSubtitle.setText(getString(R.string.lang_sub));
		languageNote.setText(getString(R.string.note_lang));
		// Visibility set here lasts only until onResume, which sets it again from the language
		// preference.
		if (sessionState == 1) {
			languageLayout.setVisibility(View.VISIBLE);
		} else {
			languageLayout.setVisibility(View.GONE);
		}

		privateLayout = (RelativeLayout) findViewById(R.id.private_layout);
		privateTitle	= (TextView)	findViewById(R.id.textViewPrivateText);
		privateSubtitle	= (TextView) 	findViewById(R.id.textViewPrivateSub);
		privateCloseButton	= (ImageButton)	findViewById(R.id.imageButtonClosePrivateButton2);
		privateTitle.setOnClickListener(new PrivateContentToggleListener(this));
		privateCloseButton.setOnClickListener(new HidePrivateContentClickListener(this));

		activeStatusText = (TextView) findViewById(R.id.activeStatusText);
		activeStatusDetail = (TextView) findViewById(R.id.activeStatusDetail);
		activeStatusNote = (TextView) findViewById(R.id.tvTitleActiveNote);

		// Set true on each create. In onResume it acts as a one-prompt gate: the update notice,
		// the GPS prompt and the OTT report each clear it, and the GPS and OTT steps run only
		// while it is still true.
		BkavApplication.isEnabled = true;

		final WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		final DisplayMetrics display = new DisplayMetrics();
		// Stores the default display's pixel height and width in preferences.
		wm.getDefaultDisplay().getMetrics(display);
		// Remember the screen size
		preferences.putInt("screen_default_display_metric_height", display.heightPixels);
		preferences.putInt("screen_default_display_metric_width", display.widthPixels);

		WidgetHelper.bindHomepageButton(this);

		// On API 18 and up, OTTRequestActivity opens on every create until the notification
		// listener is enabled and BMS_ACCESSIBILITY_STARTED is true.
		if (Build.VERSION.SDK_INT > 17) {
			if (!AppUtils.isNotificationListenerEnabled(getApplicationContext())
					|| !preferences.getBoolean("BMS_ACCESSIBILITY_STARTED", false)) {
				Intent ottIntent = new Intent(this, OTTRequestActivity.class);
				ottIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(ottIntent);
			}
		}
	}

	@Override
	protected void onResume()	{
		super.onResume();

		// As long as the other package is installed, each resume opens the duplicate-app warning.
		if (WidgetHelper.isPackageInstalled("com.braverex.bphone.bms", getApplicationContext())) {
			startHelpActivity(getString(R.string.title_warn_bphone), getString(R.string.duplicate_bphone));
		}

		// All panel texts are set again on every resume after WidgetHelper.applyLocale runs, so
		// they follow the current language setting without recreating the activity.
		WidgetHelper.applyLocale(this);
		cleanTitle.setText(getString(R.string.panel_text_privacy));
		cleanSubtitleTop.setText(getString(R.string.panel_text_privacy));

		spamPanelTitle.setText(getString(R.string.panel_text_spam));
		spamPanelSubtitle.setText(getString(R.string.panel_text_spam));

		backupPanelTitle.setText(getString(R.string.panel_text_clean));
		cleanSubtitle.setText(getString(R.string.panel_text_clean));

		// While the backup fragment is showing its restore view, only the subtitle changes and the
		// title keeps its previous text.
		if (backupFragment != null && !backupFragment.isHidden() && backupFragment.isRestoreVisible()) {
			scanSubtitle.setText(getString(R.string.panel_sub_backup));
		} else {
			scanTitle.setText(getString(R.string.panel_text_backup));
			scanSubtitle.setText(getString(R.string.panel_text_backup));
		}
		privatePanelTitle.setText(getString(R.string.panel_text_private));
		privatePanelSubtitle.setText(getString(R.string.panel_text_private));
		privateTitle.setText(getString(R.string.panel_text_private_content));
		privateSubtitle.setText(getString(R.string.panel_text_private_content));
		licenseTitle.setText(getString(R.string.panel_text_volk));
		licenseSubtitle.setText(getString(R.string.panel_text_volk));
		settingTitle.setText(getString(R.string.panel_text_global_setting));
		settingSubtitle.setText(getString(R.string.panel_text_global_setting));
		helpTitle.setText(getString(R.string.panel_text_promo));
		languageNote.setText(getString(R.string.note_lang));

		// A missing language preference counts as 1, which shows the language panel.
		if (preferences.getInt("language", 1) == 1) {
			languageTitle.setText(getString(R.string.lang_select));
			languageSubtitle.setText(getString(R.string.lang_sub));
			languageNote.setText(getString(R.string.note_lang));
			languageLayout.setVisibility(View.VISIBLE);
		} else {
			languageLayout.setVisibility(View.GONE);
		}

		privacyTitle.setText(getString(R.string.panel_text_firewall));
		privacySubtitle.setText(getString(R.string.panel_text_firewall));
		spamTitle.setText(getString(R.string.panel_text_local_callog));
		spamTitleTwo.setText(getString(R.string.panel_text_local_callog));
		// The anti-theft controller may not have built these views yet, so each one is checked for
		// null.
		if (helpDialogHolder.infoText != null) {
			helpDialogHolder.infoText.setText(R.string.panel_text_antitheft);
		}
		if (helpDialogHolder.antiTheftFragment != null) {
			helpDialogHolder.antiTheftFragment.updateLanguage();
		}

		// Routing chain, in which only the first matching branch runs. Users who have not seen the
		// welcome screen get Welcome, or WelcomeSony when build_sony is set. The rest of the chain
		// runs only when the user has not chosen to log in later.
		if(!preferences.getBoolean("welcome",false))
		{
			Intent welcomePage;
			welcomePage = new Intent(this, Welcome.class);
			boolean isSony = preferences.getBoolean("build_sony", Boolean.valueOf(false));
			if(isSony)
			{
				welcomePage = new Intent(this, WelcomeSony.class);
			}
			startActivity(welcomePage);
		} else if (!preferences.getBoolean("LOGIN_LATER",false)) {
			// Clears the account state, stored number and password hash, then shows a warning. On
			// the next resume the empty number sends the user to GetPhoneNumber.
			if (preferences.getBoolean("WRONG_COOPERATE_VERSION", Boolean.valueOf(false))) {
				preferences.setWrongCooperateVersion(false);
				preferences.setCheckExistUserSuccess(false);
				preferences.putString("HavePhoneNumber", "");
				preferences.putString("MD5Pass", "");
				startHelpActivity(getString(R.string.title_warn_bphone), getString(R.string.bphone_account));
			} else if (preferences.getString("HavePhoneNumber", "").length() == 0) {
				//Task chua nhập số điện thoại
				Intent intent = new Intent(this, GetPhoneNumber.class);
				startActivity(intent);
				// Finishing here keeps Back from GetPhoneNumber from returning to a screen without
				// an account.
				finish();
			} else if (preferences.getBoolean("account conflict", false)) {
				Intent intent = new Intent(this, LoginActivity.class);
				startActivity(intent);
			} else if (!preferences.getCheckExistUserSuccess(true) && preferences.getString("HavePhoneNumber", "").length() > 0) {
				preferences.putString("HavePhoneNumber", "");
				Intent intent = new Intent(this, GetPhoneNumber.class);
				startActivity(intent);
				finish();
			} else if (preferences.getString("MD5Pass", "").length() == 0 && preferences.getBoolean("xac_thuc_chua_co_pass", false) && !preferences.getBoolean("SKIP_LOGIN", false) && preferences.getInt("SKIP_LOGIN_COUNTER", 3) > 0 && WidgetHelper.isNetworkConnected(this)) {
				Intent intent = new Intent(this, LoginActivity.class);
				startActivity(intent);
			} else if (preferences.getString("MD5Pass", "").length() == 0 && !preferences.getBoolean("xac_thuc_chua_co_pass", false)) {
				Intent myAccount = new Intent(this, Account.class);
				startActivity(myAccount);
			} else {
				// The account is complete, so notification 1412 is cancelled. The LOGIN_LATER path
				// below does the same.
				NotificationManager mNM = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
				mNM.cancel(1412);
			}
		} else {
			NotificationManager mNM = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			mNM.cancel(1412);
		}

		// Checked on every resume, so the service is started again if it has stopped.
		ensureAutoProtectService();

		// The licence status views show only when active is true, experied is false (it counts as
		// expired when missing) and this is not a Bphone build.
		if (preferences.getBoolean("active", false)
				&& !preferences.getBoolean("experied", true)
				&& !preferences.getBuildBphone(false)) {
			activeStatusText.setVisibility(View.VISIBLE);
			activeStatusDetail.setVisibility(View.VISIBLE);
			activeStatusNote.setVisibility(View.VISIBLE);
		} else {
			activeStatusText.setVisibility(View.GONE);
			activeStatusDetail.setVisibility(View.GONE);
			activeStatusNote.setVisibility(View.GONE);
		}

		// Needs HAVE_NEW_VERSION and more than 604800000 ms (7 days) since the anchor. With no
		// anchor stored the default is now, so the difference is about 0 and nothing happens. An
		// anchor 8 days old gives 691200000 > 604800000.
		if (preferences.getBoolean("HAVE_NEW_VERSION", false) &&
				(System.currentTimeMillis() - preferences.getLong("ANCHOR_TIME_FOR_UPDATE",
						System.currentTimeMillis())) > 604800000L) {
			try {
				// The download starts only when the secure setting for installs from unknown
				// sources equals 1.
				if (Settings.Secure.getInt(getContentResolver(), android.provider.Settings.Secure.INSTALL_NON_MARKET_APPS) == 1) {
					new DownloadApkTask(this).execute(new String[]{"https://downloads.example/download/Mobile%20Security.apk"});
				}
			} catch (Settings.SettingNotFoundException e) {
				e.printStackTrace();
			}
		}

		// Fragments are attached only for a signed-up user: a number, a password hash, and no
		// failed verification. Each block first looks in its container, so a fragment the
		// FragmentManager restored or added on an earlier resume is reused instead of a second one
		// being added. Errors in one block are caught so the next blocks still run.
		if (preferences.getString("HavePhoneNumber", "").length() > 0 &&
				preferences.getString("MD5Pass", "").length() > 0 &&
				!preferences.getBoolean("verifyNumberFailure", false)) {
			try {
				scanFragment = (ScanFragment)
						getSupportFragmentManager().findFragmentById(R.id.frame_layout_scan_panel);
				if (scanFragment == null) {
					FragmentTransaction backupTransaction = getSupportFragmentManager().beginTransaction();
					scanFragment = new ScanFragment();
					backupTransaction.add(R.id.frame_layout_scan_panel, scanFragment, "scan_fragment");
					backupTransaction.setTransition(FragmentTransaction.TRANSIT_NONE);
					backupTransaction.commit();
				}
				// Running the commit at once makes scanFragment attached before later code in this
				// method uses it.
				getSupportFragmentManager().executePendingTransactions();
			} catch (RuntimeException rte) {
			} catch (Exception e) {
			}

			try {
				spamFragment = (SpamFragment)
						getSupportFragmentManager().findFragmentById(R.id.frame_layout_spam_panel);
				if (spamFragment == null) {
					FragmentTransaction spamTransaction = getSupportFragmentManager().beginTransaction();
					spamFragment = new SpamFragment();
					spamTransaction.add(R.id.frame_layout_spam_panel, spamFragment, "spam_fragment");
					spamTransaction.setTransition(FragmentTransaction.TRANSIT_NONE);
					spamTransaction.commit();
				}
				getSupportFragmentManager().executePendingTransactions();
			} catch (RuntimeException rte) {
			} catch (Exception e) {
			}

			try {
				privateFragment = (BlockTimeFragment)
						getSupportFragmentManager().findFragmentById(R.id.frame_layout_private_panel);
				// This block does not flush its own commit; the executePendingTransactions in the
				// backup block below runs it along with any other pending commit.
				if (privateFragment == null) {
					FragmentTransaction privateTransaction = getSupportFragmentManager().beginTransaction();
					privateFragment = new BlockTimeFragment();
					privateTransaction.add(R.id.frame_layout_private_panel, privateFragment, "private_fragment");
					privateTransaction.setTransition(FragmentTransaction.TRANSIT_NONE);
					privateTransaction.commit();
				}
			} catch (RuntimeException rte) {
			} catch (Exception e) {
			}

			try {
				cleanFragment = (CleanerFragment)
						getSupportFragmentManager().findFragmentById(R.id.frame_layout_clean_panel);
				if (cleanFragment == null) {
					FragmentTransaction cleanTransaction = getSupportFragmentManager().beginTransaction();
					cleanFragment = new CleanerFragment();
					cleanTransaction.add(R.id.frame_layout_clean_panel, cleanFragment, "clean_fragment");
					cleanTransaction.setTransition(FragmentTransaction.TRANSIT_NONE);
					cleanTransaction.commit();
					// Flushed only when newly added, so an existing clean fragment causes no extra
					// pass.
					getSupportFragmentManager().executePendingTransactions();
				}
			} catch (RuntimeException rte) {
			} catch (Exception e) {
			}

			try {
				backupFragment = (BackupFragment)
						getSupportFragmentManager().findFragmentById(R.id.frame_layout_backup_panel);
				if (backupFragment == null) {
					FragmentTransaction backupTransaction = getSupportFragmentManager().beginTransaction();
					backupFragment = new BackupFragment();
					backupTransaction.add(R.id.frame_layout_backup_panel, backupFragment, "backup_fragment");
					backupTransaction.setTransition(FragmentTransaction.TRANSIT_NONE);
					backupTransaction.commit();
				}
				getSupportFragmentManager().executePendingTransactions();
			} catch (RuntimeException rte) {
			} catch (Exception e) {
			}

			try {
				privacyFragment = (PrivacyFragment)
						getSupportFragmentManager().findFragmentById(R.id.frame_layout_privacy_panel);
				if (privacyFragment == null) {
					FragmentTransaction privacyTransaction = getSupportFragmentManager().beginTransaction();
					privacyFragment = new PrivacyFragment();
					privacyTransaction.add(R.id.frame_layout_privacy_panel, privacyFragment, "privacy_fragment");
					privacyTransaction.setTransition(FragmentTransaction.TRANSIT_NONE);
					privacyTransaction.commit();
				}
				getSupportFragmentManager().executePendingTransactions();
			} catch (RuntimeException rte) {
			} catch (Exception e) {
			}

			try {
				licenseFragment = (LicenseFragment)
						getSupportFragmentManager().findFragmentById(R.id.frame_layout_license_panel);
				if (licenseFragment == null) {
					FragmentTransaction licenseTransaction = getSupportFragmentManager().beginTransaction();
					licenseFragment = new LicenseFragment();
					licenseTransaction.add(R.id.frame_layout_license_panel, licenseFragment, "license_fragment");
					licenseTransaction.setTransition(FragmentTransaction.TRANSIT_NONE);
					licenseTransaction.commit();
				}
				getSupportFragmentManager().executePendingTransactions();
			} catch (RuntimeException rte) {
			} catch (Exception e) {
			}

			try {
				settingFragment = (TrustedPhoneFragment)
						getSupportFragmentManager().findFragmentById(R.id.frame_layout_settings_panel);
				if (settingFragment == null) {
					FragmentTransaction settingTransaction = getSupportFragmentManager().beginTransaction();
					settingFragment = new TrustedPhoneFragment();
					settingTransaction.add(R.id.frame_layout_settings_panel, settingFragment, "setting_fragment");
					settingTransaction.setTransition(FragmentTransaction.TRANSIT_NONE);
					settingTransaction.commit();
				}
				getSupportFragmentManager().executePendingTransactions();
			} catch (RuntimeException rte) {
				rte.printStackTrace();
			} catch (Exception e) {
			}
		}

		// While the scream flag stays set, every resume opens StopScreamActivity.
		if (preferences.getBoolean("scream", false)) {
			Intent screamAlarm = new Intent(this, StopScreamActivity.class);
			startActivity(screamAlarm);
		}
		// A failure while showing the backup panel skips the clean notices below
		try {
			// One-shot request: it collapses the other panels, opens the backup panel, makes sure
			// a backup fragment exists, then clears the flag so the next resume does not repeat
			// it.
			if (preferences.getBoolean("CAN_SHOW_BACKUP", false)) {
				hideAllPanels();
				backupLayout.setVisibility(View.VISIBLE);
				backupFragment = (BackupFragment)
						getSupportFragmentManager().findFragmentById(R.id.frame_layout_backup_panel);
				if (backupFragment == null) {
					FragmentTransaction backupTransaction = getSupportFragmentManager().beginTransaction();
					backupFragment = new BackupFragment();
					backupTransaction.add(R.id.frame_layout_backup_panel, backupFragment, "backup_fragment");
					backupTransaction.setTransition(FragmentTransaction.TRANSIT_NONE);
					backupTransaction.commit();
				}
				preferences.putBoolean("CAN_SHOW_BACKUP", false);
				AutoProtect.showStatusNotification(getApplicationContext());
			}

			try {
				// Needs the launching intent's extra, the stored flag and a password hash. The
				// fragment is found by tag and added with replace when missing.
				if (getIntent().getBooleanExtra("ACTION_SHOW_CLEAN", false)
						&& preferences.getBoolean("CAN_SHOW_CLEAN", false)
						&& preferences.getString("MD5Pass", "").length() > 0) {
					cleanLayout.setVisibility(View.VISIBLE);
					cleanFragment = (CleanerFragment)
							getSupportFragmentManager().findFragmentByTag("clean_fragment");
					if (cleanFragment == null) {
						FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
						cleanFragment = new CleanerFragment();
						transaction.replace(R.id.frame_layout_clean_panel, cleanFragment, "clean_fragment");
						transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
						transaction.commit();
					}
					// commit is asynchronous, so a fragment created just above is not yet added;
					// in that case no scan starts. The flag is still cleared.
					if (cleanFragment.isAdded() && cleanFragment.getActivity() != null) {
						cleanFragment.startScan();
					}
					preferences.putBoolean("CAN_SHOW_CLEAN", false);
				}
			} catch (Exception e) {
			}

			try {
				// SIZE_AUTO_CLEAN holds the size text of the last automatic clean. The dialog
				// shows only when the intent asks for it, and the value is cleared first so the
				// dialog appears once.
				String sizeClean = preferences.getString("SIZE_AUTO_CLEAN", "");
				if (sizeClean != "" && sizeClean.length() > 0) {
					if (getIntent().getBooleanExtra("ACTION_SHOW_AUTO_CLEAN", false)) {
						preferences.putString("SIZE_AUTO_CLEAN", "");
						String sizeFirstLine = getString(R.string.not_title_clean) + ": " + sizeClean;

						// The second line shows the running total_cleaned figure from AppPrefs3,
						// formatted by SizeFormatter.
						String size = SizeFormatter.format(AppPrefs3.getInstance(getApplicationContext())
								.getDouble("total_cleaned"));
						String sizeSecondLine = getString(R.string.not_text_what_clean) + ": " + size;

						WidgetHelper.showTwoLineDialog(this, sizeFirstLine, sizeSecondLine); 
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (RuntimeException rte) {
			rte.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// size_data is written only by copyDatabaseResource with the signature count; until then
		// it defaults to 0, so this thread starts on each resume.
		if (preferences.getLong("size_data", 0) < 1000 &&
				preferences.getInt("FirstRun", -1) == 1) {
			// File database is invalid or first run
			Thread d = new DelayedInitThread(this);
			d.start();
		}

		// Labelled block: the no-network path breaks out here, skipping everything down to the ad
		// banner, while the migration thread after the block still starts.
		startupChecks: {
			if (!BMSActivity.notificationsEnabled) {
				if (WidgetHelper.isNetworkConnected(this)) {
					// The server request goes out only once a phone number is stored, and clears
					// build_sony before it starts.
					if (preferences.getString("HavePhoneNumber", "").length() != 0) {
						preferences.setBuildSony(false);
						Thread requestThread = new ServerRequestThread(this);
						requestThread.start();
					}
				} else {
					WidgetHelper.showNoNetworkDialog(this);
					// Without network the remaining start-up checks are skipped
					break startupChecks;
				}
			}
			preferences.putBoolean("show_notify", false);
			// The count goes down on every resume and the invite thread runs only while the new
			// value is still positive. For example, 2 drops to 1 and runs; the next resume drops 1
			// to 0 and does not.
			if (preferences.getInt("count_invite", 0) > 0) {
				preferences.putInt("count_invite", preferences.getInt("count_invite", 0) - 1);
			}
			if (preferences.getInt("count_invite", 0) > 0) {
				Thread d = new Thread(new InvitationNotifyRunnable(this));
				d.start();
			}
			if (preferences.getBoolean("showSecurityNotify", false)) {
				SecurityNotifyDialog securityNotifyDialog = new SecurityNotifyDialog(this);
				securityNotifyDialog.show();
			}

			// Only ever sets UseLockRemote to true; turning GPS off later does not clear it here.
			if (WidgetHelper.isGpsEnabled(getApplicationContext())) {
				preferences.putBoolean("UseLockRemote", true);
			}

			if (preferences.getInt("FirstRun", -1) != -1 
					&& WidgetHelper.compareVersions(getString(R.string.version_name), preferences.getString("Version", "0.0.0.0")) > 0) {
				NetworkTimerProcesser.reset();
				if (!preferences.getString("Version", "0.0.0.0").equals("0.0.0.0")) {
					// Clearing the gate makes the GPS and OTT prompts below skip this resume.
					BkavApplication.isEnabled = false;

					Thread d = new Thread(new ServiceReadyDelayRunnable(this));
					d.start();
					String versionNotice = getString(R.string.message_app_update) ;
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle(getString(R.string.feature_processing));
					builder.setMessage(versionNotice);
					builder.setPositiveButton("OK", new EmptyDialogClickListener2(this));
					builder.show();
				}
				preferences.putString("Version", getString(R.string.version_name));
				preferences.putBoolean("reportVersion", false);
				preferences.putInt("report_version_counter", 3);
				Date currentTime = new Date();
				preferences.putString("Last time update", WidgetHelper.formatDate(currentTime));
				preferences.putLong("START_INSTALL_DATE_MILISECOND", System.currentTimeMillis());
				// The GCM registration broadcast goes out only for users with a password hash.
				// LocalBroadcastManager delivers it only to receivers in this process.
				if (preferences.getString("MD5Pass", "").length() > 0) {
					Intent registerGCM = new Intent("com.braverex.mobile.bms.batman.action.REGISTER_GCM_ID");
					Bundle params = new Bundle();
					registerGCM.putExtras(params);
					LocalBroadcastManager.getInstance(this).sendBroadcast(registerGCM);
				}
			}

			// Written on every pass, so the comparison above is true only on the first resume
			// after an upgrade.
			preferences.putString("Version", getString(R.string.version_name));

			// GPS4 counts how many more times the GPS prompt may appear, defaulting to 1: a fresh
			// install sees it once, and then the counter reaches 0.
			int gpsCounter = preferences.getInt("GPS4", 1);
			if (gpsCounter > 0
					&& Build.VERSION.SDK_INT > 13
					&& !WidgetHelper.isGpsEnabled(getApplicationContext())
					&& BkavApplication.isEnabled) {
				BkavApplication.isEnabled = false;

				Thread d = new Thread(new AppReadyDelayRunnable(this));
				d.start();

				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(getString(R.string.general_notification));
				builder.setMessage(getString(R.string.gps_warning_disable));
				LocationSettingsClickListener listener = new LocationSettingsClickListener(this);
				builder.setPositiveButton(getString(R.string.ok), listener);
				builder.setNegativeButton(getString(R.string.notify_close), null);
				builder.setIcon(android.R.drawable.ic_dialog_alert);

				gpsDialog = builder.create();
				gpsDialog.show();

				// Pre-decrement, so the stored value is the count left after this showing.
				preferences.putInt("GPS4", --gpsCounter);
			}

			if (Build.VERSION.SDK_INT > 17) {
				// Up to three OTT reports, one per qualifying resume. Each needs the gate still
				// open, a confirmed existing user, and either an exhausted skip counter or a
				// password hash.
				int countdown = preferences.getInt("BLOCK_OTT_NOTIFY_COUNTDOWN", 3);
				if (countdown > 0
						&& BkavApplication.isEnabled
						&& preferences.getCheckExistUserSuccess(false)
						&& ((preferences.getInt("SKIP_LOGIN_COUNTER", 3) == 0) || (preferences.getString("MD5Pass", "").length() > 0))) {
					BkavApplication.isEnabled = false;

					Thread d = new Thread(new OttStatusReportRunnable(this));
					d.start();
					preferences.putInt("BLOCK_OTT_NOTIFY_COUNTDOWN", --countdown);
				}
			}
			// Reset on every resume, so a skip lasts for one pass only.
			preferences.putBoolean("SKIP_LOGIN", false);

			AdBannerLoader adBannerLoader = new AdBannerLoader(getApplicationContext());		
			RelativeLayout topLayout = (RelativeLayout) findViewById(R.id.top_banner_layout);
			// The banner starts hidden and shows only when every condition below holds.
			topLayout.setVisibility(View.GONE);
			ImageView image = (ImageView) findViewById(R.id.top_banner_ads_image);
			image.setAdjustViewBounds(true); 
			try {
				// This local preferences, fetched for the loader's context, shadows the field of
				// the same name inside the try.
				AppPrefs preferences = AppPrefs.getInstance(adBannerLoader.context);
				// Shown when the banner id is positive, the start time has passed, the end time
				// plus one day (86400000 ms) has not, it was never clicked, showings remain and
				// the image file exists.
				if ((preferences.getInt("ad_banner_id", 0) > 0) && 
						(new Date().getTime() - preferences.getLong("ad_banner_date_start", 0) > 0) && 
						(preferences.getLong("ad_banner_date_end", 0) + 1000 * 60 * 60 * 24 - new Date().getTime() > 0) && 
						(preferences.getBoolean("ad_banner_is_clicked", false) == false) &&
						(preferences.getInt("ad_banner_frequency", 0) > 0) &&
						(new File(preferences.getString("ad_banner_image_path", "")).exists())) {
					// Each showing uses up one of the remaining frequency, so a frequency of 2
					// allows two resumes with the banner.
					preferences.putInt("ad_banner_frequency", preferences.getInt("ad_banner_frequency", 0) - 1);
					topLayout.setVisibility(View.VISIBLE);
					image.setImageBitmap(BitmapFactory.decodeFile(preferences.getString("ad_banner_image_path", "")));
					topLayout.setOnClickListener(new AdClickListener(adBannerLoader, preferences));
				}
			} catch (Exception ex) {
			}
		}

		// Starts on every resume, including the no-network path that broke out of the block above.
		Thread migrationThread = new Thread(new SafeBoxMigrationTask(this));
		migrationThread.start();
	}

	@Override
	protected void onPause() {
		super.onPause();

		// A LoginOk value of 2 survives pauses, while any other value is reset to 0; onDestroy and
		// leaving through Back reset it no matter what.
		if (preferences.getInt("LoginOk", 0) != 2)	{
			preferences.putInt("LoginOk", 0);
		}
	}

	@Override
	protected void onStart()	{
		super.onStart();

		// The flag comes from the previous onStop, so returning from another app shows the main
		// list with every panel collapsed.
		if (appInBackground) {
			hideAllPanels();
		}

		// On API 21 and up, unless a restore is running, a note dialog opens when this app is the
		// default SMS app. The click listener gets the dialog so it can dismiss it.
		if (Build.VERSION.SDK_INT > 20) {
			if (!RestoreState.restoring) {
				try {
					String defaultSmsPackageName = Telephony.Sms.getDefaultSmsPackage(this.getApplicationContext());
					if (defaultSmsPackageName != null) {
						if (defaultSmsPackageName.equals(this.getApplication().getPackageName())) {
							final Dialog dialog = new Dialog(this, R.style.CustomDialogTheme);
							dialog.setContentView(R.layout.dialog_default_sms);
							Button button = (Button) dialog.findViewById(R.id.default_sms_button_ok);
							TextView txtMsg = (TextView) dialog.findViewById(R.id.default_sms_text_view_content);

							txtMsg.setText(getString(R.string.sms_backup_note));
							button.setText("OK");

							button.setOnClickListener(new DefaultSmsClickListener3(this, dialog));

							dialog.show();
						}
					}
				} catch (Exception e) {

				}
			}
		}

		// Starts a new account sync thread on each onStart.
		Thread accountSyncThread = new Thread(new SyncAccountRunnable(this));
		accountSyncThread.start();
	}

	@Override
	protected void onStop()	{
		// getRunningTasks(1) returns at most the top task. The flag becomes true when that task's
		// base activity is outside this package, and stays as it was if the list is empty.
		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
		for (int i = 0; i < tasks.size(); i++) {
			ActivityManager.RunningTaskInfo element = tasks.get(i);
			if (element.baseActivity.toString().contains(getApplicationInfo().packageName)) {
				appInBackground = false;
			} else {
				appInBackground = true;
			}
		}

		// A GPS prompt still on screen is dismissed so it does not outlast the stopped activity.
		if (gpsDialog != null && gpsDialog.isShowing()) {
			gpsDialog.dismiss();
		}

		super.onStop();	
	}

	@Override
	protected void onDestroy()	{
		preferences.putInt("LoginOk", 0);
		super.onDestroy();
	}

	@Override
	public void onBackPressed()	{
		// Back first steps out of a sub-view. In the scan fragment it returns from detail, option
		// or result to the main view, and the spam fragment does the same. Otherwise the backup
		// fragment gets a chance through handleBack.
		if (scanFragment != null && backupLayout.getVisibility() == View.VISIBLE
				&& scanFragment.mainLayout.getVisibility() != View.VISIBLE
				&& (scanFragment.detailLayout.getVisibility() == View.VISIBLE
						|| scanFragment.optionLayout.getVisibility() == View.VISIBLE
						|| scanFragment.resultLayout.getVisibility() == View.VISIBLE)) {
			scanFragment.resultLayout.setVisibility(View.GONE);
			scanFragment.detailLayout.setVisibility(View.GONE);
			scanFragment.optionLayout.setVisibility(View.GONE);
			scanFragment.mainLayout.setVisibility(View.VISIBLE);
			scanFragment.titleText.setText(getString(R.string.panel_text_privacy));
			scanFragment.backButton.setVisibility(View.GONE);
		} else if (spamFragment != null && spamPanelLayout.getVisibility() == View.VISIBLE
				&& spamFragment.mainLayout.getVisibility() != View.VISIBLE
				&& (spamFragment.mainLayout.getVisibility() == View.VISIBLE
						|| spamFragment.listLayout.getVisibility() == View.VISIBLE
						|| spamFragment.detailLayout.getVisibility() == View.VISIBLE
						|| spamFragment.optionLayout.getVisibility() == View.VISIBLE)) {
			spamFragment.listLayout.setVisibility(View.GONE);
			spamFragment.detailLayout.setVisibility(View.GONE);
			spamFragment.optionLayout.setVisibility(View.GONE);
			spamFragment.mainLayout.setVisibility(View.VISIBLE);
			spamFragment.titleText.setText(getString(R.string.panel_text_spam));
			spamFragment.backButton.setVisibility(View.GONE);
		} else if (backupFragment == null || scanPanelLayout.getVisibility() != View.VISIBLE
				|| !backupFragment.handleBack()) {
			if (backupLayout.getVisibility() != View.VISIBLE
					&& cleanLayout.getVisibility() != View.VISIBLE
					&& privacyLayout.getVisibility() != View.VISIBLE
					&& privateLayout.getVisibility() != View.VISIBLE
					&& privatePanelLayout.getVisibility() != View.VISIBLE
					&& scanPanelLayout.getVisibility() != View.VISIBLE
					&& settingLayout.getVisibility() != View.VISIBLE
					&& spamPanelLayout.getVisibility() != View.VISIBLE
					&& licenseLayout.getVisibility() != View.VISIBLE
					&& scanLayout.getVisibility() != View.VISIBLE) {
				// With every panel closed, an open anti-theft view is collapsed instead of leaving
				// the activity.
				if (helpDialogHolder.antiTheftFragment.isOpened()) {
					hideAllPanels();
				} else {
					// LoginOk is reset before the default Back behaviour finishes the activity.
					preferences.putInt("LoginOk", 0);
					super.onBackPressed();
				}
			} else {
				hideAllPanels();
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)	{
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The panels are collapsed only for request 9191 with RESULT_OK and is_deny_goto_back set
		// to 1; other results get only the super call.
		if (requestCode == 9191) {
			if (resultCode == Activity.RESULT_OK) {
				if (data != null && data.getIntExtra("is_deny_goto_back", 0) == 1) {
					hideAllPanels();
				}
			}
		}
	}

	/**
	 * Hides every panel container bound in onCreate, then the anti-theft view through its
	 * controller. It needs onCreate to have run, and it leaves the promo and language rows alone.
	 */
	public final void hideAllPanels() {
		backupLayout.setVisibility(View.GONE);
		spamPanelLayout.setVisibility(View.GONE);
		cleanLayout.setVisibility(View.GONE);
		scanPanelLayout.setVisibility(View.GONE);
		licenseLayout.setVisibility(View.GONE);
		settingLayout.setVisibility(View.GONE);
		privacyLayout.setVisibility(View.GONE);
		scanLayout.setVisibility(View.GONE);

		privatePanelLayout.setVisibility(View.GONE);

		privatePanelLayout.setVisibility(View.GONE);

		privateLayout.setVisibility(View.GONE);

		AntiTheftPanelController.hideAntiTheft(helpDialogHolder);
	}

	/**
	 * Lists all running services (Integer.MAX_VALUE as the limit) and looks for AutoProtect by
	 * class name. It calls startService only when AutoProtect is absent, so a running service gets
	 * no extra start command.
	 */
	private void ensureAutoProtectService()	{
		boolean autoProtectRunning = false;
		ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo serviceRunning : manager.getRunningServices(Integer.MAX_VALUE))
		{
			if (serviceRunning.service.getClassName().equals("com.braverex.core.AutoProtect"))
			{
				autoProtectRunning = true;
				break;
			}
		}
		if (!autoProtectRunning)
			startService(new Intent(this, AutoProtect.class));
	}

	/**
	 * Name of the file in app-private storage that copyDatabaseResource writes.
	 */
	private static final String DB_NAME = "bmbsvrdb";

	/**
	 * Copies the bundled raw database into private storage, opens it and counts its virus
	 * signatures. The count goes into size_data and changedatalocation becomes 1; these two keys
	 * decide whether onResume and onCreate start their init threads again. On any exception it
	 * prints the trace and leaves both keys unchanged.
	 */
	public final void copyDatabaseResource() {
		try {
			InputStream resourceStream = getResources().openRawResource(R.raw.bmbsvrdb);
			// MODE_PRIVATE replaces any earlier copy instead of appending to it.
			FileOutputStream fileStream = openFileOutput(DB_NAME, Context.MODE_PRIVATE);

			byte[] buffer = new byte[500000];
			int readCount;
			// read returns -1 at end of stream, which ends the loop; each pass copies at most
			// 500000 bytes.
			while ((readCount = resourceStream.read(buffer)) > 0) {
				fileStream.write(buffer, 0, readCount);
			}
			resourceStream.close();
			fileStream.close();

			DatabaseAdapter database = new DatabaseAdapter(getApplicationContext());
			database.openFileDatabase(getApplicationContext());
			long virusCount = database.countVirusSignatures();

			preferences.putLong("size_data", virusCount);
			preferences.putInt("changedatalocation", 1);
			database.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPostCreate(@Nullable Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
	}
}
