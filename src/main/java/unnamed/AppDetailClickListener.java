package unnamed;

import android.content.Intent;
import android.view.View;

import com.braverex.antivirus.MoreInfomationAboutMalware;
import com.braverex.antivirus.PackageInstallerActivity;

/**
 * A tap on the app's name in the install check's malware report: the threat in detail. The
 * threat is the APK file, so it is shown (and can be deleted or ignored) by its path.
 */
final class AppDetailClickListener implements View.OnClickListener {
    final PackageInstallerActivity activity;
    final String packageName;
    final ScanResult2 result;

    AppDetailClickListener(PackageInstallerActivity activity, String packageName, ScanResult2 result) {
        this.activity = activity;
        this.packageName = packageName;
        this.result = result;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, MoreInfomationAboutMalware.class);
        intent.putExtra("name", activity.apkPath);
        intent.putExtra("pkgname", packageName);
        intent.putExtra("vrtype", result.detectionCount);
        intent.putExtra("md5short", ScanUtils.readFilePrefix(activity.apkPath));
        intent.putExtra("need_pro", activity.licenseTypeText.getVisibility() == View.VISIBLE);
        activity.startActivity(intent);
    }
}
