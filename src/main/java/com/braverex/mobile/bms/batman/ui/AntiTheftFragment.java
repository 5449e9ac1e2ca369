/*
 * Gates an anti-theft settings panel behind a password: onViewCreated wires a login layout and a
 * main layout, and showContent picks one of them from the stored "LoginOk" flag whenever the
 * fragment is unhidden. login compares a salted MD5 hex digest of the typed text with the stored
 * "MD5Pass". If that fails it tries the PIN, and then hands off to PasswordRecovery. The option
 * checkboxes mirror feature flags kept by AntiTheftPreferencesManager, and listener classes reach
 * back into the fragment through the static accessors. The nested handler runs on the main looper:
 * it shows and dismisses a progress dialog and reports trusted-number results. Its
 * updateTrustedNumber posts a form over HTTPS and turns the reply into message codes 3 or 4.
 */
package com.braverex.mobile.bms.batman.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.braverex.mobile.bms.batman.R;
import com.braverex.mobile.bms.batman.common.AntiTheftPreferencesManager;
import com.braverex.mobile.bms.batman.common.logging.Logger;
import com.braverex.mobile.bms.batman.common.logging.LoggerFactory;

import unnamed.AppPrefs;
import unnamed.AntiTheftCloseClickListener;
import unnamed.AntiTheftLoginClickListener;
import unnamed.EditorActionSubmitListener;
import unnamed.EnableCheckedListener;
import unnamed.FeatureToggleListener;
import unnamed.FocusHideKeyboardListener;
import unnamed.HelpClickListener;
import unnamed.LocationLogClickListener;
import unnamed.PasswordRecovery;
import unnamed.PinSetupListener;
import unnamed.ResetClickListener;
import unnamed.SearchSubmitClickListener;
import unnamed.Salts;
import unnamed.ShowKeyboardRunnable2;
import unnamed.WidgetHelper;
import unnamed.HandlerDialogNoOpListener;
import unnamed.HandlerNotifyJob;
import unnamed.HandlerNotifyTask;
import unnamed.UrlDecoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

/**
 * Listener objects receive this instance and reach its private widgets and actions through the
 * static get and invoke methods below, so renaming a field or private method means updating those
 * accessors too.
 */
public class AntiTheftFragment extends Fragment {

    /**
     * The Logger.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger("AntiTheftFragment");
    /**
     * Filled lazily by getAntiTheftPrefs. onActivityResult reads this field directly, so it relies
     * on getAntiTheftPrefs having run first, which initValueViewItemOption does during
     * onViewCreated.
     */
    public AntiTheftPreferencesManager antiTheftPrefs;
    // request codes
    private final int REQUEST_CODE_SET_PIN = 3003;
    /**
     * Compared against requestCode in onActivityResult, so any startActivityForResult for the
     * device-admin screens has to pass these same values.
     */
    private final int REQUEST_CODE_ACTIVATE = 2812;
    private final int REQUEST_CODE_DEACTIVATE = 28121;
    /**
     * Supplied by the host through setHandler. close sends what=1 to it and sends nothing while it
     * is null.
     */
    private Handler mHandler;
    // define layout and button of login
    private RelativeLayout mLoginLayout;
    private EditText mPasswordEdit;
    private Button mLoginButton;
    private Button mForgetPassButton;
    private ImageButton mCloseUpButton;
    // define layout and button of option
    private RelativeLayout mMainLayout;
    private LinearLayout mPinCodeLayout;
    private ImageButton mMainHelpButton;
    private Button mChangePinButton;
    private CheckBox mPinCodeCheckBox;
    private CheckBox mLocationCheckBox;
    private CheckBox mWipeCheckBox;
    private CheckBox mScreamCheckBox;
    private CheckBox mLockCheckBox;
    private CheckBox mCallLogCheckBox;
    private CheckBox mCaptureCheckBox;
    private CheckBox mBackupCheckBox;
    private CheckBox mSimAlertCheckBox;
    private CheckBox mAntiUninstallCheckBox;
    private CheckBox mTrustedPhoneCheckBox;
    private ImageButton mLocationLogButton;
    /**
     * Set from outside through setInputMethodManager. setOpened and close hide the keyboard only
     * when it is non-null.
     */
    private InputMethodManager inputMethodManager;
    // define preference manager
    private AppPrefs mBmsPreferen;
    // define fragment handler
    private AntiTheftFragmentHandler mFragmentHandler;
    // check flag opened of fragment
    private boolean isOpened = false;
    /**
     * Be used to check if this fragment is used for BPhone version or no.
     */
    private boolean isBuildBphone = false;

