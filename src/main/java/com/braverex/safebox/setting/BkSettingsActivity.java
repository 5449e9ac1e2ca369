package com.braverex.safebox.setting;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.widget.LinearLayout;

import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.WidgetHelper;
import unnamed.AppLockHelper;
import unnamed.PrefStore;
import unnamed.StringIds;
import unnamed.XmlIds;
import unnamed.LayoutIds5;
import unnamed.ResourceIds5;

public class BkSettingsActivity extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener{
    /**
     * Ties the result from the usage access settings screen back to onActivityResult.
     */
    public static final int REQUEST_CODE_USAGE_ACCESS = 2211;
    private String KEY_RING_TONE;
    Preference mPreferenceTypeLock;
    Context mContext;
    PrefStore mPreference;
    ArrayList<Integer> mListIconTypeLock;
    BkSettingsActivity$IconAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        mContext = this;
        mPreference = PrefStore.getInstance(this);
        // Must be set before onResume, which passes it to updatePreference.
        KEY_RING_TONE = getString(StringIds.KEY_RING_TONE);
        initPreferenceLockType();
    }

    private void initView() {
        addPreferencesFromResource(XmlIds.preference_setting);
        setContentView(LayoutIds5.settings);
        WidgetHelper.bindHomepageButton(this);

        ((LinearLayout) findViewById(ResourceIds5.back_multi_log))
                .setOnClickListener(new BkSettingsActivity$1(this));
    }

    private void initPreferenceLockType() {
        mPreferenceTypeLock = findPreference(getString(StringIds.key_preference_lock_type));
        mPreferenceTypeLock.setOnPreferenceClickListener(new BkSettingsActivity$2(this));
    }

    private void initPreferenceFingerprint() {
        // Classes missing on some platform versions raise NoClassDefFoundError; it is caught and
        // the row stays disabled.
        try {
            Preference mPreferenceFingerprint = findPreference(getString(StringIds.key_setting_fingerprint));
            // Starts disabled with the "not supported" summary and is enabled only when the API
            // level is at least M and fingerprint hardware is detected.
            mPreferenceFingerprint.setSummary(getString(StringIds.setting_fingerprint_not_support));
            mPreferenceFingerprint.setEnabled(false);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                return;
            FingerprintManager fingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
            if (fingerprintManager == null || !fingerprintManager.isHardwareDetected())
                return;
            mPreferenceFingerprint.setEnabled(true);
            mPreferenceFingerprint.setSummary(getString(StringIds.setting_fingerprint));
            mPreferenceFingerprint.setOnPreferenceClickListener(new BkSettingsActivity$3(this));
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
        }

    }

    private void initPreferenceLockWhenScreenOff(){
        CheckBoxPreferenceClass mPreferenceLockWhenScreenOff = (CheckBoxPreferenceClass) findPreference(getString(StringIds.KEY_LOCK_WHEN_SCREEN_OFF));
        mPreferenceLockWhenScreenOff.setOnPreferenceClickListener(new BkSettingsActivity$4(this, mPreferenceLockWhenScreenOff));
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Registering here and unregistering in onPause keeps the listener active only while
            // the screen is visible.
            getPreferenceScreen().getSharedPreferences()
                    .registerOnSharedPreferenceChangeListener(this);
            // Any exception from registering or refreshing the ringtone summary is logged so the
            // rest of onResume still runs.
            updatePreference(KEY_RING_TONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Refreshed on each resume so the summary shows a type chosen on a screen started from the
        // lock type dialog.
        if (mPreferenceTypeLock != null) {
            mPreferenceTypeLock.setSummary(getStringLockType());
        }
        // Run on every resume, so the fingerprint row follows the current hardware and system
        // state.
        initPreferenceFingerprint();
        initPreferenceLockWhenScreenOff();
    }

    private String getStringLockType() {
        // A missing or unknown stored value falls to the default branch and shows the password
        // label.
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
        // Sets the checkbox from whether usage access is granted now, not from what the user
        // clicked before leaving.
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
        getPreferenceScreen().getSharedPreferences()
                .unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // Only the ringtone key changes any summary; other keys are ignored.
            updatePreference(key);
    }

    private void updatePreference(String key) {
        Preference preference;

        if (key.equals(KEY_RING_TONE)) {
            String values = mPreference.getString(KEY_RING_TONE, getString(StringIds.setting_summary_default));
            Uri uri = Uri.parse(values);
            Ringtone ring = RingtoneManager.getRingtone(mContext, uri);
            String title = ring != null ? ring.getTitle(mContext) : getString(StringIds.setting_summary_default);
            preference = findPreference(KEY_RING_TONE);

            // The summary is set only when the preference is a RingtonePreferenceClass.
            if (preference instanceof RingtonePreferenceClass) {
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
        // Same status as the header back button sets before finishing.
        AppUtils.setStatus(1);
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        Intent mIntent = getIntent();
        // With this extra set, the screen finishes once it is no longer visible and does not stay
        // in the back stack.
        boolean isNeedFinish = mIntent.getBooleanExtra("isNeedFinish", false);
        if (isNeedFinish) {
            finish();
        }
        super.onStop();
    }

}
