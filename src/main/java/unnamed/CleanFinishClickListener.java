/*
 * Calls finish on the report activity it was built with, so clicking whatever view holds this
 * listener closes that activity.
 */
package unnamed;

import android.view.View;

import com.braverex.cleaner.CleanFinishReportActivity;

public final class CleanFinishClickListener implements View.OnClickListener {
    final CleanFinishReportActivity activity;

    public CleanFinishClickListener(CleanFinishReportActivity cleanFinishReportActivity) {
        activity = cleanFinishReportActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
