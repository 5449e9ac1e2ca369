/*
 * Shows and edits the notification settings screen, keeping summaries and click handlers in step
 * with stored values. onCreate loads the preference XML and layout and resolves the key strings.
 * onResume registers for shared-preference changes, and onPause unregisters. Both the resume and
 * every change call updatePreference for the same four keys. That method wires the icon entry to a
 * list dialog, sets the title entry's summary and an edit dialog, and unchecks sound and vibration
 * when notifications are off. Chosen values go to PrefStore, where IconAdapter reads them back.
 */
package com.braverex.safebox.setting;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import unnamed.DebugFlags;
import unnamed.Drawables;
import unnamed.LayoutIds5;
import unnamed.PrefStore;
import unnamed.ResourceIds5;
import unnamed.XmlIds;
import unnamed.StringIds;

public class SettingNotify extends PreferenceActivity implements
		OnSharedPreferenceChangeListener {
	/**
	 * Preference keys resolved from string resources in onCreate, which runs before onResume first
	 * passes them to updatePreference.
	 */
	private String KEY_CHECK_NOTIFY;
	private String KEY_NOTIFY_TEXT;
	private String KEY_CHECK_SOUND;
	private String KEY_CHECK_VIBRATE;
	private String KEY_NOTIFY_CHANGEICON;
	/**
	 * Package-visible so IconAdapter can read the title under the same key.
	 */
	String KEY_TITLE_NOTIFY_TEXT;
	IconAdapter adapter;
	/**
	 * Drawable ids offered in the icon dialog, rebuilt each time it opens, where a row index maps
	 * to the same index here.
	 */
	ArrayList<Integer> list;
	/**
	 * Store that holds the chosen icon id and index and the custom title text.
	 */
	PrefStore myPreference;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(XmlIds.preference_setting_notify);
		setContentView(LayoutIds5.settings);
		myPreference = PrefStore.getInstance(this);
		LinearLayout leaved = (LinearLayout) findViewById(ResourceIds5.back_multi_log);
		// The back bar closes this screen and opens the settings activity explicitly, while the
		// system back key only finishes.
		leaved.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				Intent gotoSetting = new Intent(getApplicationContext(),
						BkSettingsActivity.class);
				startActivity(gotoSetting);
			}
		});

		KEY_TITLE_NOTIFY_TEXT = getString(StringIds.KEY_TITLE_NOTIFY_TEXT);
		KEY_NOTIFY_TEXT = getString(StringIds.KEY_NOTIFY_TEXT);
		KEY_CHECK_NOTIFY = getString(StringIds.KEY_CHECK_NOTIFY);

		KEY_CHECK_SOUND = getString(StringIds.KEY_CHECK_SOUND);
		KEY_CHECK_VIBRATE = getString(StringIds.KEY_CHECK_VIBRATE);
		KEY_NOTIFY_CHANGEICON = getString(StringIds.KEY_PREFERENCE_NOTIFY_CHANGEICON);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// The listener is only active between onResume and onPause. The refresh calls below pick
		// up anything changed while paused.
		getPreferenceScreen().getSharedPreferences()
				.registerOnSharedPreferenceChangeListener(this);
		updatePreference(KEY_TITLE_NOTIFY_TEXT);
		updatePreference(KEY_NOTIFY_TEXT);
		updatePreference(KEY_CHECK_NOTIFY);
		updatePreference(KEY_NOTIFY_CHANGEICON);
	}

	@Override
	protected void onPause() {
		super.onPause();
		getPreferenceScreen().getSharedPreferences()
				.unregisterOnSharedPreferenceChangeListener(this);
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		// Whichever key changed, all four entries are refreshed, so summaries and handlers are
		// reinstalled each time. A key that matches none of the branches below does nothing.
		updatePreference(KEY_TITLE_NOTIFY_TEXT);
		updatePreference(KEY_NOTIFY_TEXT);
		updatePreference(KEY_CHECK_NOTIFY);
		updatePreference(KEY_NOTIFY_CHANGEICON);
	}

	private void updatePreference(String key) {
		if (key.equals(KEY_NOTIFY_CHANGEICON)){
			Preference preference = findPreference(KEY_NOTIFY_CHANGEICON);
			preference.setOnPreferenceClickListener(new OnPreferenceClickListener(){

				@Override
				public boolean onPreferenceClick(Preference arg0) {
					boolean isLog = DebugFlags.ENABLED;
					View custom_icon = LayoutInflater.from(SettingNotify.this).inflate(LayoutIds5.dialog_listview_content, null);
					TextView title = (TextView)custom_icon.findViewById(ResourceIds5.custom_icon_title);
					title.setText(getString(StringIds.setting_display_icon_notify_title));
					ListView listView = (ListView) custom_icon.findViewById(ResourceIds5.custom_icon_listview_content);
					// The list must be filled before the adapter is built, because getCount reads
					// its size, giving four rows at indexes 0 to 3.
					list = new ArrayList<Integer>();
					list.add(Drawables.bpb_favicon);
					list.add(Drawables.robot);
					list.add(Drawables.radio_on);
					list.add(Drawables.tool_bar_help_focus);
					
					adapter = new IconAdapter(SettingNotify.this);
					listView.setAdapter(adapter);
					listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
					final Dialog dialog = new Dialog(SettingNotify.this);
					dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
					dialog.setContentView(custom_icon);
					dialog.show();
					
					listView.setOnItemClickListener(new OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							// Both values are stored. For example, tapping the third row saves the
							// id of Drawables.radio_on under "custom_icon" and 2 under
							// "custom_icon_number", which IconAdapter uses to check that row next
							// time.
							myPreference.putInt("custom_icon", list.get(position));
							myPreference.putInt("custom_icon_number", position);
							dialog.dismiss();
						}
						
					});
					// Returning false leaves the preference's default click handling to run as
					// well.
					return false;
				}
				
			});
		}
		if (key.equals(KEY_TITLE_NOTIFY_TEXT)) {
			final Preference preference = findPreference(KEY_TITLE_NOTIFY_TEXT);
			// A missing, empty or "default" stored title shows the default text resource as the
			// summary, and anything else shows the stored text.
			String summary = myPreference.getString(KEY_TITLE_NOTIFY_TEXT, "");
			if (summary == null || summary.equals("")
					|| summary.equals("default")) {
				preference
						.setSummary(StringIds.setting_title_default_text_notify);
			} else {
				preference.setSummary(summary);
			}

			preference
					.setOnPreferenceClickListener(new OnPreferenceClickListener() {

						@Override
						public boolean onPreferenceClick(Preference preference) {

							View contentDialog = LayoutInflater.from(
									SettingNotify.this).inflate(
									LayoutIds5.setting_custom_notify_text,
									null);
							final EditText txt_title = (EditText) contentDialog
									.findViewById(ResourceIds5.setting_custom_notify_edittext);
							Button btnOk = (Button) contentDialog
									.findViewById(ResourceIds5.setting_custom_notify_btnok);
							Button btnCancel = (Button) contentDialog
									.findViewById(ResourceIds5.setting_custom_notify_btn_cancle);
							// The box is prefilled from the summary, so when the default text is
							// shown, pressing OK unchanged stores that text as the title.
							txt_title.setText(preference.getSummary());

							final Dialog dialog = new Dialog(SettingNotify.this);
							dialog.getWindow().getDecorView()
									.setBackgroundResource(
											android.R.color.transparent);
							dialog.setContentView(contentDialog);
							int width = getResources().getDisplayMetrics().widthPixels;
							dialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
							// Integer division makes the dialog about 13/14 of the screen width,
							// for example 1080 px gives 1002 px.
							dialog.getWindow().setLayout(width * 13 / 14, LayoutParams.WRAP_CONTENT);
							// The dialog is not cancelable, so only the OK or Cancel buttons close
							// it.
							dialog.setCancelable(false);
							dialog.show();

							btnOk.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									dialog.dismiss();
									String title = txt_title.getText()
											.toString();
									// Blank input stores an empty string, which the summary code
									// above and IconAdapter both turn into default text.
									if (title == null || title.equals("")) {
										myPreference.putString(KEY_TITLE_NOTIFY_TEXT,
												"");
										preference
												.setSummary(StringIds.setting_title_default_text_notify);
									} else {
										myPreference.putString(KEY_TITLE_NOTIFY_TEXT,
												title);
										preference.setSummary(title);
									}
								}
							});
							btnCancel
									.setOnClickListener(new OnClickListener() {

										@Override
										public void onClick(View v) {
											dialog.dismiss();
										}
									});
							return false;
						}
					});
		} else if (key.equals(KEY_CHECK_NOTIFY)) {
			// Notifications count as on when the key has never been stored.
			boolean check = myPreference.getBoolean(KEY_CHECK_NOTIFY, true);
			boolean log = DebugFlags.ENABLED;
			// With notifications off, sound and vibration are switched off too
			if (!check) {
				CheckBoxPreferenceClass cbpc = (CheckBoxPreferenceClass) findPreference(KEY_CHECK_SOUND);
				if (cbpc instanceof CheckBoxPreferenceClass) {
					cbpc.setChecked(false);
				}
				CheckBoxPreferenceClass cbpc1 = (CheckBoxPreferenceClass) findPreference(KEY_CHECK_VIBRATE);
				if (cbpc1 instanceof CheckBoxPreferenceClass) {
					cbpc1.setChecked(false);
				}
			}
		}
	}
}
