/*
 * Reacts to the weekly backup checkbox. Turning it off clears the schedule labels, cancels the
 * BackupScheduleService alarm and resets nextTimeAutoBackupWeekly to 0. Turning it on requires a
 * save location and at least one content type, and otherwise reverts the box. When both are
 * present it opens a dialog that cannot be dismissed from outside, with a 24-hour time picker and
 * a day spinner. The dialog's listeners share the choice through preferences and
 * BackupFragment.weeklyBackupDay.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TimePicker;

import com.braverex.backup.BackupScheduleService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

final class WeeklyBackupCheckListener implements
        CompoundButton.OnCheckedChangeListener {

    // CONSTRUCTOR
    private WeeklyBackupCheckListener(BackupFragment fragment) {
        this.fragment = fragment;
    }

    WeeklyBackupCheckListener(BackupFragment fragment, byte unused) {
        this(fragment);
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean state) {
        AppPrefs2 appPrefs = AppPrefs2.
                getInstance(fragment.getActivity());
        // The box is being checked while weekly backup is already on, as when
        // BackupButtonClickListener restores it from preferences. In that case only the labels are
        // refilled from the stored texts, and the dialog is skipped.
        if (appPrefs.getBoolean("weekly_SMS_backup", false) && state) {

            fragment.weeklyHourText.setText(
                    appPrefs.getString("textview_backup_weekly_hour", ""));
            fragment.weeklyDayText.setText(
                    appPrefs.getString("textview_backup_weekly_day", ""));
            return;
        }
        // The state is saved before validation; the failure paths below write false again.
        appPrefs.putBoolean("weekly_SMS_backup", state);
        if (!state) {
            fragment.weeklyHourText.setText("");
            fragment.weeklyDayText.setText("");
            WidgetHelper.appendBmsLog(
                    "ALARM:Check change to NO");
            Intent myIntent = new Intent(
                    fragment
                   .getActivity()
                    .getApplicationContext(), BackupScheduleService.class);
            // Request code 0 and an intent for the same service class match the PendingIntent
            // built in WeeklySetTimeClickListener, so this cancel removes that alarm.
            PendingIntent pending = PendingIntent
                    .getService(fragment.getActivity()
                            .getApplicationContext(), 0,
                            myIntent, 0);
            AlarmManager alarmManager1 = (AlarmManager)
                    fragment
                    .getActivity()
                    .getApplicationContext()
                    .getSystemService(Context.ALARM_SERVICE);
            alarmManager1.cancel(pending);
            appPrefs = AppPrefs2.getInstance(fragment
                    .getActivity());
            appPrefs.putLong("nextTimeAutoBackupWeekly", 0L);
        } else {
            // At least one destination must be enabled; the empty if-block is the case where
            // validation passes.
            if (appPrefs.getBoolean("SaveFileInSDCARD", false)
                    || appPrefs.getBoolean("SaveFileInServer",
                            false)) {
            } else {
                WidgetHelper.showMessageDialog(fragment
                        .getActivity(), fragment
                        .getString(StringResourceIds.select_place_to_save));
                appPrefs.
                putBoolean("weekly_SMS_backup", false);
                // Unchecking fires this listener again with false, which clears the labels and
                // cancels any alarm.
                fragment.monthlyBackupCheckbox.setChecked(false);
                return;
            }

            if (appPrefs.getBoolean("backup_contact", false)
                    || appPrefs.getBoolean("backup_sms", false)
                    || appPrefs
                            .getBoolean("backup_callog", false)) {
            } else {
                WidgetHelper.showMessageDialog(fragment
                        .getActivity(), fragment
                        .getString(StringResourceIds.select_content_to_save));
                appPrefs.
                putBoolean("weekly_SMS_backup", false);
                fragment.monthlyBackupCheckbox.setChecked(false);
                return;
            }

            LayoutInflater layoutInflaterAndroid =
                    fragment.getActivity().
                    getLayoutInflater();
            View mView = layoutInflaterAndroid
                    .inflate(LayoutResources.weekly_alarm_dialog,
                            (ViewGroup)
                            fragment.getActivity().
                            findViewById(ResourceIds.root_weekly_alarm_dialog), false);
            Button cancel = (Button) mView
                    .findViewById(ResourceIds.cancel_weekly);
            Button setTime = (Button) mView
                    .findViewById(ResourceIds.set_time_weekly);
            TimePicker time = (TimePicker)mView.
                    findViewById(ResourceIds.choose_time_weekly);
            Spinner day = (Spinner)mView.
                    findViewById(ResourceIds.choice_day_scan_weekly);
            // backupday holds the Calendar weekday saved by the last OK, or -1 if none; -1 falls
            // through to the default spinner position 0.
            int dayUsed = AppPrefs2
                    .getInstance(fragment.getActivity())
                    .getInt("backupday", -1);
            int time1 = AppPrefs2
                    .getInstance(fragment.getActivity())
                    .getInt("SchedulerBackupWeeklyHour", -1);
            // stored as minutes since midnight
            int hourUse = time1 / 60;
            // The unset value -1 gives hourUse 0 (integer division truncates toward zero) and
            // minuteUse -1, so the check below falls back to the current time; a stored 615 gives
            // 10:15.
            int minuteUse = time1 - hourUse * 60;
            if (minuteUse < 0 || hourUse < 0) {
                time.setCurrentHour(Calendar.getInstance().
                        get(Calendar.HOUR_OF_DAY));
                time.setCurrentMinute(Calendar.getInstance()
                        .get(Calendar.MINUTE));
            } else {
                time.setCurrentHour(hourUse);
                time.setCurrentMinute(minuteUse);
            }

            // Seven labels in spinner order. Both mapping switches tie positions 0..5 to Calendar
            // days 2..7 and position 6 to 1, so the list order must match them.
            List<String> ListDay = new ArrayList<String>();
            ListDay.add(fragment.getString(
                    StringResourceIds.thu2));
            ListDay.add(fragment.getString(
                    StringResourceIds.thu3));
            ListDay.add(fragment.getString(
                    StringResourceIds.thu4));
            ListDay.add(fragment.getString(
                    StringResourceIds.thu5));
            ListDay.add(fragment.getString(
                    StringResourceIds.thu6));
            ListDay.add(fragment.getString(
                    StringResourceIds.thu7));
            ListDay.add(fragment.getString(
                    StringResourceIds.thu8));

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(fragment
                    .getActivity(),
                    android.R.layout.simple_list_item_1, ListDay);
            adapter.setDropDownViewResource(
                    android.R.layout.simple_dropdown_item_1line);
            day.setAdapter(adapter);
            cancel.setText(
                    fragment
                    .getString(StringResourceIds.cancel));
            setTime.setText(
                    fragment
                    .getString(StringResourceIds.ok));
            time.setIs24HourView(true);
            AlertDialog.Builder alertDialogBuilder
                    = new AlertDialog.Builder(fragment
                    .getActivity());
            alertDialogBuilder.setTitle(
                    fragment.
                    getString(StringResourceIds.set_time));
            alertDialogBuilder.setView(mView);
            final AlertDialog alertDialog
                    = alertDialogBuilder.create();
            // Calendar day of week to spinner position (Monday first, Sunday last)
            int chooseDay = 0;
            switch (dayUsed) {
                case 2:
                    chooseDay = 0;
                    break;
                case 3:
                    chooseDay = 1;
                    break;
                case 4:
                    chooseDay = 2;
                    break;
                case 5:
                    chooseDay = 3;
                    break;
                case 6:
                    chooseDay = 4;
                    break;
                case 7:
                    chooseDay = 5;
                    break;
                case 1:
                    chooseDay = 6;
                    break;
                default:
                    chooseDay = 0;
            }
            // The selection is set before the listener is attached; weeklyBackupDay changes only
            // when WeeklyDaySelectedListener receives a selection event.
            day.setSelection(chooseDay);
            // The dialog is not cancelable, so only the two buttons close it, and Cancel is the
            // path that resets the checkbox.
            alertDialog.setCancelable(false);
            alertDialog.show();
            // Cancel turns weekly backup off again. OK schedules the alarm from weeklyBackupDay
            // and the saved minutes.
            cancel.setOnClickListener(new WeeklyCancelClickListener(
                    this, alertDialog));
            time.setOnTimeChangedListener(new WeeklyTimeChangedListener(
                    this));
            setTime.setOnClickListener(new WeeklySetTimeClickListener(
                    this, alertDialog));
            day.setOnItemSelectedListener(
                    new WeeklyDaySelectedListener(this));
        }
    }
    // BIEN
    final BackupFragment fragment;

}
