/*
 * Ticking the next-day radio enables its end-time button, sets dayMode to 2 and unticks the today
 * radio, whose listener then disables the same-day end-time button.
 */
package unnamed;

import android.widget.CompoundButton;

final class NextDayRadioListener implements CompoundButton.OnCheckedChangeListener {
    NextDayRadioListener() {}

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            BlockTimeFragment.nextDayEndTimeButton.setEnabled(true);
            BlockTimeFragment.todayRadio.setChecked(false);
            BlockTimeFragment.dayMode = 2;
        } else {
            BlockTimeFragment.nextDayEndTimeButton.setEnabled(false);
        }
    }
}
