/*
 * Reacts to the end of the scan animation on the package installer screen by showing a malware
 * report or a safe report for the scanned package. ScanResultHolder supplies the activity whose
 * views and fields are updated, and ScanResult2 supplies the package name and detection count that
 * pick the branch. The malware branch fills its views and click listeners and starts the notify
 * service. When ScanDatabase is available it also writes a scan log, a report row and a
 * virus-diary record; the safe branch writes only the diary record. Either branch writes the diary
 * record only when the scanned package is not this app's own.
 */
package unnamed;

import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;

import com.braverex.antivirus.PackageInstallerActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

final class ScanResultAnimationListener implements
        Animation.AnimationListener {
    final  ScanResultHolder holder;
    final  ScanResult2       result;

    ScanResultAnimationListener(final  ScanResultHolder   holder_,
                                final  ScanResult2   result_) {
        this.holder = holder_;
        this.result = result_;
    }



    /**
     * Only the end callback acts; the start and repeat callbacks do nothing.
     */
    @Override
    public final void onAnimationStart(Animation animation) { }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Hidden first in both branches, before either report appears.
        this.holder.activity.autoScanAnimationLayout.setVisibility(View.GONE);
        // Both 0 and -1 fall through to the safe branch; any other count, positive or negative, is
        // treated as a detection.
        if (this.result.detectionCount != 0 && this.result.detectionCount != -1) {
            this.holder.activity.packageInfo.applicationInfo.loadLabel(
                    this.holder.activity.getPackageManager()).toString();
            // Read once here and reused by the log and report rows; the diary entry reads the file
            // text again.
            String strResult =  ScanUtils.readFileText(
                    this.holder.activity.packageInfo.applicationInfo.sourceDir);

            // show the malware report
            PackageInstallerActivity activity = this.holder.activity;
            // Views are looked up again on each call and stored into activity fields.
            activity.malwareDetailText = (TextView) activity.findViewById(ResourceIds.report_malware_detail);
            activity.licenseTypeText = (TextView) activity.findViewById(ResourceIds.auto_need_license_type);
            activity.proCautionText = (TextView) activity.findViewById(ResourceIds.caution_if_nothave_pro);
            activity.uninstallButton = (Button) activity.findViewById(ResourceIds.uninstall_malware);
            activity.skipButton = (Button) activity.findViewById(ResourceIds.skip_uninstall_malware);
            // The report is filled only when these four views exist; inside, licenseTypeText,
            // proCautionText and appNameView must also be non-null.
            if (activity.helpTitleView != null && activity.malwareDetailText != null
                    && activity.uninstallButton != null && activity.skipButton != null) {
                activity.helpTitleView.setText(activity.getString(StringResources.auto_protect));
                activity.appNameView.setText(
                        activity.packageInfo.applicationInfo.loadLabel(activity.getPackageManager()));
                String packageName = this.result.packageName;
                int detectionCount = this.result.detectionCount;
                // The name is derived from the detection count and the file text, then shown in
                // blue inside the HTML string.
                activity.virusName = ScanUtils.threatNameForType(detectionCount, strResult);
                activity.malwareDetailText.setText(Html.fromHtml(activity.getString(StringResources.infected_by)
                        + " <font color=\"#0000FF\">" + activity.virusName + "</font>"));
                activity.uninstallButton.setText(activity.getString(StringResources.uninstall));
                activity.skipButton.setText(activity.getString(StringResources.continue_));
                // The caution and license note appear only when the stored "experied" preference
                // is true and the detection count is not 11; otherwise both are hidden.
                if (activity.prefs.getBoolean("experied", false) && detectionCount != 11) {
                    activity.proCautionText.setVisibility(View.VISIBLE);
                    activity.proCautionText.setText(Html.fromHtml(
                            activity.getString(StringResources.upgrade_to_pro_caution_1) + " "
                            + activity.getString(StringResources.upgrade_to_pro_caution_2) + " "
                            + activity.getString(StringResources.upgrade_to_pro_caution_3)
                            + " <b>" + activity.getString(StringResources.upgrade_to_pro_caution_4) + " </b>"
                            + activity.getString(StringResources.upgrade_to_pro_caution_5) + " "
                            + activity.getString(StringResources.upgrade_to_pro_caution_6)
                            + " "));
                    activity.licenseTypeText.setVisibility(View.VISIBLE);
                    activity.licenseTypeText.setText(
                            "(" + activity.getString(StringResources.need_license_for_remove) + ")");
                } else {
                    activity.licenseTypeText.setVisibility(View.GONE);
                    activity.proCautionText.setVisibility(View.GONE);
                }
                // Each listener receives the activity; the app-name listener also receives the
                // package name and the full scan result.
                activity.skipButton.setOnClickListener(new SkipUninstallClickListener(activity));
                activity.uninstallButton.setOnClickListener(new ApkUninstallClickListener(activity));
                activity.appNameView.setOnClickListener(
                        new AppDetailClickListener(activity, packageName, this.result));
                // Swaps the visible area from progress to the malware report.
                activity.progressAreaLayout.setVisibility(View.GONE);
                activity.reportSafeLayout.setVisibility(View.GONE);
                activity.malwareInfoLayout.setVisibility(View.VISIBLE);
                activity.malwareInfoLayout.invalidate();
            }

           // Runs whether or not the report views were found.
           ScanUtils.startNotifyService(this.holder.activity.getApplicationContext());


            // load database
            if (ScanDatabase.getInstance(
                    this.holder.activity.getApplicationContext()) != null) {
                // Everything from here to the end of the branch is skipped when
                // ScanDatabase.getInstance returns null.
                ScanDatabase.insertLog(
                        new ScanLogRecord(
                                this.holder.activity.packageInfo.applicationInfo.loadLabel(
                                        this.holder.activity.getPackageManager()).toString(),
                                this.result.packageName,
                                this.result.detectionCount,
                                1,
                                strResult));

                DatabaseAdapter db = new DatabaseAdapter(
                        this.holder.activity.getApplicationContext());
                db.open3();
                // Report type 3 with the count shifted by 100, e.g. count 2 is stored as 102;
                // details are joined as package|versionName|file text.
                db.addReport(
                        3,
                        this.result.detectionCount+100,
                        new Date().getTime(),
                        this.result.packageName+"|"+this.holder.activity.packageInfo.versionName+"|"+strResult);
                db.close();

                ArrayList<InfectedAppInfo> listInfectedAppInfo =
                        new ArrayList<InfectedAppInfo>();
                // A scan of this app's own package adds no entry, which leaves the list empty and
                // skips the diary write.
                if(!this.result.packageName.equals(
                        this.holder.activity.getApplicationInfo().packageName)) {
                    listInfectedAppInfo.add(new InfectedAppInfo(
                            this.holder.activity.packageInfo.applicationInfo.loadLabel(
                                    this.holder.activity.getPackageManager()).toString(),
                            this.result.detectionCount,
                            this.result.packageName,
                            ScanUtils.readFileText(
                                    this.holder.activity.packageInfo.applicationInfo.sourceDir)));
                }

                if (listInfectedAppInfo.size() > 0){
                    if (VirusDiaryDatabaseHelper.getInstance(
                            this.holder.activity.getApplicationContext()) != null) {
                        VirusDiaryDatabaseHelper.saveDiaryRecord(
                                Calendar.getInstance().getTimeInMillis(),
                                3, listInfectedAppInfo.size(), listInfectedAppInfo);

                        // DatabaseCopier runs right after each saved diary record, on the file
                        // virus_diary.db.
                        DatabaseCopier.copyDatabase(
                                this.holder.activity.getApplicationContext(),
                                "virus_diary.db");
                    }
                }
            }
        } else {
            // show the safe result
            PackageInstallerActivity activity = this.holder.activity;
            // A static field, so the message belongs to the class rather than to this activity
            // instance.
            PackageInstallerActivity.infectedMessage = activity.getString(StringResources.infected_by)
                    + " <font color=\"#0000FF\">MB.Cloud.RS</font>";
            activity.appNameView.setTextColor(Color.BLUE);
            // Label and safe text appear on two lines in blue.
            activity.appNameView.setText(
                    activity.packageInfo.applicationInfo.loadLabel(activity.getPackageManager())
                            + "\n" + activity.getString(StringResources.safe_soft));
            activity.okButton.setText(activity.getString(StringResources.continue_));
            activity.okButton.setOnClickListener(new ContinueInstallClickListener(activity));
            // Mirrors the layout swap of the malware branch but ends on the safe report.
            activity.progressAreaLayout.setVisibility(View.GONE);
            activity.malwareInfoLayout.setVisibility(View.GONE);
            activity.reportSafeLayout.setVisibility(View.VISIBLE);
            activity.reportSafeLayout.invalidate();

            // Unlike the malware branch, this diary write does not depend on ScanDatabase, and it
            // records a detection count of 0 or -1.
            ArrayList<InfectedAppInfo> listInfectedAppInfo =
                    new ArrayList<InfectedAppInfo>();
            if (!this.result.packageName.equals(
                        this.holder.activity.getApplicationInfo().packageName)) {
                    listInfectedAppInfo.add(new InfectedAppInfo(
                            this.holder.activity.packageInfo.applicationInfo.loadLabel(
                                    this.holder.activity.getPackageManager()).toString(),
                            this.result.detectionCount,
                            this.result.packageName,
                            ScanUtils.readFileText(
                                    this.holder.activity.packageInfo.applicationInfo.sourceDir)));
                }

                if (listInfectedAppInfo.size() > 0){
                    if (VirusDiaryDatabaseHelper.getInstance(
                            this.holder.activity.getApplicationContext()) != null) {
                        VirusDiaryDatabaseHelper.saveDiaryRecord(
                                Calendar.getInstance().getTimeInMillis(),
                                3, listInfectedAppInfo.size(), listInfectedAppInfo);

                        DatabaseCopier.copyDatabase(
                                this.holder.activity.getApplicationContext(),
                                "virus_diary.db");
                    }
                }
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) { }
}
