/*
 * Runs the password login screen that guards private content and drives account checks through
 * background work. onCreate clears the stored LoginOk flag, reads the trusted-phone and open-type
 * extras, starts an update or sync check when the network is up, shows the conflict text when the
 * account conflict flag is set, and gives the two buttons their click listeners. onResume starts
 * the existing-user check or the user check when no MD5Pass hash is stored and no conflict is
 * flagged, choosing by whether Account's Location equals 3. The static entry points take an
 * activity, show a fresh shared progress dialog where they need one and start
 * ChangePasswordThread, LoginRequestThread or ResetPasswordRunnable; onStop dismisses whatever
 * dialog is still showing.
 */
package com.braverex.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.braverex.setup.Account;
import com.bluejamesbond.text.DocumentView;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import unnamed.AccountUtility;
import unnamed.AppLockHelper;
import unnamed.AppPrefs;
import unnamed.ChangePasswordThread;
import unnamed.KeyValue;
import unnamed.LoginHandler;
import unnamed.LoginRequestThread;
import unnamed.PasswordRecoveryClickListener;
import unnamed.PrivateContentLoginClickListener;
import unnamed.ResetPasswordRunnable;
import unnamed.WidgetHelper;
import com.braverex.mobile.bms.batman.R;

public class PrivateContentLoginActivity extends Activity {
    /**
     * Static, so one dialog slot is shared by every instance; each start method overwrites it with
     * a new dialog and onStop dismisses the current one.
     */
    public static ProgressDialog progressDialog;

    /**
     * True only when the launching intent carries the change-trusted-phone extra equal to OK; any
     * other value or a missing extra leaves it false.
     */
    public boolean trustedPhoneChanged = false;

    public LoginHandler loginListener = new LoginHandler(this);
    SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    public AppPrefs mLockAccount;
    public String oldPassword;
    public String time;
    public String strValid;
    public String strInValidMinLength;
    public CheckBox chkShowNewPassword;
    public CheckBox chkShowConfirmNewPassword;
    public Button btnOk;
    public Button btnCancel;
    public Dialog dialog;
    /** The typed password and the registered number sent by LoginRequestThread. */
    public String password;
    public String username;
    /** The generated recovery password and its salted hash. */
    public String newPassword;
    public String newPasswordHash;
    public CheckBox firstCheckBox;
    public CheckBox secondCheckBox;
    public Button firstButton;
    public Button secondButton;

    DocumentView conflictMessage;

    /**
     * Static, so it outlives the activity: it becomes -1 when the intent lacks open_type, and is
     * left unchanged when getIntent returns null.
     */
    private static int openType = -1;

    public static int getOpenType() {
        return openType;
    }


    Button loginButton;
    public EditText passwordInput;

    public AlertDialog alertDialog = null;

    boolean pendingExit;

