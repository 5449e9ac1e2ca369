/*
 * Shows a text-password login for a locked app and exposes static helpers that other classes call
 * with this activity. These cover key:value parsing, shaking the input, silent unlock, a password
 * change on a worker thread behind a progress dialog, and starting a background task. onCreate
 * sorts the device into no sensor, a sensor with no enrolled finger, or an enrolled finger. That
 * result decides whether the password field takes focus and the soft keyboard appears on resume,
 * and fingerprint listening starts only when a finger is enrolled. The OK, forgot-password and
 * text-change listeners all receive this activity and use its public fields. Success ends in
 * unlockApp, which releases the app through ProtectService or clears locked-app provider rows.
 */
package com.braverex.safebox.applock;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import unnamed.RunInBackgroundTask;
import unnamed.LockActionListener;
import unnamed.AppLockHelper;
import unnamed.UserDatabase;
import unnamed.PrefStore;
import unnamed.WidgetHelper;
import unnamed.KeyValue;
import unnamed.AppPrefs;
import unnamed.StringIds;
import unnamed.FingerprintCallback;
import unnamed.FingerprintHelperFactory;
import unnamed.LoginClickListener3;
import unnamed.ForgotPassClickListener;
import unnamed.PasswordTextWatcher;
import unnamed.ChangePasswordThread;
import unnamed.LayoutIds5;
import unnamed.ResourceIds5;

//  Xử lý xử kiện mở khóa ứng dụng
public class LockAppReceiver extends Activity implements FingerprintCallback {

    public AppPrefs settings;
    public EditText passwordInput;
    public String oldPassword;
    public String newPassword;
    public SharedPreferences.Editor prefsEditor;
    /**
     * Built at field initialization with this, before onCreate runs, so context and settings are
     * still null at that moment.
     */
    public LockActionListener actionListener = new LockActionListener(this);
    public Context context;
    public AlertDialog dialog = null;
    public CheckBox protectHasAppBox;
    public CheckBox lockOnScreenOffBox;
    public PrefStore preferences;
    TextView forgotPassText;
    LinearLayout inputBackground;
    UserDatabase lockHelper;
    String packageName;
    ImageView fingerprintIcon;
    protected FingerprintManager fingerprintManager;
    protected FingerprintUiHelper fingerprintHelper;
    boolean fingerprintAvailable = false; // Cho biết thiết bị có hỗ trợ fingerprint hay không
    boolean fingerprintEnrolled = false; // Cho biết user đã cài fingerprint hay chưa
    /**
     * Static, so code without a reference to this activity can reach it; each changePassword call
     * replaces it with a new dialog.
     */
    public static ProgressDialog progressDialog;

    // Tách các dòng "tên:giá trị" thành danh sách cặp
    public static List parsePairs(String keyValueList) {

        // Returns a raw list of KeyValue pairs; an empty input gives an empty list, and a null
        // input makes StringTokenizer throw.
        List pairs = new ArrayList();
        StringTokenizer st;
        StringTokenizer st1 = new StringTokenizer(keyValueList, "\n");
        while (st1.hasMoreElements()) {
            String ps = st1.nextToken();
            st = new StringTokenizer(ps, ":");
            KeyValue pair = null;
            // Only lines with exactly two colon-separated tokens become pairs. StringTokenizer
            // drops empty tokens, so "a::1" still gives a=1, while ":x" has one token and "c:2:3"
            // has three, and both are skipped. Example: "a:1\nb\nc:2:3" yields only a=1.
            if (st.countTokens() != 2) {
                pair = null;
            } else {
                String name = st.nextToken();
                String value = st.nextToken();
                pair = new KeyValue(name, value);
            }
            if (pair != null) {
                pairs.add(pair);
            }
        }
        return pairs;
    }

    // Rung ô nhập mật khẩu
    public static void shakeInput(EditText passwordInput) {
        // Public wrapper that lets listeners run the private shake animation.
        startShakeAnimation(passwordInput);
    }

    // Mở khóa ứng dụng mà không hiện thông báo
    public static void unlockSilently(LockAppReceiver a) {
        // Same unlock path as a fingerprint success but without the success toast; the keyboard is
        // still hidden.
        a.unlockApp(false);
    }

    // Thay đổi password
    public static void changePassword(LockAppReceiver a, String successMessage) {
        AppPrefs settings = AppPrefs.getInstance(a.context);
        // The dialog is created and shown before the thread starts, so it is visible while the
        // change runs. Because it builds a dialog, this must be called on the UI thread.
        progressDialog = new ProgressDialog(a.context);
        progressDialog.setMessage(a.getString(StringIds.changing));
        progressDialog.show();


        // The thread receives this activity, the settings instance and the message to show on
        // success.
        new ChangePasswordThread(a, settings, successMessage).start();
    }

    // Chạy tác vụ trong một thread khác
    public static void runInBackground(LockAppReceiver a) {
        // Each call starts a new plain thread for RunInBackgroundTask, with no pooling or reuse.
        new Thread(new RunInBackgroundTask(a)).start();
    }

    // Xử lý sự kiện nút Back, tắt activity nếu user nhân Back
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        finish();

