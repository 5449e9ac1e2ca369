package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import com.braverex.antivirus.PackageInstallerActivity;

import java.io.File;

/**
 * "Uninstall" on the install check's malware report: the APK file is deleted, and an installed
 * app of the same package is handed to the system's uninstall screen. While the report says a
 * licence is needed for the removal, the purchase screen opens instead.
 */
final class ApkUninstallClickListener implements View.OnClickListener {
    final PackageInstallerActivity activity;

    ApkUninstallClickListener(PackageInstallerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.licenseTypeText.getVisibility() == View.VISIBLE) {
            activity.prefs.putString("order_type", "02");
            Intent intent = new Intent();
            intent.setClassName(activity, "com.braverex.license.BuyRequestActivity");
            activity.startActivity(intent);
            return;
        }
        VirusScanner.deleteFile(activity.getApplicationContext(), new File(activity.apkPath));
        if (activity.packageInfo != null) {
            try {
                activity.getPackageManager().getPackageInfo(activity.packageInfo.packageName, 0);
                activity.startActivity(new Intent(Intent.ACTION_DELETE,
                        Uri.parse("package:" + activity.packageInfo.packageName)));
            } catch (PackageManager.NameNotFoundException e) {
                // not installed: deleting the file was all
            }
        }
        activity.finish();
    }
}
