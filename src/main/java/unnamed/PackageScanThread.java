/*
 * Runs the auto-protect scan for one package on its own thread. It exposes the outcome in result,
 * which stays null until run finishes, so callers read it only after join.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.braverex.antivirus.ScanUpdateBackgound;

public final class PackageScanThread extends Thread {
    final ScanUpdateBackgound service;
    ScanResult2 result = null;

    Context context;
    PackageInfo packageInfo = null;
    boolean silent = false;

    /**
     * The silent flag is only stored here and does not affect run.
     */
    public PackageScanThread(ScanUpdateBackgound service, Context context, PackageInfo packageInfo, boolean silent) {
        super();
        this.service = service;
        this.context = context;
        this.packageInfo = packageInfo;
        this.silent = silent;
    }

    @Override
    public final void run() {
        // The caller reads this field after join, so a scan that outlasts the join timeout leaves
        // it null for that caller.
        result = AppScanner.scanAutoProtect(context, packageInfo);
        StringBuilder sb = new StringBuilder("Ra duoc ket qua quet: ");
        sb.append(result.detectionCount);
    }
}
