/*
 * Handles a tap by unticking the weekly and daily radios and letting the fragment apply the
 * monthly schedule.
 */
package unnamed;

import android.view.View;

public final class ScheduleResetClickListener implements View.OnClickListener {
	final ScanFragment fragment;

	public ScheduleResetClickListener(ScanFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public final void onClick(View view) {
		fragment.weeklyRadio.setChecked(false);
		fragment.dailyRadio.setChecked(false);
		// The radios are cleared first so the fragment sees only the monthly choice when applying
		// it.
		ScanFragment.applyMonthlyScheduleSelection(fragment);
	}
}
