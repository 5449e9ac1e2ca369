package unnamed;

import android.content.Intent;
import android.view.View;

import com.braverex.antivirus.ReportScanVirusActivity;
import com.braverex.antivirus.ScanDiary;

/** "Skip" on a report with threats: leaves them as they are and shows the scan diary. */
public final class ScanDiaryLinkListener implements View.OnClickListener {

    final ReportScanVirusActivity activity;

    public ScanDiaryLinkListener(ReportScanVirusActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, ScanDiary.class));
        activity.finish();
    }
}
