package com.braverex.safebox.backup;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import unnamed.IdRes2;
import unnamed.LayoutIds;
import unnamed.Preferences;
import unnamed.RestoreBackListener;
import unnamed.RestoreCheckListener;
import unnamed.RestoreClickListener;
import unnamed.RestoreModeListener;
import unnamed.WidgetHelper;

public class RestoreActivity extends Activity {

	/**
	 * These static flags are shared by all instances. This class never resets them, so their
	 * values carry over between visits.
	 */
	public static boolean restoreStarted = false;

	public static boolean restoreFinished = false;
	
	public static boolean restoreCancelled = false;

	public RadioGroup radioGroup;

	public RadioButton sdRadio;

	public RadioButton serverRadio;

	Button processButton;

	public CheckBox smsCheckBox;

	public CheckBox contactsCheckBox;

	public CheckBox callLogCheckBox;

	public LinearLayout chooseLayout;

	private Preferences settings;

	public static Preferences getSettings(RestoreActivity activity) {
		return activity.settings;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			// Loads the AsyncTask class on the UI thread before any task is created. A failure is
			// only printed and does not stop the screen.
			Class.forName("android.os.AsyncTask");
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
		}

		setContentView(LayoutIds.restore_layout);
		WidgetHelper.bindHomepageButton(this);
		settings = Preferences.getInstance(this);

		LinearLayout back_multi_log = (LinearLayout) findViewById(IdRes2.back_multi_log);
		back_multi_log.setOnClickListener(new RestoreBackListener(this));

		contactsCheckBox = (CheckBox) findViewById(IdRes2.backupContacts_checkbox);
		smsCheckBox = (CheckBox) findViewById(IdRes2.backupSMS_checkbox);
		callLogCheckBox = (CheckBox) findViewById(IdRes2.backupCallLog_checkbox);
		chooseLayout = (LinearLayout) findViewById(IdRes2.ll_restore_choose_restore);
		radioGroup = (RadioGroup) findViewById(IdRes2.radioGroupRestore);
		sdRadio = (RadioButton) findViewById(IdRes2.radio_restore_fromSD);
		// The listener is attached before sdRadio is checked below, so it runs when the default
		// source is selected. serverRadio uses a click listener, which setChecked does not
		// trigger.
		sdRadio.setOnCheckedChangeListener(new RestoreCheckListener(this));
		serverRadio = (RadioButton) findViewById(IdRes2.radio_restore_fromServer);
		serverRadio.setOnClickListener(new RestoreModeListener(this));
		sdRadio.setChecked(true);

		processButton = (Button) findViewById(IdRes2.restore_process_button);
		processButton.setOnClickListener(new RestoreClickListener(this));
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	public void finish() {
		super.finish();
		// Turns off the exit animation on every finish.
		overridePendingTransition(0, 0);
	}

}
