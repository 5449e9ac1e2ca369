package unnamed;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import com.braverex.antivirus.PackageInstallerActivity;

import java.io.File;

/**
 * "Continue" on the install check's result: the APK goes on to the platform's installer.
 */
final class ContinueInstallClickListener implements View.OnClickListener {
    final PackageInstallerActivity activity;

    ContinueInstallClickListener(PackageInstallerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        startInstaller(activity, true);
    }

    /**
     * Hands the APK to the installer of the platform (a handler of the install intent other than
     * this app) and closes the check. A checked package is remembered with the time, so that
     * PackageReceiver does not scan it again when it is installed within 5 minutes.
     */
    static void startInstaller(PackageInstallerActivity activity, boolean checked) {
        if (checked && activity.packageInfo != null) {
            activity.prefs.putString("LAST_PACKAGE_INSTALL_APK", activity.packageInfo.packageName);
            activity.prefs.putLong("LAST_TIME_INSTALL_APK", System.currentTimeMillis());
        }
        Intent install = new Intent(Intent.ACTION_INSTALL_PACKAGE);
        install.setDataAndType(Uri.fromFile(new File(activity.apkPath)), "application/vnd.android.package-archive");
        install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        for (ResolveInfo info : activity.getPackageManager().queryIntentActivities(install, 0)) {
            if (!info.activityInfo.packageName.equals(activity.getPackageName())) {
                install.setClassName(info.activityInfo.packageName, info.activityInfo.name);
                activity.startActivity(install);
                break;
            }
        }
        activity.finish();
    }
}
