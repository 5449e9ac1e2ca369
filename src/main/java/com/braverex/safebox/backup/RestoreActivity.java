/*
 * Builds the restore screen: a source choice between SD card and server, checkboxes for contacts,
 * SMS and call log, a choice layout and a start button, each wired to a listener that is handed
 * this activity. The static flags record restore progress across instances, and getSettings
 * exposes the private preference store to those listeners.
 */
package com.braverex.safebox.backup;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import unnamed.PrefStore;
import unnamed.RestoreCloseListener;
import unnamed.RestoreCheckListener;
import unnamed.RestoreClickListener;
import unnamed.RestoreModeListener;
import unnamed.WidgetHelper;
import unnamed.LayoutIds5;
import unnamed.ResourceIds5;

public class RestoreActivity extends Activity {

	/**
	 * Static progress flags shared by every instance; none is changed in this class.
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

	private PrefStore settings;

	/**
	 * Returns null if called before onCreate has assigned settings.
	 */
	public static PrefStore getSettings(RestoreActivity activity) {
		return activity.settings;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Forces the AsyncTask class to load and initialise on the thread running onCreate, the UI
		// thread; a failure is only printed.
		try {
			Class.forName("android.os.AsyncTask");
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
		}

		setContentView(LayoutIds5.restore_layout);
		WidgetHelper.bindHomepageButton(this);
		settings = PrefStore.getInstance(this);

		LinearLayout back_multi_log = (LinearLayout) findViewById(ResourceIds5.back_multi_log);
		back_multi_log.setOnClickListener(new RestoreCloseListener(this));

		contactsCheckBox = (CheckBox) findViewById(ResourceIds5.backupContacts_checkbox);
		smsCheckBox = (CheckBox) findViewById(ResourceIds5.backupSMS_checkbox);
		callLogCheckBox = (CheckBox) findViewById(ResourceIds5.backupCallLog_checkbox);
		chooseLayout = (LinearLayout) findViewById(ResourceIds5.ll_restore_choose_restore);
		radioGroup = (RadioGroup) findViewById(ResourceIds5.radioGroupRestore);
		sdRadio = (RadioButton) findViewById(ResourceIds5.radio_restore_fromSD);
		// The SD radio reacts to check changes, while the server radio reacts to clicks.
		sdRadio.setOnCheckedChangeListener(new RestoreCheckListener(this));
		serverRadio = (RadioButton) findViewById(ResourceIds5.radio_restore_fromServer);
		serverRadio.setOnClickListener(new RestoreModeListener(this));
		// Checked after RestoreCheckListener is attached, so the SD-mode listener runs during
		// creation if the radio starts unchecked.
		sdRadio.setChecked(true);

		processButton = (Button) findViewById(ResourceIds5.restore_process_button);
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
		overridePendingTransition(0, 0);
	}

}
