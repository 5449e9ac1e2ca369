/*
 * OK button of the time-picker dialogs. It formats the picked time as 12-hour text for the button
 * chosen by timeSlot and stores the same time as minutes since midnight in WidgetHelper.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TimePicker;
import com.braverex.mobile.bms.batman.R;

final class TimeSetListener implements View.OnClickListener {
    final BlockTimeFragment fragment;
    final TimePicker timePicker;
    final int timeSlot;
    final AlertDialog dialog;

    TimeSetListener(BlockTimeFragment fragment, TimePicker picker, int timeSlot, AlertDialog dialog) {
        this.fragment = fragment;
        this.timePicker = picker;
        this.timeSlot = timeSlot;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        String timeText;
        int minute = this.timePicker.getCurrentMinute();
        int hour = this.timePicker.getCurrentHour();

        // Minutes below 10 get a leading zero, so 5 gives ":05".
        if (minute < 10) {
            timeText = ":0" + Integer.toString(minute);
        } else {
            timeText = ":" + Integer.toString(minute);
        }

        // Hours 1 to 9 and 13 to 21 get a leading space, 0 shows as 12 AM and 12 shows as 12 PM.
        // For example, 9:05 gives " 9:05 AM", 0:30 gives "12:30 AM" and 23:45 gives "11:45 PM". AM
        // comes from a string resource while PM is written literally.
        if (hour > 0 && hour < 10) {
            timeText = " " + Integer.toString(hour) + timeText + " " + this.fragment.getString(R.string.AM);
        } else if (hour < 12) {
            timeText = Integer.toString(hour == 0 ? 12 : hour) + timeText + " " + this.fragment.getString(R.string.AM);
        } else if (hour > 12 && hour < 22) {
            timeText = " " + Integer.toString(hour - 12) + timeText + " PM";
        } else {
            timeText = Integer.toString(hour == 12 ? 12 : hour - 12) + timeText + " PM";
        }

        // The stored value is hour times 60 plus minute, so 22:00 becomes 1320 and 09:05 becomes
        // 545. A slot other than 3, 4 or 5 changes nothing, but the dialog still closes.
        switch (this.timeSlot) {
            case 3:
                BlockTimeFragment.startTimeButton.setText(timeText);
                WidgetHelper.ruleStartTime = hour * 60 + minute;
                break;

            case 4:
                BlockTimeFragment.todayEndTimeButton.setText(timeText);
                WidgetHelper.ruleEndTime = hour * 60 + minute;
                break;

            case 5:
                BlockTimeFragment.nextDayEndTimeButton.setText(timeText);
                // Both end slots share ruleEndTime, so whichever end time was picked last is the
                // one saved.
                WidgetHelper.ruleEndTime = hour * 60 + minute;
                break;
        }

        this.dialog.dismiss();
    }
}
