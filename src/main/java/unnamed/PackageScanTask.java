/*
 * Scans installed packages by name on an AsyncTask and reports each outcome on the UI thread. For
 * every name, doInBackground starts a PackageScanThread, waits for it, queues the PackageInfo and
 * publishes the thread's result. onProgressUpdate pairs each result with the queued PackageInfo in
 * the same order. It then shows a clean notification, or records a detection in the scan log, the
 * report table and the virus diary. The pairing relies on the queue and the published results
 * staying in step.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.braverex.antivirus.ScanUpdateBackgound;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class PackageScanTask extends AsyncTask<String, ScanResult2, Void> {
    /**
     * Background service used for notifications, string lookup and the app's own package name.
     */
    final ScanUpdateBackgound service;
    Context context = null;
    /**
     * Passed to each scan thread as its silent argument.
     */
    boolean notify = false;

    /**
     * Taken from the application context once in the constructor and reused for every lookup.
     */
    PackageManager packageManager = null;
    /**
     * Overwritten on each loop iteration. The copy in pendingPackages is what the UI step uses.
     */
    PackageInfo packageInfo = null;
    PackageScanThread scanThread = null;
    /**
     * FIFO link between the two threads. scanPackages adds a package before publishing its result,
     * and each progress update polls exactly one.
     */
    private final ConcurrentLinkedQueue<PackageInfo> pendingPackages = new ConcurrentLinkedQueue<PackageInfo>();

    public PackageScanTask(ScanUpdateBackgound service, Context context, boolean notify) {
        this.service = service;
        this.context = context;
        this.notify = notify;
        this.packageManager = this.context.getApplicationContext().getPackageManager();
    }

    @Override
    protected final Void doInBackground(String... params) {
        return scanPackages(params);
    }

    @Override
    protected final void onProgressUpdate(ScanResult2... progress) {
        ScanResult2 result;
        super.onProgressUpdate(progress);
        result = progress[0];
        // The queue is polled even for a null result, so later updates stay matched to the right
        // package.
        PackageInfo packageInfo = pendingPackages.poll();
        // A null result means the scan thread had not set one within the join timeout.
        if (result != null) {
            // Zero detections: the package is reported clean unless it is this app's own package,
            // which gets no notification.
            if (result.detectionCount == 0) {
                if (!packageInfo.packageName.equals(service.getApplicationInfo().packageName)) {
                    ScanUpdateBackgound.showScanNotify(
                            service.appContext.getApplicationContext(),
                            service.appContext.getString(StringResources.scan_virus_for)
                                    + packageInfo.applicationInfo.loadLabel(ScanUpdateBackgound.getAppPackageManager()),
                            service.appContext.getString(StringResources.report)
                                    + " "
                                    + packageInfo.applicationInfo.loadLabel(ScanUpdateBackgound.getAppPackageManager())
                                    + " "
                                    + service.appContext.getString(StringResources.is_not_malware), packageInfo);
                }
            } else if (result.detectionCount > 0) {
                // A positive count records a detection. Negative counts match neither branch and
                // are ignored. The source text is read here for the log and the report.
                String source = ScanUtils.readFileText(packageInfo.applicationInfo.sourceDir);
                ScanUtils.startNotifyService(service.getApplicationContext());
                ScanDatabase db = ScanDatabase.getInstance(service.getApplicationContext());
                ScanUpdateBackgound.setScanDatabase(db);
                // All detection records depend on the database instance just stored on the
                // service. If it is null, nothing is logged, notified or saved.
                if (ScanUpdateBackgound.getScanDatabase() != null) {
                    ScanLogRecord log = new ScanLogRecord(packageInfo.applicationInfo.loadLabel(
                            ScanUpdateBackgound.getAppPackageManager()).toString(), result.packageName,
                            result.detectionCount, 1, source);
                    ScanDatabase.insertLog(log);
                    ScanUpdateBackgound.showScanNotify(
                            service.appContext.getApplicationContext(),
                            service.appContext.getString(StringResources.scan_virus_for)
                                    + packageInfo.applicationInfo.loadLabel(ScanUpdateBackgound.getAppPackageManager()),
                            service.appContext.getString(StringResources.report)
                                    + " "
                                    + packageInfo.applicationInfo.loadLabel(ScanUpdateBackgound.getAppPackageManager()) + " "
                                    + service.appContext.getString(StringResources.scan_diary_cmt), packageInfo);
                    DatabaseAdapter adapter = new DatabaseAdapter(service.getApplicationContext());
                    adapter.open3();
                    // Joins the package name, version name and source text with "|", for example
                    // "pkg|1.0|text".
                    String signatureDetail = result.packageName + "|" + packageInfo.versionName
                            + "|" + source;
                    // The detection count is stored offset by 100, so 2 detections are saved as
                    // 102, stamped with the current time.
                    adapter.addReport(
                            3,
                            result.detectionCount + 100,
                            new Date().getTime(), signatureDetail);
                    adapter.close();

                    // The list holds at most one entry. It stays empty for this app's own package,
                    // which skips the diary save below.
                    ArrayList<InfectedAppInfo> malwareList = new ArrayList<InfectedAppInfo>();
                    if (!result.packageName.equals(service.getApplicationInfo().packageName)) {
                        String appName = packageInfo.applicationInfo.loadLabel(service.getPackageManager())
                                .toString();
                        String packageName = result.packageName;
                        String infectedSource = ScanUtils.readFileText(packageInfo.applicationInfo.sourceDir);
                        InfectedAppInfo malwareInfo = new InfectedAppInfo(appName, result.detectionCount,
                                packageName, infectedSource);
                        malwareList.add(malwareInfo);
                    }
                    if (malwareList.size() > 0
                            && VirusDiaryDatabaseHelper.getInstance(service.getApplicationContext()) != null) {
                        Calendar calendar = Calendar.getInstance();
                        VirusDiaryDatabaseHelper.saveDiaryRecord(calendar.getTimeInMillis(),
                                3, malwareList.size(),
                                malwareList);
                        // The diary database file is copied right after the record is saved.
                        DatabaseCopier.copyDatabase(service.getApplicationContext(), "virus_diary.db");
                    }
                }
            }
        }
    }

    /**
     * Scans a list of packages for malware
     *
     * @param packageNames
     *            Variable-length array of package names
     * @return null
     */
    private Void scanPackages(String... packageNames) {
        for (String packageName : packageNames) {
            try {
                // Requests signatures, permissions and activity, service and receiver components
                // so the scanner gets a fully populated PackageInfo.
                int flags = PackageManager.GET_SIGNATURES | PackageManager.GET_PERMISSIONS
                        | PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES
                        | PackageManager.GET_RECEIVERS;
                packageInfo = packageManager.getPackageInfo(packageName, flags);
                scanThread = new PackageScanThread(service, context, packageInfo, notify);
                scanThread.start();
                // Waits at most ScanResult2.joinTimeout ms (15000 unless changed). After a timeout
                // the thread may still run, and its result can still be null.
                scanThread.join(ScanResult2.joinTimeout);
                // If getPackageInfo throws for an uninstalled name, the catch skips both the
                // enqueue and the publish, so the pairing holds.
                pendingPackages.add(packageInfo);
                publishProgress(scanThread.result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
