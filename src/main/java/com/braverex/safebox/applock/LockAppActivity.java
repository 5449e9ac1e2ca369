/*
 * Shows the unlock screen for a protected app as a full-screen window added through WindowManager
 * with type 2003, on top of the activity's own content view. Pattern input goes to
 * LockAppPatternListener, and fingerprint input goes through FingerprintUiHelper, which is
 * restarted in onResume and stopped in onStop. A successful unlock either records the package in
 * ProtectService, or, when the package extra is the locked_app content URI, deletes the rows
 * chosen by the intent's selection extras. finish removes the overlay when it is attached.
 */
package com.braverex.safebox.applock;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.braverex.safebox.applock.patternview.PatternView;

import unnamed.AppLockHelper;
import unnamed.AppPrefs;
import unnamed.FingerprintCallback;
import unnamed.FingerprintHelperFactory;
import unnamed.LayoutIds5;
import unnamed.LockAppPatternListener;
import unnamed.PrefStore;
import unnamed.ResourceIds5;
import unnamed.WidgetHelper;
import unnamed.StringIds;

public class LockAppActivity extends Activity implements FingerprintCallback {
	/**
	 * A second inflation of the same layout; the view fields below refer to this overlay, not to
	 * the content view set by setContentView.
	 */
	View overlayView;
	Button confirmButton, cancelButton;
	public PatternView patternView;
	TextView drawPatternText;
	public PrefStore prefs;
	String packageName;
	protected FingerprintManager fingerprintManager;
	ImageView fingerprintIcon;
	protected FingerprintUiHelper fingerprintHelper;
	LinearLayout bottomButtons;
	
	/**
	 * Static entry to the unlock path without the success toast.
	 */
	public static void finishSilently(LockAppActivity instance) {
		instance.finishUnlock(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds5.safebox_login_pattern);
		
		if (AppPrefs.getInstance(this).getBuildLog(false))
			WidgetHelper.appendBmsLog("SafeBox::LockPatternActivity:OnCreate");
		
		WindowManager windowManager = (WindowManager) getApplicationContext().getSystemService(Service.WINDOW_SERVICE);
		// The 1024 sizes given to the constructor are replaced below by width and height -1.
		WindowManager.LayoutParams localLayoutParams = new WindowManager.LayoutParams(1024, 
				1024, 2003, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);
		localLayoutParams.gravity = Gravity.CENTER;
		localLayoutParams.type = 2003;
		localLayoutParams.width = -1;
		localLayoutParams.height = -1;
		localLayoutParams.softInputMode = 2;

		Intent intent = getIntent();
		// Must be supplied: finishUnlock calls packageName.equals, and the back handler passes it
		// to closeLockedApp.
		packageName = intent.getStringExtra("package_name");

		prefs = PrefStore.getInstance(this);
		overlayView = View.inflate(getApplicationContext(), LayoutIds5.safebox_login_pattern, null);
		patternView = (PatternView) overlayView.findViewById(ResourceIds5.patternView);
		bottomButtons = (LinearLayout) overlayView.findViewById(ResourceIds5.ll_pattern_bottom_button);
		cancelButton = (Button) overlayView.findViewById(ResourceIds5.bt_cancel);
		confirmButton = (Button) overlayView.findViewById(ResourceIds5.bt_confirm);
		patternView = (PatternView) overlayView.findViewById(ResourceIds5.patternView);
		drawPatternText = (TextView) overlayView.findViewById(ResourceIds5.tvDrawPattern);
		fingerprintIcon = (ImageView) overlayView.findViewById(ResourceIds5.iv_fingerprint);
		patternView.setOnPatternListener(new LockAppPatternListener(this));
		// The overlay stays attached across pause and stop until finish removes it.
		windowManager.addView(overlayView, localLayoutParams);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.finish();
		// Also hands the package to AppLockHelper.closeLockedApp, so backing out does not leave
		// the protected app open.
		AppLockHelper.closeLockedApp(this, packageName);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

			fingerprintManager = (FingerprintManager) getSystemService(Activity.FINGERPRINT_SERVICE);
			// Stops any earlier helper before replacing it, so repeated resumes never leave two
			// authenticate sessions running.
			if (fingerprintHelper != null) {
				fingerprintHelper.stopListening();
			}
			fingerprintHelper = new FingerprintHelperFactory(fingerprintManager)
				.createUiHelper(this, this);
			// The icon is shown only when listening actually starts; otherwise it keeps the
			// visibility set by the layout.
			if 	(fingerprintManager != null && fingerprintManager.isHardwareDetected()) {
				if (fingerprintHelper.isFingerprintAuthAvailable()) {
					fingerprintHelper.startListening();
					fingerprintIcon.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();

		if (fingerprintHelper != null) {
			fingerprintHelper.stopListening();
		}

		if (AppPrefs.getInstance(this).getBuildLog(false))
			WidgetHelper.appendBmsLog("SafeBox::LockAppPatternActivity:OnStop");
	}

	@Override
	public void finish() {
		super.finish();
		WindowManager windowManager = (WindowManager) getApplicationContext().getSystemService(Service.WINDOW_SERVICE);
		// Removes the overlay only while it is attached, so a second finish call does not try to
		// remove it again.
		if (overlayView.getParent() != null)
			windowManager.removeView(overlayView);
	}
	@Override
	public final void onFingerprintSucceeded() {
		finishUnlock(true);
	}

	@Override
	public final void onFingerprintFailed() {
		// Only shows a toast; the helper keeps its current session.
		Toast.makeText(getApplicationContext(), StringIds.pl_fingerprint_fail, Toast.LENGTH_LONG).show();
	}
	
	/**
	 * Chooses the path by packageName. For a package such as "a.b", it optionally toasts, sets
	 * ProtectService.lockedPackage to "a.b", clears skipCheck and finishes. If packageName equals
	 * the locked_app URI, it deletes the matching rows using the "lock_selection" and
	 * "lock_selectionArgs" extras, finishes, and passes the URI string to closeLockedApp.
	 */
	private void finishUnlock(boolean showToast) {
		if (!packageName.equals("content://com.braverex.bms.applocked/locked_app")) {
			if (showToast) {
				Toast.makeText(getApplicationContext(), StringIds.pl_fingerprint_success, Toast.LENGTH_LONG).show();
			}
			ProtectService.lockedPackage = packageName;
			ProtectService.skipCheck = false;
			finish();
		} else {
			AppLockHelper.deleteLockedRows(getApplicationContext(), 
        			Uri.parse("content://com.braverex.bms.applocked/locked_app"), 
        			getIntent().getStringExtra("lock_selection"), 
        			getIntent().getStringArrayExtra("lock_selectionArgs"));
			finish();
			AppLockHelper.closeLockedApp(getApplicationContext(), packageName);
		}
	}
	
}
