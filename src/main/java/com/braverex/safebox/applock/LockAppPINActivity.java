/*
 * Shows a PIN keypad that either unlocks a locked app or, when started with the action_create_pass
 * extra, collects a new PIN. onCreate wires the custom keyboard view and the OK view to listeners
 * built with this activity. Those listeners can reach its public fields passwordInput,
 * inputBuffer, createPassword and preferences. While resumed in unlock mode on API 23+, it also
 * listens for a fingerprint, and onStop stops that listening. Every unlock goes through unlockApp,
 * which either writes the package into ProtectService's static fields or deletes rows from the
 * locked-app content provider and closes the app.
 */
package com.braverex.safebox.applock;

import android.app.Activity;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.inputmethodservice.Keyboard;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.braverex.safebox.view.BkavKeyboardView;

import unnamed.FingerprintCallback;
import unnamed.FingerprintHelperFactory;
import unnamed.AppLockHelper;
import unnamed.UserDatabase;
import unnamed.PrefStore;
import unnamed.WidgetHelper;
import unnamed.AppPrefs;
import unnamed.StringIds;
import unnamed.XmlIds;
import unnamed.PinClickListener;
import unnamed.PinKeyboardActionListener;
import unnamed.LayoutIds5;
import unnamed.ResourceIds5;

public class LockAppPINActivity extends Activity implements FingerprintCallback {
    UserDatabase lockHelper;
    String packageName;
    public TextView loginOkView;
    public EditText passwordInput;
    RelativeLayout inputPasswordBackground;
    BkavKeyboardView keyboardView;
    Keyboard keyboard;
    public Context context;
    /**
     * Read from the action_create_pass extra in onCreate. When true, fingerprint listening is
     * never started, a fingerprint success is ignored, and Back finishes the screen.
     */
    public boolean createPassword;
    /**
     * Public and initialized to an empty string, so code outside this class that reads it never
     * starts from null.
     */
    public java.lang.String inputBuffer = "";
    public PrefStore preferences;
    protected FingerprintManager fingerprintManager;
    protected FingerprintUiHelper fingerprintHelper;
    ImageView view;

    // Mở khóa ứng dụng mà không hiện thông báo
    public static void unlockSilently(LockAppPINActivity activity) {
        // Static entry so objects that hold only this activity can reach the private unlockApp;
        // false suppresses the success toast.
        activity.unlockApp(false);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // In create mode Back only closes this screen; unlike the pattern and password screens, it
        // never calls closeLockedApp.
        if (this.createPassword)
            finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds5.lock_pin_layout);
        this.context = this;

        // Ghi log
        if(AppPrefs.getInstance(context).getBuildLog(false))
            WidgetHelper.appendBmsLog("SafeBox::FakeCrashActivity:OnCreate");

        lockHelper = UserDatabase.getInstance(context);

        preferences = PrefStore.getInstance(this);

        loginOkView = (TextView) findViewById(ResourceIds5.tv_login_ok);
        loginOkView.setEnabled(true);

        keyboard = new Keyboard(context, XmlIds.keyboard);
        this.inputPasswordBackground = (RelativeLayout) findViewById(ResourceIds5.rl_input_password_background);
        this.keyboardView = (BkavKeyboardView) findViewById(ResourceIds5.keyboard_view);
        this.keyboard = new Keyboard(context, XmlIds.keyboard);
        keyboardView.setKeyboard(keyboard);
        // Key preview popups are turned off, so pressed digits are not shown enlarged above the
        // keypad.
        this.keyboardView.setPreviewEnabled(false);
        this.keyboardView.setOnKeyboardActionListener(new PinKeyboardActionListener(this));
        this.passwordInput = (EditText) findViewById(ResourceIds5.et_login_input_password);
        this.passwordInput.setText("");
        this.passwordInput.requestFocus();
        this.passwordInput.setFocusable(true);
        this.view = (ImageView) findViewById(ResourceIds5.iv_fingerprint);

        this.createPassword = getIntent().getBooleanExtra("action_create_pass", false);
        // Holds either an app package or the locked-app content URI string, and unlockApp branches
        // on which one it is.
        packageName = getIntent().getStringExtra("package_name");
        if (this.createPassword) {
            // Only the OK label changes in create mode; the same click listener serves both modes.
            this.loginOkView.setText(getString(StringIds.box_ok));
        }

        this.loginOkView.setOnClickListener(new PinClickListener(this));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fingerprint unlock is offered only when unlocking, not when creating a PIN, and only
        // from API 23, where FingerprintManager exists.
        if (!createPassword && Build.VERSION.SDK_INT >= 23) {
            fingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
            if (fingerprintManager == null)
                return;
            // A helper left from an earlier resume is stopped before it is replaced, so at most
            // one listener runs.
            if (fingerprintHelper != null)
                fingerprintHelper.stopListening();
            fingerprintHelper = new FingerprintHelperFactory(fingerprintManager).createUiHelper(this, this);
            // The fingerprint icon is made visible only when hardware exists and the helper
            // reports that auth is available.
            if (fingerprintManager.isHardwareDetected() && fingerprintHelper.isFingerprintAuthAvailable()) {
                fingerprintHelper.startListening();
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Every stop ends listening; the next onResume builds a fresh helper.
        if (fingerprintHelper != null)
            fingerprintHelper.stopListening();

        // Ghi log
        if(AppPrefs.getInstance(context).getBuildLog(false))
            WidgetHelper.appendBmsLog("SafeBox::LockAppPinActivity::OnStop");
    }

    @Override
    public final void onFingerprintSucceeded() {
        // Guards create mode, so a fingerprint cannot bypass setting the PIN.
        if (!createPassword) {
            unlockApp(true);
        }
    }

    @Override
    public final void onFingerprintFailed() {
        Toast.makeText(this, getString(StringIds.pl_fingerprint_fail), Toast.LENGTH_SHORT).show();
    }

    private void unlockApp(boolean showMessage) {
        // Normal case: the package goes into ProtectService.lockedPackage and skipCheck is cleared
        // before finishing. Content-URI case: the rows matched by the lock_selection extras are
        // deleted, the screen finishes, and closeLockedApp receives the URI string.
        if (!this.packageName.equals("content://com.braverex.bms.applocked/locked_app")) {
            if (showMessage)
                Toast.makeText(this, getString(StringIds.pl_fingerprint_success), Toast.LENGTH_SHORT).show();
            ProtectService.lockedPackage = this.packageName;
            ProtectService.skipCheck = false;
            this.finish();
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
