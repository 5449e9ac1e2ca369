package unnamed;

import android.view.View;

import com.braverex.antivirus.PackageInstallerActivity;

/**
 * "Skip" while the APK is being scanned: the install goes on unchecked, so the app is scanned
 * again once it is installed.
 */
public final class SkipScanListener implements View.OnClickListener {
    final PackageInstallerActivity activity;

    public SkipScanListener(PackageInstallerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ContinueInstallClickListener.startInstaller(activity, false);
    }
}