        // Back also closes the locked app, so leaving the login does not expose it.
        AppLockHelper.closeLockedApp(this, packageName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        settings = AppPrefs.getInstance(this);
        // Public editor on the default shared preferences, available to the listeners that hold
        // this activity.
        prefsEditor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();

        // Ghi log
        if (AppPrefs.getInstance(context).getBuildLog(false))
            WidgetHelper.appendBmsLog("SafeBox::LockAppReceiver:OnCreate");


        lockHelper = UserDatabase.getInstance(context);


        // Lấy getPreferences
        preferences = PrefStore.getInstance(context);
        setContentView(LayoutIds5.safebox_login);

        // fingerprintAvailable means only that a sensor exists, even with no finger enrolled.
        // fingerprintEnrolled is true only when a finger is enrolled. Below API 23 both stay false.
        if (Build.VERSION.SDK_INT >= 23) {
            FingerprintManager fingerprintManager = (FingerprintManager) context.
                    getSystemService(Context.FINGERPRINT_SERVICE);
            // A null manager is treated like missing hardware, leaving fingerprintEnrolled false.
            if (fingerprintManager == null || !fingerprintManager.isHardwareDetected()) {
                fingerprintAvailable = false;
            } else if (!fingerprintManager.hasEnrolledFingerprints()) {
                fingerprintAvailable = true;
                fingerprintEnrolled = false;
            } else {
                fingerprintAvailable = true;
                fingerprintEnrolled = true;
            }
        }

        // Lấy package name của ứng dụng cần khóa
        packageName = getIntent().getStringExtra("package_name");

        // Lấy layout của linear layout nhập password
        inputBackground = (LinearLayout) findViewById(ResourceIds5.input_password_background);

        // Tạo button OK
        TextView loginOkView = (TextView) findViewById(ResourceIds5.login_ok);
        loginOkView.setEnabled(true);

        // The OK listener gets both this activity and the OK view.
        loginOkView.setOnClickListener(new LoginClickListener3(this, loginOkView));

        // Tạo text view để quen mật khẩu
        forgotPassText = (TextView) findViewById(ResourceIds5.forgot_pass);
        forgotPassText.setOnClickListener(new ForgotPassClickListener(this));

        fingerprintIcon = (ImageView) findViewById(ResourceIds5.iv_fingerprint);

        passwordInput = (EditText) findViewById(ResourceIds5.login_edt_input_password);
        // The field takes focus only on devices without a sensor or without an enrolled finger.
        if (!fingerprintEnrolled) {
            passwordInput.setFocusable(true);
            passwordInput.requestFocus();
        }

        // The watcher also holds the OK view, so typing can act on the OK control while this
        // activity stays reachable.
        passwordInput.addTextChangedListener(new PasswordTextWatcher(this, loginOkView));


        
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The soft keyboard is shown on resume only when there is no sensor or no enrolled finger.
        // Otherwise the sensor is the first way in.
        if (!fingerprintEnrolled) {
            passwordInput.requestFocus();
            WidgetHelper.showKeyboardDelayed(this, passwordInput);
        }
        if (Build.VERSION.SDK_INT >= 23) {
            fingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);

            if (fingerprintHelper != null)
                fingerprintHelper.stopListening();
            fingerprintHelper = new FingerprintHelperFactory(fingerprintManager).createUiHelper(this, this);

            // This also requires enrolled fingerprints, re-read on every resume, so enrolling
            // while the screen is paused takes effect on return.
            if (fingerprintManager != null && fingerprintManager.isHardwareDetected() && fingerprintHelper.isFingerprintAuthAvailable() &&
                    fingerprintManager.hasEnrolledFingerprints()) {
                fingerprintHelper.startListening();
                fingerprintIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (fingerprintHelper != null)
            fingerprintHelper.stopListening();

        // Ghi log
        if (AppPrefs.getInstance(this).getBuildLog(false))
            WidgetHelper.appendBmsLog("SafeBox::LockAppReceiver:OnStop");
    }

    private static void startShakeAnimation(EditText passwordInput) {
        // Moves the field from 0 to 5 px on X. CycleInterpolator(5) turns this into five
        // back-and-forth sine cycles over 300 ms, about 60 ms per cycle.
        Animation shakeAnime = new TranslateAnimation(0, 5, 0, 0);
        shakeAnime.setInterpolator(new CycleInterpolator(5));
        shakeAnime.setDuration(300);
        passwordInput.startAnimation(shakeAnime);
    }

    @Override
    public final void onFingerprintSucceeded() {
        unlockApp(true);
    }

    @Override
    public final void onFingerprintFailed() {
        // A failure clears any typed text and shakes the field, then picks the not-created toast
        // when no finger is enrolled and the fail toast otherwise.
        passwordInput.setText("");
        startShakeAnimation(passwordInput);
        if (!fingerprintManager.hasEnrolledFingerprints())
            Toast.makeText(this, getString(StringIds.pl_fingerprint_not_created),
                    Toast.LENGTH_SHORT).show();
        else
            Toast.makeText(this, getString(StringIds.pl_fingerprint_fail), Toast.LENGTH_SHORT).show();

    }

    private void unlockApp(boolean showMessage) {
        // The keyboard is hidden first because both branches finish this activity.
        WidgetHelper.hideKeyboard(this, passwordInput);

        // A real package goes into ProtectService.lockedPackage with skipCheck cleared. The
        // content-URI value instead deletes the selected locked-app rows, then finishes and calls
        // closeLockedApp.
        if (!packageName.equals("content://com.braverex.bms.applocked/locked_app")) {
            if (showMessage)
                Toast.makeText(this, getString(StringIds.pl_fingerprint_success),
                        Toast.LENGTH_SHORT).show();

            ProtectService.lockedPackage = packageName;
            ProtectService.skipCheck = false;
            finish();
        } else {
            AppLockHelper.deleteLockedRows(this.getApplicationContext(),
                    Uri.parse("content://com.braverex.bms.applocked/locked_app"),
                    getIntent().getStringExtra("lock_selection"),
                    getIntent().getStringArrayExtra("lock_selectionArgs"));
            finish();
            AppLockHelper.closeLockedApp(getApplicationContext(), packageName);
        }
    }
}
