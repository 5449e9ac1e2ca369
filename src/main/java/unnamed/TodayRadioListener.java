/*
 * Counterpart of NextDayRadioListener: ticking enables the same-day end button, sets dayMode to 1
 * and unticks the next-day radio, whose listener disables the next-day end button.
 */
package unnamed;

import android.widget.CompoundButton;

final class TodayRadioListener implements CompoundButton.OnCheckedChangeListener {
    TodayRadioListener() {}

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            BlockTimeFragment.todayEndTimeButton.setEnabled(true);
            BlockTimeFragment.nextDayRadio.setChecked(false);
            BlockTimeFragment.dayMode = 1;
        } else {
            BlockTimeFragment.todayEndTimeButton.setEnabled(false);
        }
    }
}
