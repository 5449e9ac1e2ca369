/*
 * Builds the app-lock settings screen from a preference XML and wires click handlers for the lock
 * type, fingerprint and lock-when-screen-off entries. onCreate inflates the layout and attaches
 * the lock-type handler. onResume re-registers the shared-preference listener, refreshes the ring
 * tone and lock-type summaries and re-attaches the fingerprint and screen-off handlers; onPause
 * unregisters that listener. Choosing a lock type opens a dialog whose rows come from IconAdapter,
 * which reads an icon list that the dialog's listener builds on the activity. The static nested
 * listeners hold the activity and reach its fields (mContext, mPreference, mPreferenceTypeLock)
 * directly.
 */
package com.braverex.safebox.setting;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;

import com.braverex.safebox.applock.CreatePatternActivity;
import com.braverex.safebox.applock.LockAppPINActivity;
import com.braverex.safebox.main.TooltipsActivity;

import unnamed.AppUtils;
import unnamed.WidgetHelper;
import unnamed.AppLockHelper;
import unnamed.PrefStore;
import unnamed.StringIds;
import unnamed.XmlIds;
import unnamed.LayoutIds5;
import unnamed.ResourceIds5;
import unnamed.Drawables;
import unnamed.ResArrayIds;

public class BkSettingsActivity extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener{
    /**
     * Request code used when the usage access settings screen is opened; onActivityResult matches
     * it to resync the screen-off checkbox.
     */
    public static final int REQUEST_CODE_USAGE_ACCESS = 2211;
    /**
     * Preference key for the ring tone, read from a string resource in onCreate; updatePreference
     * compares incoming keys against it, so it must be set before onResume runs.
     */
    private String KEY_RING_TONE;
    Preference mPreferenceTypeLock;
    Context mContext;
    PrefStore mPreference;
    /**
     * Drawable ids for the three lock-type rows, in the same order as lock_type_array and
     * lock_type_array_values; rebuilt each time the lock-type dialog opens.
     */
    ArrayList<Integer> mListIconTypeLock;
    IconAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView runs before mContext and mPreference are assigned; it touches only views and
        // preferences, so it needs neither.
        initView();
        mContext = this;
        mPreference = PrefStore.getInstance(this);
        KEY_RING_TONE = getString(StringIds.KEY_RING_TONE);
        // Only the lock-type handler is attached here; the fingerprint and screen-off handlers are
        // attached in onResume, so they reflect state that changed while the screen was away.
        initPreferenceLockType();
    }

    private void initView() {
        addPreferencesFromResource(XmlIds.preference_setting);
        setContentView(LayoutIds5.settings);
        WidgetHelper.bindHomepageButton(this);

        ((LinearLayout) findViewById(ResourceIds5.back_multi_log))
                .setOnClickListener(new BackButtonClickListener(this));
    }

    private void initPreferenceLockType() {
        mPreferenceTypeLock = findPreference(getString(StringIds.key_preference_lock_type));
        mPreferenceTypeLock.setOnPreferenceClickListener(new LockTypeClickListener(this));
    }

    /**
     * Starts the fingerprint entry disabled with a not-supported summary and enables it, with a
     * click handler, only on API 23 or later when the fingerprint service exists and reports
     * hardware; every early return keeps the disabled state.
     */
    private void initPreferenceFingerprint() {
        try {
            Preference mPreferenceFingerprint = findPreference(getString(StringIds.key_setting_fingerprint));
            mPreferenceFingerprint.setSummary(getString(StringIds.setting_fingerprint_not_support));
            mPreferenceFingerprint.setEnabled(false);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                return;
            FingerprintManager fingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
            if (fingerprintManager == null || !fingerprintManager.isHardwareDetected())
                return;
            mPreferenceFingerprint.setEnabled(true);
            mPreferenceFingerprint.setSummary(getString(StringIds.setting_fingerprint));
            mPreferenceFingerprint.setOnPreferenceClickListener(new FingerprintClickListener(this));
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
        }

    }

    /**
     * Looks up the screen-off checkbox by key and attaches a listener that keeps a direct
     * reference to it; called on each resume.
     */
    private void initPreferenceLockWhenScreenOff(){
        CheckBoxPreferenceClass mPreferenceLockWhenScreenOff = (CheckBoxPreferenceClass) findPreference(getString(StringIds.KEY_LOCK_WHEN_SCREEN_OFF));
        mPreferenceLockWhenScreenOff.setOnPreferenceClickListener(new LockWhenScreenOffClickListener(this, mPreferenceLockWhenScreenOff));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration and the ring tone refresh share one try block: a failure in either is
        // printed and skipped, and the lock-type summary below is still refreshed.
        try {
            getPreferenceScreen().getSharedPreferences()
                    .registerOnSharedPreferenceChangeListener(this);
            updatePreference(KEY_RING_TONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mPreferenceTypeLock != null) {
            // Refreshed on every resume because the pattern and PIN choices are stored by other
            // activities, not by this screen.
            mPreferenceTypeLock.setSummary(getStringLockType());
        }
        initPreferenceFingerprint();
        initPreferenceLockWhenScreenOff();
    }

    /**
     * Maps the stored lock type to its label; the empty default or any value other than "Pattern"
     * or "PIN" shows the password label, e.g. "" gives lock_type_password.
     */
    private String getStringLockType() {
        String mGetTypeLock = mPreference.getString(getString(StringIds.key_preference_lock_type), "");
        String StringLockTypeResult;
        switch (mGetTypeLock) {
            case "Pattern":
                StringLockTypeResult = getString(StringIds.lock_type_pattern);
                break;
            case "PIN":
                StringLockTypeResult = getString(StringIds.lock_type_pin);
                break;
            case "Password":
                StringLockTypeResult = getString(StringIds.lock_type_password);
                break;
            default:
                StringLockTypeResult = getString(StringIds.lock_type_password);
                break;
        }
        return StringLockTypeResult;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from the usage access settings, the checkbox is set from whether access is now
        // granted, which clears a tick when access was refused.
        if (requestCode == BkSettingsActivity.REQUEST_CODE_USAGE_ACCESS) {
            CheckBoxPreference mCheckBoxPreference = (CheckBoxPreference) findPreference(getString(StringIds.KEY_LOCK_WHEN_SCREEN_OFF));
            if (AppLockHelper.isUsageAccessGranted(mContext)) {
                mCheckBoxPreference.setChecked(true);
            } else {
                mCheckBoxPreference.setChecked(false);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Mirrors the registration in onResume, so change callbacks arrive only while the screen
        // is in the foreground.
        getPreferenceScreen().getSharedPreferences()
                .unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            updatePreference(key);
    }

    /**
     * Only the ring tone key updates anything; every other key is ignored.
     */
    private void updatePreference(String key) {
        Preference preference;

        if (key.equals(KEY_RING_TONE)) {
            // The default-summary string also serves as the fallback value; after parsing it as a
            // Uri, RingtoneManager may return null, and then the title falls back to that same
            // default text.
            String values = mPreference.getString(KEY_RING_TONE, getString(StringIds.setting_summary_default));
            Uri uri = Uri.parse(values);
            Ringtone ring = RingtoneManager.getRingtone(mContext, uri);
            String title = ring != null ? ring.getTitle(mContext) : getString(StringIds.setting_summary_default);
            preference = findPreference(KEY_RING_TONE);

            if (preference instanceof RingtonePreferenceClass) {
                // The ring tone title is shown only for a non-empty value other than the default
                // string; otherwise the summary is set from the default string resource id.
                if (values != null && !values.equals("")
                        && !values.equals(getString(StringIds.setting_summary_default))) {

                    preference.setSummary(title);
                } else {
                    preference.setSummary(StringIds.setting_summary_default);
                }

            }
        }

    }

    @Override
    public void onBackPressed() {
        // Same status call as the back button listener, so both ways of leaving set status 1
        // before closing.
        AppUtils.setStatus(1);
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        Intent mIntent = getIntent();
        // When the launching intent carries isNeedFinish=true, the activity finishes whenever it
        // stops instead of staying behind the next screen.
        boolean isNeedFinish = mIntent.getBooleanExtra("isNeedFinish", false);
        if (isNeedFinish) {
            finish();
        }
        super.onStop();
    }

    static class BackButtonClickListener implements View.OnClickListener {
        final BkSettingsActivity activity;

        BackButtonClickListener(BkSettingsActivity activity) {
            this.activity = activity;
        }

        public void onClick(View v) {
            AppUtils.setStatus(1);
            this.activity.finish();
        }
    }

    static class LockTypeClickListener implements Preference.OnPreferenceClickListener {
        final BkSettingsActivity activity;

        LockTypeClickListener(BkSettingsActivity activity) {
            this.activity = activity;
        }

        public boolean onPreferenceClick(Preference preference) {
            LayoutInflater layoutInflater = LayoutInflater.from(this.activity);
            View mTextViewTitle = layoutInflater.inflate(LayoutIds5.dialog_listview_content, null);
            ((TextView) mTextViewTitle.findViewById(ResourceIds5.custom_icon_title)).setText(this.activity.getString(StringIds.setting_lock_type_summary));
            ListView listView = (ListView) mTextViewTitle.findViewById(ResourceIds5.custom_icon_listview_content);
            // The icon list must exist before the adapter, since IconAdapter.getCount reads its
            // size; its order must match the lock type arrays so row positions line up with the
            // values read in LockTypeChoiceListener.
            this.activity.mListIconTypeLock = new ArrayList<>();
            this.activity.mListIconTypeLock.add(Integer.valueOf(Drawables.ic_lockpattern_dark));
            this.activity.mListIconTypeLock.add(Integer.valueOf(Drawables.ic_pin));
            this.activity.mListIconTypeLock.add(Integer.valueOf(Drawables.ic_password));
            this.activity.mAdapter = new IconAdapter(this.activity);
            listView.setAdapter(this.activity.mAdapter);
            listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            Dialog dialog = new Dialog(this.activity);
            dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
            dialog.setContentView(mTextViewTitle);
            dialog.show();
            // Choices are handled by LockTypeChoiceListener, which also dismisses the dialog.
            listView.setOnItemClickListener(new LockTypeChoiceListener(this, dialog));
            // Returning false leaves the click unconsumed, so the preference's default click
            // handling still runs.
            return false;
        }
    }

    static class LockTypeChoiceListener implements AdapterView.OnItemClickListener {
        final LockTypeClickListener clickListener;
        final Dialog dialog;

        LockTypeChoiceListener(LockTypeClickListener clickListener, Dialog dialog) {
            this.clickListener = clickListener;
            this.dialog = dialog;
        }

        public void onItemClick(AdapterView<?> adapterView, View itemView, int position, long id) {
            // The row position indexes lock_type_array_values directly, so that array needs at
            // least as many entries as the three rows.
            String lockTypeValues = this.clickListener.activity.getResources().getStringArray(ResArrayIds.lock_type_array_values)[position];
            switch (lockTypeValues) {
                case "Pattern":
                    Intent intentPattern = new Intent(this.clickListener.activity.mContext, CreatePatternActivity.class);
                    // Pattern and PIN only launch their setup screens; the stored type and summary
                    // are not changed here and are picked up by onResume on return.
                    this.clickListener.activity.startActivity(intentPattern);
                    break;
                case "PIN":
                    Intent intentPIN = new Intent(this.clickListener.activity.mContext, LockAppPINActivity.class);
                    intentPIN.putExtra("action_create_pass", true);
                    this.clickListener.activity.startActivity(intentPIN);
                    break;
                case "Password":
                    // Password needs no setup screen here: the type is stored and the summary
                    // updated at once.
                    this.clickListener.activity.mPreference.putString(this.clickListener.activity.getString(StringIds.key_preference_lock_type), "Password");
                    this.clickListener.activity.mPreferenceTypeLock.setSummary(this.clickListener.activity.getString(StringIds.lock_type_password));
                    break;
                default:
                    break;
            }
            // Dismissed after every choice, including values that match no case.
            this.dialog.dismiss();
        }
    }

    static class FingerprintClickListener implements Preference.OnPreferenceClickListener {
        final BkSettingsActivity activity;

        FingerprintClickListener(BkSettingsActivity activity) {
            this.activity = activity;
        }

        public boolean onPreferenceClick(Preference preference) {
            // Opens the system security settings through its action string; no enrollment happens
            // in this screen.
            this.activity.startActivity(new Intent("android.settings.SECURITY_SETTINGS"));
            return false;
        }
    }

    static class LockWhenScreenOffClickListener implements Preference.OnPreferenceClickListener {
        final BkSettingsActivity activity;
        final CheckBoxPreferenceClass lockWhenScreenOffPref;

        LockWhenScreenOffClickListener(BkSettingsActivity activity, CheckBoxPreferenceClass checkBoxPreferenceClass) {
            this.activity = activity;
            this.lockWhenScreenOffPref = checkBoxPreferenceClass;
        }

        /**
         * The checked state read here decides the branch: when ticked without usage access, the
         * usage access settings open with REQUEST_CODE_USAGE_ACCESS and onActivityResult later
         * resyncs the box.
         */
        public boolean onPreferenceClick(Preference preference) {
            if (preference != null) {
                if (this.lockWhenScreenOffPref.isChecked()) {
                    if (AppLockHelper.isUsageAccessGranted(this.activity.mContext)) {
                        this.lockWhenScreenOffPref.setChecked(true);
                    } else {
                        // Ask for usage access, then show a tooltip over the settings screen
                        Intent intentSetting = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
                        this.activity.startActivityForResult(intentSetting, BkSettingsActivity.REQUEST_CODE_USAGE_ACCESS);
                        // 600 ms delay; see UsageAccessTooltipRunnable.
                        new Handler().postDelayed(new UsageAccessTooltipRunnable(this), 600);
                    }
                } else {
                    this.lockWhenScreenOffPref.setChecked(false);
                }
                // Stores the box's current state in PrefStore under the preference's own key;
                // while access is still pending that is the ticked state, and onActivityResult may
                // later clear it on the checkbox.
                this.activity.mPreference.putBoolean(this.lockWhenScreenOffPref.getKey(), this.lockWhenScreenOffPref.isChecked());
            }
            return false;
        }
    }

    /**
     * Posted from the screen-off listener; starts TooltipsActivity with the usage-access hint
     * passed as the message_extras extra.
     */
    static class UsageAccessTooltipRunnable implements Runnable {
        final LockWhenScreenOffClickListener clickListener;

        UsageAccessTooltipRunnable(LockWhenScreenOffClickListener clickListener) {
            this.clickListener = clickListener;
        }

        public void run() {
            // Runs after the delay and reaches the activity through the listener's reference.
            Intent mIntentTooltips = new Intent(this.clickListener.activity.mContext, TooltipsActivity.class);
            mIntentTooltips.putExtra("message_extras", this.clickListener.activity.getString(StringIds.lock_select_enable_usage_access_tooltip));
            this.clickListener.activity.startActivity(mIntentTooltips);
        }
    }

    static class IconAdapter extends BaseAdapter {
        final BkSettingsActivity activity;

        IconAdapter(BkSettingsActivity activity) {
            this.activity = activity;
        }

        /**
         * Depends on mListIconTypeLock being built first, which LockTypeClickListener does before
         * creating this adapter.
         */
        public int getCount() {
            return this.activity.mListIconTypeLock.size();
        }

        /**
         * Rows are built from positions alone, so no item object is returned.
         */
        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return (long) position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder lHolder = new ViewHolder();
            if (convertView == null) {
                convertView = LayoutInflater.from(this.activity).inflate(LayoutIds5.custom_icon_item_layout, null);
                lHolder.imageView = (ImageView) convertView.findViewById(ResourceIds5.custom_icon_icon);
                lHolder.textView = (TextView) convertView.findViewById(ResourceIds5.custom_icon_content);
                // The date text and radio button are hidden, so each row shows only its icon and
                // label; the radio button is still kept in the holder.
                convertView.findViewById(ResourceIds5.tv_date).setVisibility(View.GONE);
                convertView.findViewById(ResourceIds5.custom_icon_radiobutton).setVisibility(View.GONE);
                lHolder.radioButton = (RadioButton) convertView.findViewById(ResourceIds5.custom_icon_radiobutton);
                convertView.setTag(lHolder);
            } else {
                // Reused rows carry the holder set as their tag when they were first inflated.
                lHolder = (ViewHolder) convertView.getTag();
            }
            // The icon is set as the background from the drawable id at the same position.
            lHolder.imageView.setBackgroundResource(this.activity.mListIconTypeLock.get(position).intValue());
            String[] lockType = this.activity.getResources().getStringArray(ResArrayIds.lock_type_array);
            // Labels come from lock_type_array by position; positions past 2 keep whatever text
            // the reused row already had.
            switch (position) {
                case 0:
                    lHolder.textView.setText(lockType[0]);
                    break;
                case 1:
                    lHolder.textView.setText(lockType[1]);
                    break;
                case 2:
                    lHolder.textView.setText(lockType[2]);
                    break;
                default:
                    break;
            }
            return convertView;
        }
    }

    /**
     * Caches a row's child views on its tag, so reused rows skip findViewById.
     */
    static class ViewHolder {
        ImageView imageView;
        RadioButton radioButton;
        TextView textView;
    }
}
