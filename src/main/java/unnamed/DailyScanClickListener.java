/*
 * Handles a tap by unticking the daily and monthly radios and then letting the fragment apply the
 * resulting schedule choice.
 */
package unnamed;

import android.view.View;

public final class DailyScanClickListener implements View.OnClickListener {
    final ScanFragment fragment;
    
    public DailyScanClickListener(ScanFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(View view) {
        fragment.dailyRadio.setChecked(false);
        fragment.monthlyRadio.setChecked(false);
        // Both radios are cleared first so applyScheduleSelection sees the updated checked state.
        ScanFragment.applyScheduleSelection(fragment);
    }
}