    public boolean flag;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130968623);

        mLockAccount = AppPrefs.getInstance(this);
        // Reset on every creation so a LoginOk value from an earlier session does not carry over.
        mLockAccount.putInt("LoginOk", 0);

        Intent preferenceIntent = getIntent();
        if (preferenceIntent != null) {
            String changePhoneOk = preferenceIntent
                    .getStringExtra("bkav.android.bms.action_change_trusted_phone");
            if (changePhoneOk != null && changePhoneOk.equals("OK")) {
                trustedPhoneChanged = true;
            } else {
                trustedPhoneChanged = false;
            }

            openType = preferenceIntent.getIntExtra("open_type", -1);
        }

        loginButton = (Button) findViewById(R.id.private_login_button);
        TextView tv = (TextView) findViewById(R.id.private_login_text);
        conflictMessage = (DocumentView) findViewById(R.id.guide_description);
        Button recoveryPasswordButton = (Button) findViewById(R.id.private_password_recovery_button);
        loginButton.setText(getString(2131231112));
        tv.setText(getString(2131231028));
        recoveryPasswordButton.setText(getString(2131231044));

        passwordInput = (EditText) findViewById(R.id.private_password_input);
        preferences = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());
        // Checks run only when a network is connected; Account's Location 3 selects the sync
        // check, and any other value, including the default 0, selects the update check.
        if (WidgetHelper.isNetworkConnected(this)) {
            if (mLockAccount.getInt("Account's Location", 0) != 3) {
                WidgetHelper.startUpdateCheck(this);
            } else {
                WidgetHelper.startSyncCheck(this);
            }
        }

        if (mLockAccount
                .getBoolean("account conflict", false)) {
            conflictMessage
                    .setText(getString(2131231262));
            conflictMessage.setVisibility(View.VISIBLE);
        } else {
            conflictMessage.setVisibility(View.GONE);
        }

        // The editor comes from the default shared preferences, a different store from the
        // AppPrefs instance that holds the account keys.
        editor = preferences.edit();

        loginButton
                .setOnClickListener(new PrivateContentLoginClickListener(this));
        recoveryPasswordButton
                .setOnClickListener(new PasswordRecoveryClickListener(this));
    }

    @Override
    public void onResume() {
        // With autoLogin set and a stored hash the flag is cleared and the screen finishes; finish
        // does not return, but the non-empty hash makes the next block skip, so no new check
        // starts.
        if (Account.autoLogin) {
            if (mLockAccount.getString("MD5Pass", "")
                    .length() != 0) {
                Account.autoLogin = false;
                this.finish();
            }
        }
        // Only an account with no stored hash and no conflict gets an automatic check; when
        // offline it shows the no-network dialog instead of starting one.
        if (mLockAccount.getString("MD5Pass", "")
                .length() == 0
                && !mLockAccount
                .getBoolean("account conflict", false)) {
            if (!WidgetHelper.isNetworkConnected(this
                    .getApplicationContext())) {
                WidgetHelper.showNoNetworkDialog(this);
            } else {
                if (mLockAccount.getInt("Account's Location", 0) != 3) {
                    startLogin();
                } else {
                    startSetup();
                }
            }
        }

        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed (returns true) while smsCount is exactly 1; otherwise errorCount is
            // reset to 1, handleExit runs when pendingExit is set, and default back handling
            // follows.
            if (WidgetHelper.smsCount != 1) {
                WidgetHelper.errorCount = 1;
                if (pendingExit)
                    AppLockHelper.handleExit(this, "");
                return super.onKeyDown(keyCode, event);
            } else {
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Both private start methods show the same waiting message and differ only in the
     * AccountUtility check they start; both pass loginListener to receive the result.
     */
    private void startLogin() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(this.getString(2131230927));
        progressDialog.show();
        AccountUtility.startExistUserCheck(PrivateContentLoginActivity.this,
                loginListener);
    }

    private void startSetup() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(this.getString(2131230927));
        progressDialog.show();
        AccountUtility.startUserCheck(PrivateContentLoginActivity.this,
                loginListener);
    }

    /**
     * The public static wrappers let code outside the class reach the private start methods for a
     * given activity.
     */
    public static void runLogin(PrivateContentLoginActivity account) {
        account.startLogin();
    }

    public static void startTask(PrivateContentLoginActivity account, String username) {
        // Replaces the shared dialog before starting ChangePasswordThread, so onStop can dismiss
        // it if the screen stops mid-task.
        progressDialog = new ProgressDialog(account);
        progressDialog.setMessage(account.getString(2131230924));
        progressDialog.show();
        ChangePasswordThread threadSetup = new ChangePasswordThread(account,
                username);
        threadSetup.start();
    }

    public static void runSetup(PrivateContentLoginActivity account) {
        account.startSetup();
    }

    public static void startSync(PrivateContentLoginActivity account) {
        progressDialog = new ProgressDialog(account);
        progressDialog.setMessage(account.getString(2131231111));
        progressDialog.show();
        LoginRequestThread th = new LoginRequestThread(account);
        th.start();
    }

    public static void runInBackground(PrivateContentLoginActivity account) {
        // Unlike the other entry points this shows no progress dialog; ResetPasswordRunnable runs
        // on a plain new thread.
        Thread thread = new Thread(new ResetPasswordRunnable(account));
        thread.start();
    }

    @Override
    protected void onPause() {
        // Hides the soft keyboard using the password field's window token so it does not stay open
        // over the next screen.
        InputMethodManager imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(passwordInput.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
        super.onPause();
    }

    @Override
    protected void onStop() {
        // Each dialog is dismissed only if it exists and is showing, since a dialog left open on a
        // stopped activity can leak its window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        super.onStop();
    }

    /**
     * Splits content into lines and keeps only those with exactly two colon-separated tokens as
     * KeyValue pairs. StringTokenizer drops empty tokens, so for lines a:b, c, d:e:f and x::y the
     * result is a:b and x:y, while c (one token) and d:e:f (three tokens) are dropped; empty
     * content gives an empty list.
     */
    public static List parseKeyValues(String content) {
        StringTokenizer token;
        StringTokenizer token2;
        KeyValue keyValue;
        String token_str;
        List responseList = new ArrayList();
        token = new StringTokenizer(content, "\n");
        while (token.hasMoreElements()) {
            token_str = token.nextToken();
            token2 = new StringTokenizer(token_str, ":");
            if (token2.countTokens() != 2) {
                keyValue = null;
            } else {
                keyValue = new KeyValue(token2.nextToken(), token2.nextToken());
            }

            if (keyValue != null) {
                responseList.add(keyValue);
            }
        }
        return responseList;
    }
}
