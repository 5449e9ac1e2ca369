package unnamed;

import android.os.AsyncTask;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.braverex.antivirus.PackageInstallerActivity;

/**
 * The install-time check of PackageInstallerActivity: scans the APK file in the background, then
 * fades the scan animation out; when it ends, ScanResultAnimationListener shows the result.
 */
public final class ScanResultHolder extends AsyncTask<Void, Void, ScanResult2> {
    final PackageInstallerActivity activity;

    public ScanResultHolder(PackageInstallerActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final ScanResult2 doInBackground(Void... params) {
        try {
            return VirusScanner.scanFile(activity.getApplicationContext(), activity.apkPath);
        } catch (Exception e) {
            return new ScanResult2(-1, activity.apkPath);
        }
    }

    @Override
    protected final void onPostExecute(ScanResult2 result) {
        if (activity.isFinishing()) {
            return;
        }
        Animation fadeOut = AnimationUtils.loadAnimation(activity, android.R.anim.fade_out);
        fadeOut.setAnimationListener(new ScanResultAnimationListener(this, result));
        activity.autoScanAnimationLayout.startAnimation(fadeOut);
    }
}
