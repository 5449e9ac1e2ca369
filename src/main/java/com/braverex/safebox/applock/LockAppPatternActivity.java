/*
 * Shows a pattern-drawing screen that unlocks a locked app, with a fingerprint as a second way in
 * on API 23+. Drawn patterns go to LockAppPatternListener2, which is built with this activity and
 * can use its public patternView and preferences. Back closes both this screen and the locked app.
 * A successful unlock runs unlockApp, which either updates ProtectService's static fields or
 * clears rows from the locked-app provider.
 */
package com.braverex.safebox.applock;

import android.app.Activity;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.braverex.safebox.applock.patternview.PatternView;

import unnamed.FingerprintCallback;
import unnamed.FingerprintHelperFactory;
import unnamed.AppLockHelper;
import unnamed.PrefStore;
import unnamed.WidgetHelper;
import unnamed.AppPrefs;
import unnamed.IdRes2;
import unnamed.StringIds;
import unnamed.LockAppPatternListener2;
import unnamed.LayoutIds5;
import unnamed.ResourceIds5;

public class LockAppPatternActivity extends Activity implements FingerprintCallback {
    public PatternView patternView;
    TextView drawPatternText;
    public PrefStore preferences;
    String packageName;

    Button cancelButton;
    Button confirmButton;
    LinearLayout bottomButtonLayout;

    protected FingerprintManager fingerprintManager;
    protected FingerprintUiHelper fingerprintHelper;
    ImageView view;

    // Mở khóa ứng dụng mà không hiện thông báo
    public static void unlockSilently(LockAppPatternActivity activity) {
        // Static entry for objects holding this activity, such as the pattern listener, to unlock
        // without a toast.
        activity.unlockApp(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds5.safebox_login_pattern);
        // Ghi log
        if (AppPrefs.getInstance(this).getBuildLog(false))
            WidgetHelper.appendBmsLog("SafeBox::LockPatternActivity:OnCreate");

        packageName = getIntent().getStringExtra("package_name");
        patternView = (PatternView) findViewById(ResourceIds5.patternView);
        preferences = PrefStore.getInstance(this);
        bottomButtonLayout = (LinearLayout) findViewById(ResourceIds5.ll_pattern_bottom_button);
        cancelButton = (Button) findViewById(IdRes2.bt_cancel);
        confirmButton = (Button) findViewById(ResourceIds5.bt_confirm);
        patternView = (PatternView) findViewById(ResourceIds5.patternView);
        drawPatternText = (TextView) findViewById(ResourceIds5.tvDrawPattern);
        this.view = (ImageView) findViewById(ResourceIds5.iv_fingerprint);

        // Pattern results are handled outside this class by the listener, which receives this
        // activity.
        patternView.setOnPatternListener(new LockAppPatternListener2(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // After finishing, closeLockedApp is also given packageName, so backing out does not leave
        // the locked app open.
        AppLockHelper.closeLockedApp(this, packageName);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Unlike on the PIN screen, the helper is built even when the manager is null. The null
        // check sits in the start condition instead.
        if (Build.VERSION.SDK_INT >= 23) {
            fingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);

            if (fingerprintHelper != null)
                fingerprintHelper.stopListening();
            fingerprintHelper = new FingerprintHelperFactory(fingerprintManager).createUiHelper(this, this);

            // The icon stays as laid out unless the manager exists, hardware is detected and the
            // helper reports auth available.
            if (fingerprintManager != null && fingerprintManager.isHardwareDetected() && fingerprintHelper.isFingerprintAuthAvailable()) {
                fingerprintHelper.startListening();
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the sensor whenever the screen leaves view; onResume starts a new helper.
        if (fingerprintHelper != null)
            fingerprintHelper.stopListening();
        // Ghi log
        if (AppPrefs.getInstance(this).getBuildLog(false))
            WidgetHelper.appendBmsLog("SafeBox::LockAppPatternActivity:OnStop");
    }

    @Override
    public final void onFingerprintSucceeded() {
        unlockApp(true);
    }

    @Override
    public final void onFingerprintFailed() {
        // makeText resolves the string resource id itself. The toast is long here but short on the
        // PIN screen.
        Toast.makeText(getApplicationContext(), StringIds.pl_fingerprint_fail, Toast.LENGTH_LONG).show();
    }

    private void unlockApp(boolean showMessage) {
        // A real package is handed to ProtectService.lockedPackage with skipCheck cleared. The
        // content-URI value instead triggers deletion of the selected locked-app rows, then finish
        // and closeLockedApp.
        if (!packageName.equals("content://com.braverex.bms.applocked/locked_app")) {
            if (showMessage)
                Toast.makeText(getApplicationContext(), StringIds.pl_fingerprint_success, Toast.LENGTH_LONG).show();
            ProtectService.lockedPackage = packageName;
            ProtectService.skipCheck = false;
            finish();
        } else {
            AppLockHelper.deleteLockedRows(getApplicationContext(), Uri.parse("content://com.braverex.bms.applocked/locked_app"),
                    getIntent().getStringExtra("lock_selection"),
                    getIntent().getStringArrayExtra("lock_selectionArgs"));
            finish();
            AppLockHelper.closeLockedApp(getApplicationContext(), packageName);
        }
    }
}
