/*
 * Applies the schedule choice when the weekly radio is ticked, clearing the other two radios
 * first.
 */
package unnamed;

import android.view.View;

public final class ScheduleToggleClickListener implements View.OnClickListener {
    final ScanFragment fragment;
    
    public ScheduleToggleClickListener(ScanFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(View view) {
        // If weekly is not ticked, the tap changes nothing.
        if (fragment.weeklyRadio.isChecked()) {
            fragment.dailyRadio.setChecked(false);
            fragment.monthlyRadio.setChecked(false);
            ScanFragment.applyScheduleSelection(fragment);
        }
    }
}
