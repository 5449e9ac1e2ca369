/*
 * Shows an auto-protect scan screen for an APK file passed as a file URI in the launching intent.
 * It parses the archive's package info, shows its label and icon, shows whether the scan will use
 * the network, and starts a frame animation on the progress image. It then starts ScanResultHolder
 * with execute(). SkipScanListener and ScanResultHolder are given this activity, so its public
 * view and state fields act as shared state, and onCreate fills them before the scan task is
 * created. If the archive can't be parsed, the activity finishes without scanning.
 */
package com.braverex.antivirus;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;

import unnamed.AnimationStarter;
import unnamed.AppPrefs;
import unnamed.LayoutResources;
import unnamed.ScanResultHolder;
import unnamed.ResourceIds;
import unnamed.ScanUtils;
import unnamed.SkipScanListener;
import unnamed.StringResources;
import unnamed.WidgetHelper;

/**
 * Man hinh Auto Scan cho file cai dat application
 *
 */
public class PackageInstallerActivity extends Activity implements View.OnClickListener {

    public RelativeLayout progressAreaLayout, reportSafeLayout, malwareInfoLayout;
    public TextView helpTitleView, titleView, appNameView, oldScanModeView;
    public TextView extraTextView;
    public ImageView progressImageView;
    public Button skipButton, unusedButton, okButton;
    public LinearLayout autoScanAnimationLayout;
    public static String emptyTag = "";
    TextView scanModeView;
    public AppPrefs prefs;
    /**
     * Absolute path of the APK being scanned, set in onCreate from the intent's URI.
     */
    public String apkPath = "";
    public String unusedString = "";
    PackageManager packageManager;
    /**
     * Package info parsed from that archive, set in onCreate only if parsing succeeds.
     */
    public PackageInfo packageInfo;
    public AnimationStarter scanAnimation;
    // Set by ScanResultAnimationListener when it shows the malware report.
    public TextView malwareDetailText, licenseTypeText, proCautionText;
    public Button uninstallButton;
    public String virusName;
    public static String infectedMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Wakes the screen, shows the window over the keyguard and keeps the display on, so the
        // scan is visible when it is launched on a locked or sleeping device.
        getWindow()
                .addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                        | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Touches outside the dialog-styled window don't close it, so the scan can't be
            // dismissed by accident. This call exists from Honeycomb on.
            setFinishOnTouchOutside(false);
        }
        setContentView(LayoutResources.auto_protected_scan_layout);
        progressAreaLayout = (RelativeLayout) findViewById(ResourceIds.progress_area_layout);
        reportSafeLayout = (RelativeLayout) findViewById(ResourceIds.report_safe_layout);
        malwareInfoLayout = (RelativeLayout) findViewById(ResourceIds.malware_info);
        helpTitleView = (TextView) findViewById(ResourceIds.help_title_autoprotect_scan);
        appNameView = (TextView) findViewById(ResourceIds.app_name_autoprotect_scan);
        progressImageView = (ImageView) findViewById(ResourceIds.progressbar_autoprotect_scan);
        skipButton = (Button) findViewById(ResourceIds.skip_autoprotect_scan);
        scanModeView = (TextView) findViewById(ResourceIds.scan_mode);
        okButton = (Button) findViewById(ResourceIds.skip_safe);
        okButton.setText(getString(StringResources.ok));
        autoScanAnimationLayout = (LinearLayout) findViewById(ResourceIds.auto_scan_animation_layout);

        // If any core view is missing from the layout, setup stops here and no scan is started.
        if (helpTitleView == null || appNameView == null || progressImageView == null
                || skipButton == null) {
            return;
        }
        this.prefs = AppPrefs.getInstance(this.getApplicationContext());
        Intent intent = getIntent();
        Uri uri = intent.getData();
        packageManager = this.getPackageManager();
        // Only a file URI, or one with no scheme, is accepted. Any other scheme, such as content,
        // throws out of onCreate.
        String scheme = uri.getScheme();
        if (scheme != null && !ContentResolver.SCHEME_FILE.equals(scheme)) {
            throw new IllegalArgumentException("unexpected scheme " + scheme);
        }
        File sourceFile = new File(uri.getPath());

        apkPath = sourceFile.getAbsolutePath();
        try {
            // getPackageArchiveInfo parses the APK on disk without installing it, and flags 0 ask
            // for no extra sections. An exception ends the activity, with a log entry only when
            // virus logging is enabled. A null result, for a file that isn't a valid package, is
            // handled just below.
            packageInfo = packageManager.getPackageArchiveInfo(apkPath, 0);
        } catch (Exception e) {
            e.printStackTrace();
            if (prefs.getBuildVirusLog(false)) {
                WidgetHelper.appendBmsLog("AutoProtectScanActivity::onCreate:: Exception: "
                        + e.toString());
            }
            this.finish();
            return;
        }
        if (packageInfo == null) {
            this.finish();
            return;
        }
        helpTitleView.setText(getString(StringResources.auto_protect));
        appNameView.setText(getString(StringResources.scanning)
                + packageInfo.applicationInfo.loadLabel(packageManager));
        // The mode label reflects connectivity only at the moment the screen opens.
        if (ScanUtils.isNetworkConnected(getApplicationContext()))
            scanModeView.setText(getString(StringResources.scan_with_cloud_computing));
        else
            scanModeView.setText(getString(StringResources.normal_scan));
        // A package icon that is not a BitmapDrawable is drawn into a bitmap.
        Drawable iconSource = packageInfo.applicationInfo.loadIcon(packageManager);
        Bitmap icon;
        if (iconSource instanceof BitmapDrawable) {
            icon = ((BitmapDrawable) iconSource).getBitmap();
        } else {
            // Drawables without an intrinsic size report -1, so clamping to 1 keeps createBitmap
            // from getting a zero or negative size.
            int w = Math.max(1, iconSource.getIntrinsicWidth());
            int h = Math.max(1, iconSource.getIntrinsicHeight());
            icon = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(icon);
            iconSource.setBounds(0, 0, w, h);
            iconSource.draw(canvas);
        }
        BitmapDrawable iconDrawable;
        int s;
        // API level 10 and below get a 50-pixel square icon, and later levels get 100. Scaling
        // ignores aspect ratio and uses no filtering, so a 192x144 icon becomes 100x100.
        if (Build.VERSION.SDK_INT <= 10) {
            s = 50;
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(icon, s, s, false);
            iconDrawable = new BitmapDrawable(getResources(), scaledBitmap);
        }
        else {
            s = 100;
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(icon, s, s, false);
            iconDrawable = new BitmapDrawable(getResources(), scaledBitmap);
        }
        appNameView.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null);
        skipButton.setText(getString(StringResources.skip));
        skipButton.setOnClickListener(new SkipScanListener(PackageInstallerActivity.this));
        if (progressImageView != null) {
            progressImageView.setVisibility(View.VISIBLE);
            // The progress image's background must be an AnimationDrawable, or this cast throws.
            // The AnimationStarter is posted to the view's queue rather than run at once.
            // setCallback and setVisible(true, true) let the drawable redraw the view and restart
            // from its first frame.
            AnimationDrawable scanFrameAnimation = (AnimationDrawable) progressImageView
                    .getBackground();
            scanAnimation = new AnimationStarter(scanFrameAnimation);
            progressImageView.post(scanAnimation);
            scanFrameAnimation.setCallback(progressImageView);
            scanFrameAnimation.setVisible(true, true);
        }
        // Started last, so every field above is set before the task is created. If parsing failed,
        // the method has already returned and no scan runs.
        new ScanResultHolder(PackageInstallerActivity.this).execute();
    }

    @Override
    protected void onStart() {
        // The lifecycle event is logged only when build logging is enabled in preferences.
        if (this.prefs.getBuildLog(false)) {
            WidgetHelper.appendBmsLog("LOG::AutoProtectScanActivity::onStart()");
        }
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Clicks are handled by dedicated listeners such as SkipScanListener, so this handler does
     * nothing.
     */
    @Override
    public void onClick(View v) {

    }
}
