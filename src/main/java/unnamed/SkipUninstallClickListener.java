package unnamed;

import android.view.View;

import com.braverex.antivirus.PackageInstallerActivity;

/**
 * "Continue" on the malware report of the install check: the user installs the APK anyway.
 */
final class SkipUninstallClickListener implements View.OnClickListener {
    final PackageInstallerActivity activity;

    SkipUninstallClickListener(PackageInstallerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ContinueInstallClickListener.startInstaller(activity, true);
    }
}
