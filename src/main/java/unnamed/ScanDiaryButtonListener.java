package unnamed;

import android.content.Intent;
import android.view.View;

import com.braverex.antivirus.ReportScanVirusActivity;
import com.braverex.antivirus.ScanDiary;

/** OK on the scan report: opens the scan diary and closes the report. */
public final class ScanDiaryButtonListener implements View.OnClickListener {

    final ReportScanVirusActivity activity;

    public ScanDiaryButtonListener(ReportScanVirusActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, ScanDiary.class));
        activity.finish();
    }
}
