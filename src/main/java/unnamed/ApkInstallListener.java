/*
 * Installs the file DownloadApkTask saved: when the dialog's positive button is pressed, this runs
 * chmod 644 on the file path and then starts an ACTION_VIEW intent for the same path, typed as an
 * Android package archive, so the system installer can open it.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.IOException;

final class ApkInstallListener
        implements DialogInterface.OnClickListener {
    final DownloadApkTask owner;

    ApkInstallListener(DownloadApkTask task) {
        this.owner = task;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String command = "chmod 644 "
                + this.owner.activity.getFilesDir()
                + "bms.apk";
        // The exec result and any IOException are ignored, and the install intent is sent either
        // way.
        try {
            Runtime.getRuntime().exec(command);
        } catch (IOException ignored) {
        }

        Intent promptInstall = new Intent(Intent.ACTION_VIEW);
        promptInstall.setDataAndType(Uri.fromFile(new File(this.owner.activity.getFilesDir()
                + "bms.apk")), "application/vnd.android.package-archive");
        this.owner.activity.startActivity(promptInstall);
    }
}
