/*
 * Saves each time-picker change at once as minutes since midnight under SchedulerBackupWeeklyHour,
 * 14:30 as 870, for WeeklySetTimeClickListener to read on OK.
 */
package unnamed;

import android.widget.TimePicker;

final class WeeklyTimeChangedListener implements TimePicker.OnTimeChangedListener {
    // CONSTRUCTOR
    WeeklyTimeChangedListener(WeeklyBackupCheckListener listener) {
        this.listener = listener;
    }

    @Override
    public void onTimeChanged(TimePicker view, int hour, int min) {
        // The value stays saved even if the dialog is then cancelled.
        AppPrefs2.getInstance(listener.fragment.getActivity())
                .putInt("SchedulerBackupWeeklyHour", hour * 60 + min);
    }

    private final WeeklyBackupCheckListener listener;

}
