/*
 * Records the weekday picked in the schedule dialog's spinner into the static
 * BackupFragment.weeklyBackupDay, which WeeklySetTimeClickListener reads on OK.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

final class WeeklyDaySelectedListener implements AdapterView.OnItemSelectedListener {

    WeeklyDaySelectedListener(WeeklyBackupCheckListener listener) {
        this.listener = listener;
    }

    // Spinner position to Calendar day of week (Monday first, Sunday last)
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View arg1, int day, long arg3) {
        int real_day = 0;
        // Position 6 gives 1 (Calendar.SUNDAY). A position outside 0..6 leaves real_day at 0,
        // which the OK handler replaces with today's weekday.
        switch (day) {
            case 0:
                real_day = 2;
                break;
            case 1:
                real_day = 3;
                break;
            case 2:
                real_day = 4;
                break;
            case 3:
                real_day = 5;
                break;
            case 4:
                real_day = 6;
                break;
            case 5:
                real_day = 7;
                break;
            case 6:
                real_day = 1;
                break;
        }
        BackupFragment.weeklyBackupDay = real_day;
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    private final WeeklyBackupCheckListener listener;
}
