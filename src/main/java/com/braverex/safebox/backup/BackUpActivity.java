/*
 * Builds the backup screen: checkboxes for SMS, call log and contacts, a card/server radio pair, a
 * hidden keep-previous-data checkbox and a start button, each wired to a listener object that is
 * handed this activity. Those listeners reach the activity through its public fields and the
 * static getSettings accessor. Saved check states are applied only after every listener is
 * attached, so any box whose state changes fires its check listener during creation. The static
 * running flag and mode are shared by all instances.
 */
package com.braverex.safebox.backup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import unnamed.BackUpBackListener;
import unnamed.BackUpHandler;
import unnamed.BackupStartListener;
import unnamed.CallLogBackupCheckListener;
import unnamed.ContactBackupCheckListener;
import unnamed.MergeCheckListener;
import unnamed.PrefStore;
import unnamed.SelectCloudModeListener;
import unnamed.SelectLocalModeListener;
import unnamed.SmsBackupCheckListener;
import unnamed.WidgetHelper;
import unnamed.ResourceIds5;
import unnamed.LayoutIds5;

public class BackUpActivity extends Activity {

	public Context context;

	public Dialog dialog = null;

	/**
	 * Static, so it outlives any one instance; onCreate resets it to false each time the screen is
	 * built.
	 */
	public static boolean running = false;

	public static int mode;

	/**
	 * Created at field initialisation and bound to this activity, so it exists before onCreate
	 * runs.
	 */
	public Handler handler = new BackUpHandler(this);

	public CheckBox smsCheckBox;

	public CheckBox contactsCheckBox;

	public CheckBox callLogCheckBox;

	public CheckBox keepPreviousCheckBox;

	public RadioButton cardRadio;

	public RadioButton serverRadio;

	public Button processButton;

	private PrefStore settings;

	/**
	 * Lets listener classes read the private settings; returns null if called before onCreate has
	 * assigned them.
	 */
	public static PrefStore getSettings(BackUpActivity activity) {
		return activity.settings;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		running = false;
		context = this;

		setContentView(LayoutIds5.backup_layout);
		WidgetHelper.bindHomepageButton(this);

		// Must be obtained before the saved flags below are read from it.
		settings = PrefStore.getInstance(this);

		// Xử lý nút back
		LinearLayout back_multi_log = (LinearLayout) findViewById(ResourceIds5.ll_backup_layout_back);
		back_multi_log.setOnClickListener(new BackUpBackListener(this));

		// Each flag defaults to false when its key was never stored.
		boolean previousBackupSms = settings.getBoolean("key_backup_sms", false);
		boolean previousBackupCallLog = settings.getBoolean("key_backup_call_log", false);
		boolean previousBackupContact = settings.getBoolean("key_backup_contact", false);

		smsCheckBox = (CheckBox) findViewById(ResourceIds5.backupSMS_checkbox);
		smsCheckBox.setOnCheckedChangeListener(new SmsBackupCheckListener(this));
		callLogCheckBox = (CheckBox) findViewById(ResourceIds5.backupCallLog_checkbox);
		callLogCheckBox.setOnCheckedChangeListener(new CallLogBackupCheckListener(this));
		contactsCheckBox = (CheckBox) findViewById(ResourceIds5.backupContacts_checkbox);
		contactsCheckBox.setOnCheckedChangeListener(new ContactBackupCheckListener(this));
		processButton = (Button) findViewById(ResourceIds5.backup_process_button);
		if (smsCheckBox.isChecked() || callLogCheckBox.isChecked()
				|| contactsCheckBox.isChecked()) {
			processButton.setEnabled(true);
		} else {
			processButton.setEnabled(true);
		}
		processButton.setOnClickListener(new BackupStartListener(this));

		cardRadio = (RadioButton) findViewById(ResourceIds5.cb_backup_layout_backupcard);
		serverRadio = (RadioButton) findViewById(ResourceIds5.cb_backup_layout_backupserver);
		keepPreviousCheckBox = (CheckBox) findViewById(ResourceIds5.cb_backup_layout_keep_previous_data);

		// Defaults are set before MergeCheckListener and the radio click listeners are attached,
		// so these calls do not reach those listeners.
		keepPreviousCheckBox.setChecked(true);
		cardRadio.setChecked(true);
		serverRadio.setChecked(false);
		keepPreviousCheckBox.setVisibility(View.INVISIBLE);

		keepPreviousCheckBox
				.setOnCheckedChangeListener(new MergeCheckListener(this));
		cardRadio.setOnClickListener(new SelectLocalModeListener(this));
		serverRadio.setOnClickListener(new SelectCloudModeListener(this));

		// Applied after the check listeners exist, so a stored true (box unchecked by default)
		// runs that box's listener.
		smsCheckBox.setChecked(previousBackupSms);
		callLogCheckBox.setChecked(previousBackupCallLog);
		contactsCheckBox.setChecked(previousBackupContact);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Home key opens the launcher and finishes this screen; the event still falls through to
		// super below.
		if (keyCode == KeyEvent.KEYCODE_HOME) {
			Intent i = new Intent(Intent.ACTION_MAIN);
			i.addCategory(Intent.CATEGORY_HOME);
			startActivity(i);
			this.finish();
		}

		// Back key finishes here, and super.onKeyDown also receives the event.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	public void finish() {
		super.finish();
		// Zero animation resources suppress the exit transition on every finish path.
		overridePendingTransition(0, 0);
	}

}
