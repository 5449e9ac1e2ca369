package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Spinner;
import android.widget.TimePicker;

/** "Set" in the schedule dialog: stores the chosen day and time, arms the alarm, closes the dialog. */
final class ScheduleSetClickListener implements View.OnClickListener {

    final ScanFragment fragment;
    final AlertDialog dialog;
    final int mode;
    final Spinner daySpinner;
    final TimePicker timePicker;

    ScheduleSetClickListener(ScanFragment fragment, AlertDialog dialog, int mode, Spinner daySpinner, TimePicker timePicker) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.mode = mode;
        this.daySpinner = daySpinner;
        this.timePicker = timePicker;
    }

    @Override
    public final void onClick(View view) {
        int weekday = daySpinner == null ? 0 : daySpinner.getSelectedItemPosition() + 1;
        ScanFragment.setSchedule(fragment, mode, weekday, timePicker.getHour(), timePicker.getMinute());
        dialog.dismiss();
    }
}
