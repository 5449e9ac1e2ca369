package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.braverex.antivirus.ReportScanVirusActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Runs a manual scan for the scan panel on its own thread: the installed apps and/or the storage
 * (pref "OptionsScan": 1 all, 2 apps, 3 SD card), shows its progress, records it in the scan
 * diary and opens the report. Writing "Scanning" = -1 and notifying scanLock stops it between
 * its steps.
 */
public final class ScanManager {

    public static Object scanLock = new Object();
    public static Thread scanThread;

    final Context context;
    final TextView titleView;
    final TextView virusCountView;
    final TextView statusView;
    final Button scanButton;
    final ProgressBar progressBar;
    final View resultLayout;
    final CompoundButton optionA;
    final CompoundButton optionB;
    final Handler handler = new Handler(Looper.getMainLooper());

    public ScanManager(Context context, TextView titleView, TextView virusCountView, TextView statusView,
            Button scanButton, ProgressBar progressBar, View resultLayout, CompoundButton optionA, CompoundButton optionB) {
        this.context = context;
        this.titleView = titleView;
        this.virusCountView = virusCountView;
        this.statusView = statusView;
        this.scanButton = scanButton;
        this.progressBar = progressBar;
        this.resultLayout = resultLayout;
        this.optionA = optionA;
        this.optionB = optionB;
    }

    public final void startScan() {
        if (scanThread != null && scanThread.isAlive()) {
            return;
        }
        final AppPrefs prefs = AppPrefs.getInstance(context.getApplicationContext());
        prefs.putInt("Scanning", 1);
        ScanUtils.scannedCount = 0;
        ScanUtils.infectedCount = 0;
        ScanUtils.infectedApps.clear();
        scanButton.setText(context.getString(StringResources.stop));
        titleView.setText(context.getString(StringResources.scanning));
        progressBar.setMax(100);
        progressBar.setProgress(5);
        final int option = prefs.getInt("OptionsScan", 1);
        final Context appContext = context.getApplicationContext();
        scanThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (option == 1 || option == 2) {
                        ScanUtils.scanAllPackages(appContext);
                    }
                    showProgress(50);
                    if ((option == 1 || option == 3) && prefs.getInt("Scanning", 0) != -1) {
                        VirusScanner.scanSdCard(appContext);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final boolean stopped = prefs.getInt("Scanning", 0) == -1;
                prefs.putInt("Scanning", 0);
                finish(appContext, stopped);
            }
        });
        scanThread.start();
    }

    private void showProgress(final int progress) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                progressBar.setProgress(progress);
                virusCountView.setVisibility(View.VISIBLE);
                virusCountView.setText(context.getString(StringResources.virus_found) + " " + ScanUtils.infectedCount);
            }
        });
    }

    /** Records the scan in the diary and, unless it was stopped, opens the report. */
    private void finish(final Context appContext, final boolean stopped) {
        final ArrayList<InfectedAppInfo> found = new ArrayList<InfectedAppInfo>(ScanUtils.infectedApps);
        if (VirusDiaryDatabaseHelper.getInstance(appContext) != null) {
            VirusDiaryDatabaseHelper.saveDiaryRecord(Calendar.getInstance().getTimeInMillis(), 1, found.size(), found);
        }
        if (found.size() > 0) {
            DatabaseAdapter db = new DatabaseAdapter(appContext);
            db.open3();
            for (InfectedAppInfo info : found) {
                db.addReport(3, info.vrType, new Date().getTime(), info.name + "||" + info.pkgName);
            }
            db.close();
        }
        final String message = appContext.getString(StringResources.total_file_scan) + " <b>" + ScanUtils.scannedCount
                + "</b><br></br>" + appContext.getString(StringResources.virus_found) + " <b>" + found.size() + "</b>";
        handler.post(new Runnable() {
            @Override
            public void run() {
                progressBar.setProgress(100);
                scanButton.setText(context.getString(StringResources.scan_button));
                titleView.setText(context.getString(stopped ? StringResources.stop : StringResources.scan_complete));
                virusCountView.setVisibility(View.VISIBLE);
                virusCountView.setText(context.getString(StringResources.virus_found) + " " + found.size());
                statusView.setVisibility(View.VISIBLE);
                statusView.setText(context.getString(StringResources.total_file_scan) + " " + ScanUtils.scannedCount);
                optionA.setEnabled(true);
                optionB.setEnabled(true);
                if (!stopped) {
                    Intent report = new Intent(appContext, ReportScanVirusActivity.class);
                    report.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    report.putExtra("extra_content_message", message);
                    report.putExtra("extra_type_button", found.size() > 0 ? 2 : 1);
                    appContext.startActivity(report);
                }
            }
        });
    }
}
