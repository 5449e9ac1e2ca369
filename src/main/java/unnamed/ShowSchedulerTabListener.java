/*
 * Switches to the scheduler page and restores its saved day and hour labels and its schedule radio
 * from preferences.
 */
package unnamed;

import android.view.View;

final class ShowSchedulerTabListener implements View.OnClickListener {
    final ScanFragment fragment;

    private ShowSchedulerTabListener(ScanFragment fragment) {
        this.fragment = fragment;
    }

    ShowSchedulerTabListener(ScanFragment fragment, byte unused) {
        this(fragment);
    }

    @Override
    public final void onClick(View v) {
        fragment.antiVirusTabShown = false;
        fragment.antiVirusLayout.setVisibility(View.GONE);
        fragment.generalScanLayout.setVisibility(View.GONE);
        fragment.settingsLayout.setVisibility(View.GONE);
        fragment.schedulerLayout.setVisibility(View.VISIBLE);
        fragment.titleLabel.setText(fragment.getString(StringResources.scheduler));
        fragment.tabLayout.setVisibility(View.VISIBLE);
        // No stored mode (0) is treated as 1, so daily is ticked the first time.
        int scheduleMode = fragment.prefs.getInt("SchedulerScan", 0);
        if (scheduleMode == 0) {
            scheduleMode = 1;
        }
        // A missing saved label shows as empty text.
        fragment.weeklyDayText.setText(fragment.prefs.getString("textview_weekly_day", ""));
        fragment.dailyHourText.setText(fragment.prefs.getString("textview_daily_hour", ""));
        fragment.weeklyHourText.setText(fragment.prefs.getString("textview_weekly_hour", ""));
        // 1 ticks daily, 2 weekly and 3 monthly. Other values tick nothing.
        switch (scheduleMode) {
            case 1:
                fragment.dailyRadio.setChecked(true);
                break;
            case 2:
                fragment.weeklyRadio.setChecked(true);
                break;
            case 3:
                fragment.monthlyRadio.setChecked(true);
                break;
            default:
                break;
        }

    }
}
