/*
 * Opens a 24-hour time picker for the rule's start time, built from daily_alarm_dialog and preset
 * to the current hour and minute. The dialog is not cancelable, so its OK or cancel button must
 * close it. OK goes to TimeSetListener with slot 3, which writes the formatted text to
 * startTimeButton and the minutes since midnight to WidgetHelper.ruleStartTime.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TimePicker;

import java.util.Calendar;
import com.braverex.mobile.bms.batman.R;

final class StartTimeClickListener implements View.OnClickListener {
    final BlockTimeFragment fragment;

    StartTimeClickListener(BlockTimeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.pendingTimeSlot = 3;
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.context);
        LayoutInflater inflater = fragment.getActivity().getLayoutInflater();
        View layout = inflater.inflate(R.layout.daily_alarm_dialog, (ViewGroup) fragment.rootView.findViewById(R.id.root_daily_alarm_dialog));
        builder.setTitle(fragment.getString(R.string.set_time));
        builder.setView(layout);
        AlertDialog dialog = builder.create();
        TimePicker picker = (TimePicker) layout.findViewById(R.id.choose_time_daily);
        picker.setIs24HourView(true);
        // Because the picker opens on the current time, pressing OK straight away stores the
        // present time.
        picker.setCurrentHour(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
        picker.setCurrentMinute(Calendar.getInstance().get(Calendar.MINUTE));
        Button okButton = (Button) layout.findViewById(R.id.set_time_daily);
        Button cancelButton = (Button) layout.findViewById(R.id.daily_cancel);
        okButton.setText(fragment.getString(R.string.ok));
        cancelButton.setText(fragment.getString(R.string.box_cancel));
        dialog.setCancelable(false);
        dialog.show();
        cancelButton.setOnClickListener(new TimePickerCancelListener(fragment, dialog));
        // Slot 3 has to match the case in TimeSetListener that writes the start time.
        okButton.setOnClickListener(new TimeSetListener(fragment, picker, 3, dialog));
    }
}