    /**
     * Static accessors let the listener classes read or drive the fragment's private state. Each
     * one simply forwards to the matching field or method.
     */
    public static EditText getPasswordEdit(AntiTheftFragment antiTheftFragment) {
        return antiTheftFragment.mPasswordEdit;
    }

    /**
     * Gets the {@link #LOGGER}.
     *
     * @return the LOGGER
     */
    public static Logger getLogger() {
        return LOGGER;
    }

    public static RelativeLayout getLoginLayout(AntiTheftFragment antiTheftFragment) {
        return antiTheftFragment.mLoginLayout;
    }

    public static RelativeLayout getMainLayout(AntiTheftFragment antiTheftFragment) {
        return antiTheftFragment.mMainLayout;
    }

    public static CheckBox getLocationCheckBox(AntiTheftFragment antiTheftFragment) {
        return antiTheftFragment.mLocationCheckBox;
    }

    public static CheckBox getWipeCheckBox(AntiTheftFragment antiTheftFragment) {
        return antiTheftFragment.mWipeCheckBox;
    }

    public static CheckBox getScreamCheckBox(AntiTheftFragment antiTheftFragment) {
        return antiTheftFragment.mScreamCheckBox;
    }

    public static CheckBox getLockCheckBox(AntiTheftFragment antiTheftFragment) {
        return antiTheftFragment.mLockCheckBox;
    }

    public static CheckBox getCallLogCheckBox(AntiTheftFragment antiTheftFragment) {
        return antiTheftFragment.mCallLogCheckBox;
    }

    public static CheckBox getCaptureCheckBox(AntiTheftFragment antiTheftFragment) {
        return antiTheftFragment.mCaptureCheckBox;
    }

    public static CheckBox getBackupCheckBox(AntiTheftFragment antiTheftFragment) {
        return antiTheftFragment.mBackupCheckBox;
    }

    public static CheckBox getAntiUninstallCheckBox(AntiTheftFragment antiTheftFragment) {
        return antiTheftFragment.mAntiUninstallCheckBox;
    }

    public static CheckBox getPinCodeCheckBox(AntiTheftFragment antiTheftFragment) {
        return antiTheftFragment.mPinCodeCheckBox;
    }

    public static CheckBox getTrustedPhoneCheckBox(AntiTheftFragment antiTheftFragment) {
        return antiTheftFragment.mTrustedPhoneCheckBox;
    }

    public static CheckBox getSimAlertCheckBox(AntiTheftFragment antiTheftFragment) {
        return antiTheftFragment.mSimAlertCheckBox;
    }

    public static AppPrefs getPreferenceOf(AntiTheftFragment antiTheftFragment) {
        return antiTheftFragment.getPreference();
    }

    public static AntiTheftFragmentHandler getFragmentHandler(AntiTheftFragment antiTheftFragment) {
        return antiTheftFragment.mFragmentHandler;
    }

    public static InputMethodManager getInputMethodManager(AntiTheftFragment antiTheftFragment) {
        return antiTheftFragment.inputMethodManager;
    }

    /**
     * Returns the value it assigns, in the same way as an assignment expression.
     */
    public static InputMethodManager setInputMethodManager(AntiTheftFragment antiTheftFragment, InputMethodManager inputMethodManager1) {
        return (antiTheftFragment.inputMethodManager = inputMethodManager1);
    }

    public static void invokeHelp(AntiTheftFragment antiTheftFragment) {
        antiTheftFragment.help();
    }

    public static void invokeClose(AntiTheftFragment antiTheftFragment) {
        antiTheftFragment.close();
    }

    public static void invokeStartChangePin(AntiTheftFragment antiTheftFragment) {
        antiTheftFragment.startChangePin();
    }

    public static void invokeLogin(AntiTheftFragment antiTheftFragment) {
        antiTheftFragment.login();
    }

    public static void invokePinCodeChanged(AntiTheftFragment antiTheftFragment, boolean z) {
        antiTheftFragment.onPinCodeCheckBoxCheckedChanged(z);
    }

    public Handler getHandler() {
        return mHandler;
    }

    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    public boolean isOpened() {
        return isOpened;
    }

    public void setBuildBphone(boolean buildBphone) {
        this.isBuildBphone = buildBphone;
    }

    /**
     * Only closing has a side effect: it hides the soft keyboard tied to the password field. That
     * needs mPasswordEdit to exist, so when inputMethodManager is set it must be called after
     * onViewCreated.
     */
    public void setOpened(boolean opened) {
        isOpened = opened;

        if (!isOpened) {
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(mPasswordEdit.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Created on first use from getContext(), so the first call must come while the fragment is
     * attached.
     */
    public AntiTheftPreferencesManager getAntiTheftPrefs() {
        if (antiTheftPrefs == null) {
            antiTheftPrefs = AntiTheftPreferencesManager.getInstance(getContext());
        }
        return this.antiTheftPrefs;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Built here rather than in a constructor because the handler's constructor calls
        // getActivity() and getContext(), which return null until the fragment is attached. A new
        // handler replaces the old one each time the view is created.
        mFragmentHandler = new AntiTheftFragmentHandler(AntiTheftFragment.this);
        return inflater.inflate(R.layout.opened_anti_theft_panel, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both panels live in the same layout, and showLogin and showMain switch between them only
        // by visibility.
        mLoginLayout = (RelativeLayout) view.findViewById(R.id.rl_anti_theft_login);
        mMainLayout = (RelativeLayout) view.findViewById(R.id.rl_anti_theft_main);

        /********Init login tab*/
        initViewItemLogin(view);

        /*****init option tab***/
        initViewItemOption(view);
    }


    /**
     * Initializes the widgets of the login panel.
     *
     * @param view the view
     */
    private void initViewItemLogin(View view) {
        mPasswordEdit = (EditText) view.findViewById(R.id.edit_text_password);
        mLoginButton = (Button) view.findViewById(R.id.login_button);
        mForgetPassButton = (Button) view.findViewById(R.id.forgot_password_button);
        ImageButton _helpButton = (ImageButton) view.findViewById(R.id.btn_help);
        mCloseUpButton = (ImageButton) view.findViewById(R.id.btn_close_up);
        // The field starts empty, then takes focus, and the keyboard request is posted 500 ms
        // later so it runs after this setup finishes.
        mPasswordEdit.setText("");
        mPasswordEdit.setOnEditorActionListener(new EditorActionSubmitListener(this));
        mPasswordEdit.requestFocus();
        mPasswordEdit.postDelayed(new ShowKeyboardRunnable2(this), 500);
        mPasswordEdit.setOnFocusChangeListener(new FocusHideKeyboardListener(this));
        mLoginButton.setOnClickListener(new AntiTheftLoginClickListener(this));
        // The forgot-password button is wired to SearchSubmitClickListener.
        mForgetPassButton.setOnClickListener(new SearchSubmitClickListener(this));
        _helpButton.setOnClickListener(new HelpClickListener(this));
        mCloseUpButton.setOnClickListener(new AntiTheftCloseClickListener(this));
    }

    /**
     * @param view the view
     */
    private void initViewItemOption(View view) {
        mMainHelpButton = (ImageButton) view.findViewById(R.id.button_main_help);
        mLocationLogButton = (ImageButton) view.findViewById(R.id.button_location_log);
        // This reuses mCloseUpButton for the main panel's up button. The login panel's close
        // button keeps the listener set in initViewItemLogin, but from here on the field refers
        // only to the main one.
        mCloseUpButton = (ImageButton) view.findViewById(R.id.btn_up_main);
        mPinCodeLayout = (LinearLayout) view.findViewById(R.id.layout_pin_code);
        mChangePinButton = (Button) view.findViewById(R.id.button_change_pin);
        mPinCodeCheckBox = (CheckBox) view.findViewById(R.id.checkbox_pin_code);
        mTrustedPhoneCheckBox = (CheckBox) view.findViewById(R.id.checkbox_trusted_phone);
        mLocationCheckBox = (CheckBox) view.findViewById(R.id.checkbox_location);
        mWipeCheckBox = (CheckBox) view.findViewById(R.id.checkbox_wipe);
        mScreamCheckBox = (CheckBox) view.findViewById(R.id.checkbox_scream);
        mLockCheckBox = (CheckBox) view.findViewById(R.id.checkbox_lock);
        mCallLogCheckBox = (CheckBox) view.findViewById(R.id.checkbox_call_log);
        mCaptureCheckBox = (CheckBox) view.findViewById(R.id.checkbox_capture);
        mBackupCheckBox = (CheckBox) view.findViewById(R.id.checkbox_backup);
        mSimAlertCheckBox = (CheckBox) view.findViewById(R.id.checkbox_sim_alert);
        mAntiUninstallCheckBox = (CheckBox) view.findViewById(R.id.checkbox_device_admin);
        // The BPhone build hides the "device admin" feature.
        if (this.isBuildBphone) {
            mAntiUninstallCheckBox.setVisibility(View.GONE);
        } else {
            mAntiUninstallCheckBox.setVisibility(View.VISIBLE);
        }
        // Initial states are set before any listener is attached, so loading them fires no
        // FeatureToggleListener. The later call from showMain runs with listeners attached, so any
        // box it flips does reach its listener.
        initValueViewItemOption();
        mMainHelpButton.setOnClickListener(new HelpClickListener(this));
        mLocationLogButton.setOnClickListener(new LocationLogClickListener(this));
        mCloseUpButton.setOnClickListener(new AntiTheftCloseClickListener(this));
        mChangePinButton.setOnClickListener(new ResetClickListener(this));
        mPinCodeCheckBox.setOnCheckedChangeListener(new EnableCheckedListener(this));
        mTrustedPhoneCheckBox.setOnCheckedChangeListener(new FeatureToggleListener(this, mTrustedPhoneCheckBox));
        mLocationCheckBox.setOnCheckedChangeListener(new FeatureToggleListener(this, mLocationCheckBox));
        mWipeCheckBox.setOnCheckedChangeListener(new FeatureToggleListener(this, mWipeCheckBox));
        mScreamCheckBox.setOnCheckedChangeListener(new FeatureToggleListener(this, mScreamCheckBox));
        mLockCheckBox.setOnCheckedChangeListener(new FeatureToggleListener(this, mLockCheckBox));
        mCallLogCheckBox.setOnCheckedChangeListener(new FeatureToggleListener(this, mCallLogCheckBox));
        mCaptureCheckBox.setOnCheckedChangeListener(new FeatureToggleListener(this, mCaptureCheckBox));
        mBackupCheckBox.setOnCheckedChangeListener(new FeatureToggleListener(this, mBackupCheckBox));
        mSimAlertCheckBox.setOnCheckedChangeListener(new FeatureToggleListener(this, mSimAlertCheckBox));
        mAntiUninstallCheckBox.setOnCheckedChangeListener(new FeatureToggleListener(this, mAntiUninstallCheckBox));
    }

    /**
     * Each checkbox reflects exactly one feature key, and the flags are read fresh on every call.
     */
    private void initValueViewItemOption() {
        mTrustedPhoneCheckBox.setChecked(this.getAntiTheftPrefs().isEnableFeature("com.braverex.mobile.bms.prefs.PREF_FEATURE_TRUSTED_NUMBER"));
        mLocationCheckBox.setChecked(this.getAntiTheftPrefs().isEnableFeature("UseLocationRemote"));
        mWipeCheckBox.setChecked(this.getAntiTheftPrefs().isEnableFeature("UseWipeRemote"));
        mScreamCheckBox.setChecked(this.getAntiTheftPrefs().isEnableFeature("SCREAMMODE"));
        mLockCheckBox.setChecked(this.getAntiTheftPrefs().isEnableFeature("UseLockRemote"));
        mCallLogCheckBox.setChecked(this.getAntiTheftPrefs().isEnableFeature("UseCallLog"));
        mCaptureCheckBox.setChecked(this.getAntiTheftPrefs().isEnableFeature("TakePictureMode"));
        mBackupCheckBox.setChecked(this.getAntiTheftPrefs().isEnableFeature("BackupDataMode"));
        mSimAlertCheckBox.setChecked(this.getAntiTheftPrefs().isEnableFeature("com.braverex.mobile.bms.prefs.SIM_NOTIFICATION"));
        mAntiUninstallCheckBox.setChecked(this.getAntiTheftPrefs().isEnableFeature("DeviceAdmin"));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the transition to visible re-evaluates the login state, choosing the panel again
        // each time the fragment is shown.
        if (!hidden) {
            showContent();
        }
    }

    private void showContent() {

        // Only a stored value of exactly 1 counts as logged in. A missing key defaults to 0, so
        // the login panel is shown.
        if (getPreference().getInt("LoginOk", 0) != 1) {
            showLogin();
        } else {
            showMain();
        }
    }

    public void clearPassword() {
        if (mPasswordEdit != null) {
            mPasswordEdit.setText("");
        }
    }

    /**
     * Re-applies the two button labels, for example after a locale change. The null checks allow
     * calls before the view exists.
     */
    public void updateLanguage() {
        if (mLoginButton != null) {
            mLoginButton.setText(R.string.login);
        }
        if (mForgetPassButton != null) {
            mForgetPassButton.setText(R.string.forgot_pass);
        }
    }

    /**
     * get preference.
     *
     * @return the {@link AppPrefs} instance.
     */
    private AppPrefs getPreference() {
        // Lazily fetched, so the first call needs an attached fragment for getContext().
        if (mBmsPreferen == null) {
            mBmsPreferen = AppPrefs.getInstance(getContext());
        }
        return mBmsPreferen;
    }


    private void showLogin() {
        mLoginLayout.setVisibility(View.VISIBLE);
        mMainLayout.setVisibility(View.GONE);
    }

    private void showMain() {
        mLoginLayout.setVisibility(View.GONE);
        mMainLayout.setVisibility(View.VISIBLE);
        // The PIN row is shown only when the stored PIN has exactly four characters, such as
        // "1234". Nothing here hides it, so a row already visible stays visible.
        boolean isPinEnable = this.getAntiTheftPrefs().isEnableFeature("com.braverex.mobile.bms.prefs.PREF_FEATURE_PIN_CODE");
        String strPinCode = this.getAntiTheftPrefs().getPinCode();
        if (strPinCode != null && strPinCode.length() == 4) {
            mPinCodeLayout.setVisibility(View.VISIBLE);
        }
        // If EnableCheckedListener forwards the change to onPinCodeCheckBoxCheckedChanged,
        // checking a box with no four-character PIN opens the PIN setup dialog.
        mPinCodeCheckBox.setChecked(isPinEnable);
        this.initValueViewItemOption();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void startChangePin() {
        // Started with plain startActivity, so no REQUEST_CODE_SET_PIN result comes back to
        // onActivityResult from this call.
        Intent intent = new Intent(getContext(), NumpadActivity.class);
        intent.setAction("com.braverex.mobile.bms.batman.action.CREATE_PIN");
        startActivity(intent);
    }

    /**
     * Close.
     */
    private void close() {
        LOGGER.debug("close()");
        if (getHandler() != null) {
            // Message 1 asks the host to close the panel. The keyboard is hidden afterwards,
            // either way.
            Message msgObj = getHandler().obtainMessage(1);
            getHandler().sendMessage(msgObj);
        }
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(mPasswordEdit.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Show help content.
     */
    private void help() {
        LOGGER.debug("help()");
        Intent intent = new Intent();
        intent.setClassName(getContext(), "com.braverex.ui.activity.HelpActivity");
        String strPinCode = this.getAntiTheftPrefs().getPinCode();
        // The help text depends on PIN state: with no PIN, or one whose length is not four, the
        // generic anti-theft help is shown; otherwise the PIN-specific text is shown.
        if (strPinCode == null || strPinCode.length() != 4) {
            intent.putExtra("bms.main.help_content", getString(R.string.help_anti_theft));
        } else {
            intent.putExtra("bms.main.help_content", getString(R.string.help_anti_theft_pin));
        }
        intent.putExtra("bms.main.help_title", getString(R.string.help));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    /**
     * Login.
     */
    private void login() {
        LOGGER.debug("login()");
        // The broadcast goes out before the password is checked, whenever any hash is stored,
        // whether or not the typed password matches. Its extras bundle is empty.
        if (getPreference().getString("MD5Pass", "").length() > 0) {
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this.getContext());
            Intent intent = new Intent("com.braverex.mobile.bms.batman.action.REGISTER_GCM_ID");
            Bundle bundle = new Bundle();
            intent.putExtras(bundle);
            localBroadcastManager.sendBroadcast(intent);
        }
        // The typed text is read first and the field is cleared at once, so the field is empty
        // whatever the outcome.
        String strPassword = mPasswordEdit.getText().toString();
        clearPassword();
        String strMD5Pass = getPreference().getString("MD5Pass", "");
        // Builds Salts.prefix + typed text + Salts.suffix, takes bytes in the platform default
        // charset, and compares the MD5 hex with the stored string using case-sensitive equals.
        // For example, prefix "a", text "pw" and suffix "b" hash the string "apwb".
        if (WidgetHelper.md5Hex((Salts.prefix + strPassword + Salts.suffix).getBytes()).equals(strMD5Pass)) {
            // Storing LoginOk=1 makes later showContent calls go straight to the main panel. The
            // typed password is kept under "PLAIN_TEXT_PASS", which updateTrustedNumber sends as
            // the form's password.
            getPreference().putInt("LoginOk", 1);
            getPreference().putString("PLAIN_TEXT_PASS", strPassword);
            showMain();
        } else {
            // A matching PIN opens the main panel without setting LoginOk, so the next showContent
            // asks for the password again. This applies only while the PIN feature is enabled.
            if (this.getAntiTheftPrefs().isEnableFeature("com.braverex.mobile.bms.prefs.PREF_FEATURE_PIN_CODE")
                    && strPassword.equals(this.getAntiTheftPrefs().getPinCode())) {
                showMain();
            } else {
                if (getActivity() != null) {
                    // PasswordRecovery receives both layouts, so it can switch panels itself.
                    // Nothing happens when the fragment is detached.
                    new PasswordRecovery(getActivity(), strPassword, mLoginLayout, mMainLayout).login();
                }
            }
        }
    }

    /**
     * On pin code check box checked changed.
     *
     * @param isChecked the is checked
     */
    private void onPinCodeCheckBoxCheckedChanged(boolean isChecked) {
        if (isChecked) {
            // The row is shown first and hidden again if no four-character PIN exists. In that
            // case the info dialog's PinSetupListener takes over.
            this.mPinCodeLayout.setVisibility(View.VISIBLE);
            String strPinCode = this.getAntiTheftPrefs().getPinCode();
            if (strPinCode == null || strPinCode.length() != 4) {
                this.mPinCodeLayout.setVisibility(View.GONE);
                WidgetHelper.showDialogWithCallback(getActivity(),
                        getString(R.string.msg_pin_info),
                        new PinSetupListener(this));
            }
        } else {
            // Unchecking turns the PIN feature off here, while checking never turns it on in this
            // method.
            this.mPinCodeLayout.setVisibility(View.GONE);
            this.getAntiTheftPrefs().setEnableFeature("com.braverex.mobile.bms.prefs.PREF_FEATURE_PIN_CODE", false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            // Activating device admin: any result other than RESULT_OK leaves the feature off.
            // Because setChecked runs with the listener attached, FeatureToggleListener also sees
            // the change.
            case REQUEST_CODE_ACTIVATE:
                if (resultCode != Activity.RESULT_OK) {
                    this.mAntiUninstallCheckBox.setChecked(false);
                    antiTheftPrefs.setEnableFeature("DeviceAdmin", false);
                } else {
                    this.mAntiUninstallCheckBox.setChecked(true);
                    antiTheftPrefs.setEnableFeature("DeviceAdmin", true);
                }
                break;
            // Deactivating is the reverse: RESULT_OK turns the feature off, and any cancel or
            // failure keeps it on.
            case REQUEST_CODE_DEACTIVATE:
                if (resultCode == Activity.RESULT_OK) {
                    this.mAntiUninstallCheckBox.setChecked(false);
                    antiTheftPrefs.setEnableFeature("DeviceAdmin", false);
                } else {
                    this.mAntiUninstallCheckBox.setChecked(true);
                    antiTheftPrefs.setEnableFeature("DeviceAdmin", true);
                }
                break;
            // After a PIN is set successfully, the row is shown and help opens. Because help
            // checks the PIN length, it shows the PIN-specific text once a four-character PIN is
            // stored.
            case REQUEST_CODE_SET_PIN:
                if (resultCode != Activity.RESULT_OK) {
                    this.mPinCodeCheckBox.setChecked(false);
                    this.mPinCodeLayout.setVisibility(View.GONE);
                } else {
                    this.mPinCodeCheckBox.setChecked(true);
                    this.mPinCodeLayout.setVisibility(View.VISIBLE);
                    this.help();
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The Class AntiTheftFragmentHandler.
     */
    public static class AntiTheftFragmentHandler extends Handler {

        /**
         * The Constant TAG.
         */
        public static final String TAG = "AntiTheftFragmentHandler";

        /**
         * These strings travel in msg.obj with what=3 and what=4. processUpdateTrustedNumberFailed
         * switches on the failure values.
         */
        private static final String SUCCESS = "changePhoneSuccess";

        private static final String ERROR_CLIENT_IMEI_DOESNT_MATCH = "-2";

        private static final String ERROR_NONE_RESPONSE = "-1";

        private static final String ERROR_UNKNOWN = "changePhoneFailure";

        /**
         * A single dialog is reused: message 6 shows it and message 7 dismisses it.
         */
        ProgressDialog progressDialog;

        private AntiTheftFragment mAntiTheftFragment;

        private Context mContext;

        private AppPrefs mBMSPreferenceManager;

        public static Context getContext(AntiTheftFragmentHandler handler) {
            return handler.mContext;
        }

        /**
         * updateTrustedNumber waits on postHttpsForm and reports only through sendMessage. It can
         * therefore run on any thread, while the dialogs and checkbox changes happen on the main
         * looper.
         */
        public static void invokeUpdateTrustedNumber(AntiTheftFragmentHandler handler, String newPhone) {
            handler.updateTrustedNumber(newPhone);
        }

        /**
         * Instantiates a new anti theft fragment handler.
         *
         * @param antiTheftFragment the BMS anti theft fragment
         */
        AntiTheftFragmentHandler(@NonNull AntiTheftFragment antiTheftFragment) {
            // Requires an attached fragment, because getActivity() must be non-null. Binding to
            // the main looper lets handleMessage touch views and dialogs.
            super(antiTheftFragment.getActivity().getMainLooper());
            mAntiTheftFragment = antiTheftFragment;
            mContext = mAntiTheftFragment.getContext();

            mBMSPreferenceManager = AppPrefs.getInstance(mContext);
            progressDialog = new ProgressDialog(mContext);
            progressDialog.setMessage(mContext.getString(R.string.changing));
        }

        @Override
        public void handleMessage(Message msg) {
            // Every message's obj is cast to String up front, so a non-String obj for any what
            // would throw a ClassCastException here.
            String strDeleteID = (String) msg.obj;
            switch (msg.what) {
                // Success: enables the trusted-number and SIM-alert flags, broadcasts the stored
                // trusted number, and shows the success alert. updateTrustedNumber stores the new
                // number before sending what=3, so the broadcast carries the updated value.
                case 3:
                    mAntiTheftFragment.getAntiTheftPrefs().setEnableFeature(
                            "com.braverex.mobile.bms.prefs.PREF_FEATURE_TRUSTED_NUMBER", true);
                    mAntiTheftFragment.getAntiTheftPrefs().setEnableFeature(
                            "com.braverex.mobile.bms.prefs.SIM_NOTIFICATION", true);
                    Intent intent = new Intent("bkav.bms.PHONE_NUMBER_RECEIVED_ACTION");
                    intent.putExtra("bms_number", mAntiTheftFragment.getAntiTheftPrefs().getTrustedNumber(""));
                    mAntiTheftFragment.getActivity().sendBroadcast(intent);
                    this.alertMessage(mAntiTheftFragment.getActivity().getString(R.string.change_2phone_success));
                    break;

                case 4:
                    processUpdateTrustedNumberFailed(msg);
                    break;

                case 2:
                    // Messages 2 and 5 start a background thread with obj as the id. A null or
                    // empty id is ignored.
                    if (strDeleteID != null
                            && !"".equals(strDeleteID)) {
                        new Thread(new HandlerNotifyTask(this, strDeleteID))
                                .start();
                    }
                    break;
                case 5:
                    if (strDeleteID != null
                            && !"".equals(strDeleteID)) {
                        new Thread(new HandlerNotifyJob(this, strDeleteID))
                                .start();
                    }
                    break;

                case 6:
                    progressDialog.show();
                    break;

                case 7:
                    progressDialog.dismiss();
                    break;
                default:
                    break;
            }

        }

        /**
         * The codes "-2" and "-1" have no break, so they continue into the ERROR_UNKNOWN branch
         * and show the same "unsuccess" alert. Any other string skips the alert. In every case
         * both flags are then cleared and both checkboxes unchecked, and those setChecked calls
         * also fire their FeatureToggleListeners.
         */
        private void processUpdateTrustedNumberFailed(Message message) {
            String strMessage = (String) message.obj;
            switch (strMessage) {
                case ERROR_CLIENT_IMEI_DOESNT_MATCH:
                case ERROR_NONE_RESPONSE:
                    Message dataMessage = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putCharSequence("data", String.valueOf(message.arg1));
                case ERROR_UNKNOWN:
                    dataMessage = new Message();
                    bundle = new Bundle();
                    bundle.putCharSequence("data", ERROR_UNKNOWN);
                    dataMessage.setData(bundle);
                    this.alertMessage(this.mAntiTheftFragment.getActivity().getString(R.string.unsuccess));
                    break;
                default:
                    break;
            }
            mAntiTheftFragment.getAntiTheftPrefs().setEnableFeature(
                    "com.braverex.mobile.bms.prefs.PREF_FEATURE_TRUSTED_NUMBER", false);
            AntiTheftFragment.getTrustedPhoneCheckBox(mAntiTheftFragment).setChecked(false);
            mAntiTheftFragment.getAntiTheftPrefs().setEnableFeature(
                    "com.braverex.mobile.bms.prefs.SIM_NOTIFICATION", false);
            AntiTheftFragment.getSimAlertCheckBox(mAntiTheftFragment).setChecked(false);

        }

        /**
         * The OK button's HandlerDialogNoOpListener only closes the dialog. This needs the
         * fragment to still be attached to an activity.
         */
        public void alertMessage(String strMessage) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mAntiTheftFragment.getActivity());
            builder.setTitle(mAntiTheftFragment.getActivity().getString(R.string.title));
            builder.setMessage(strMessage);
            builder.setPositiveButton("OK", new HandlerDialogNoOpListener(this));
            builder.show();

        }

        /**
         * Trusted number change event.
         *
         * @param newPhone the new trusted number.
         */
        private void updateTrustedNumber(@NonNull String newPhone) {
            PreferenceManager.getDefaultSharedPreferences(this.mContext);
            // Sent through the handler so the progress dialog is shown on the main looper even
            // when this method runs on a worker thread.
            this.sendMessage(this.obtainMessage(6));
            String strRequestBody;
            AppPrefs appPrefs;
            try {
                appPrefs = mBMSPreferenceManager;
                // The form fields are username from "HavePhoneNumber", password from the plain
                // text saved at login, "emei" carrying the new phone, and "imei" carrying the
                // device id. Each is URL-encoded in UTF-8, so "+1 555" becomes "%2B1+555".
                strRequestBody = "username=" + URLEncoder.encode(appPrefs.getString("HavePhoneNumber", ""), "utf-8")
                        + "&password=" + URLEncoder.encode(appPrefs.getString("PLAIN_TEXT_PASS", ""), "utf-8")
                        + "&emei=" + URLEncoder.encode(newPhone, "utf-8")
                        + "&imei=" + URLEncoder.encode(WidgetHelper.getImei(mContext), "utf-8");
            } catch (UnsupportedEncodingException ex) {
                // UTF-8 is always supported on Java platforms. If this branch ever ran, it would
                // dismiss nothing and send what=4 without an obj.
                AntiTheftFragment.getLogger().error("Error while build params. Should never happen.", ex);
                this.sendMessage(this.obtainMessage(4));
                return;
            }
            String url = UrlDecoder.decryptString("");

            String response = WidgetHelper.postHttpsForm(url, strRequestBody);
            // Dismissal is queued as soon as postHttpsForm returns, before parsing, so the dialog
            // closes for every kind of reply.
            this.sendMessage(this.obtainMessage(7));
            // Response lines look like "result:1"; "result:imei:0" means the IMEIs don't match.
            if (null == response || "".equals(response)) {
                AntiTheftFragment.getLogger().error("Response is null or empty.");
                this.sendMessage(this.obtainMessage(4, ERROR_NONE_RESPONSE));
                return;
            }

            // This check runs before lowercasing, so it matches only the exact lowercase prefix.
            // Other casings fall through to the per-line parse.
            if (response.startsWith("result:imei:0")) {
                AntiTheftFragment.getLogger().error("IMEIs don't match.");
                this.sendMessage(this.obtainMessage(4, ERROR_CLIENT_IMEI_DOESNT_MATCH));
                return;
            }

            // The reply is lowercased with the default locale, then split on "\n". Every line must
            // start with "result:", or the method sends ERROR_UNKNOWN and stops.
            response = response.toLowerCase(Locale.getDefault());
            String[] lineArr = response.split("\n");
            for (String line : lineArr) {
                if (!line.startsWith("result:", 0)) {
                    AntiTheftFragment.getLogger().error(
                            "Invalid response from server."
                                    + "It doesn't start with \"result\" keyword."
                                    + "Response line: " + line
                    );
                    this.sendMessage(this.obtainMessage(4, ERROR_UNKNOWN));
                    return;
                }
                // substring(7) strips the seven characters of "result:", so "result:1" gives "1".
                // Only that value counts as success.
                String valuePart = line.substring(7);
                if (valuePart.equals("1")) {
                    AntiTheftFragment.getLogger().error("Updated trusted number on server.");
                    // The new number is stored only on success, and before message 3, so the
                    // handler's broadcast reads it.
                    AntiTheftPreferencesManager.getInstance(this.mContext).setTrustedNumber(newPhone);
                    this.sendMessage(this.obtainMessage(3, SUCCESS));
                    return;
                }
                // A line such as "result:0" sends ERROR_UNKNOWN, but the loop moves on to the next
                // line. For example, the reply "result:0\nresult:1" sends a failure and then a
                // success.
                AntiTheftFragment.getLogger().error("Unknown error. Response line: " + line);
                this.sendMessage(this.obtainMessage(4, ERROR_UNKNOWN));
            }
        }

    }
}
