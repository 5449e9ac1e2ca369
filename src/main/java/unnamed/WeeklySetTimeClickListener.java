/*
 * OK handler of the weekly schedule dialog. It takes the weekday from
 * BackupFragment.weeklyBackupDay and the minutes since midnight saved by
 * WeeklyTimeChangedListener, falling back to today and the current time when either is missing. It
 * then fills and saves the day label and a 12-hour time label. It converts the choice with
 * computeNextWeeklyTime, saves the result as nextTimeAutoBackupWeekly, and replaces any earlier
 * alarm with one that repeats every week.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.braverex.backup.BackupScheduleService;

import java.util.Calendar;

final class WeeklySetTimeClickListener implements
        View.OnClickListener {
    WeeklySetTimeClickListener(WeeklyBackupCheckListener listener, AlertDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AppPrefs2 appPrefs = AppPrefs2.getInstance(
                listener.fragment.getActivity());
        // This is saved before the fallback below, so backupday holds the field's raw value even
        // when it lies outside 1..7.
        appPrefs.putInt("backupday",
                BackupFragment.weeklyBackupDay);
        int day = BackupFragment.weeklyBackupDay;
        Calendar calendar = Calendar.getInstance();
        String dayString = "";
        switch (day) {
            case 2:
                dayString = listener.fragment.
                        getString(StringResourceIds.thu2);
                break;
            case 3:
                dayString = listener.fragment.
                        getString(StringResourceIds.thu3);
                break;
            case 4:
                dayString = listener.fragment.
                        getString(StringResourceIds.thu4);
                break;
            case 5:
                dayString = listener.fragment.
                        getString(StringResourceIds.thu5);
                break;
            case 6:
                dayString = listener.fragment.
                        getString(StringResourceIds.thu6);
                break;
            case 7:
                dayString = listener.fragment.
                        getString(StringResourceIds.thu7);
                break;
            case 1:
                dayString = listener.fragment.
                        getString(StringResourceIds.thu8);
                break;
            default:
                break;
        }

        // An empty label means day was outside 1..7; today's weekday then supplies both the label
        // and the day used for the alarm.
        if (dayString.length() == 0) {
            switch (calendar.get(Calendar.DAY_OF_WEEK)) {
                case 2:
                    dayString = listener.fragment.
                            getString(StringResourceIds.thu2);
                    break;
                case 3:
                    dayString = listener.fragment.
                            getString(StringResourceIds.thu3);
                    break;
                case 4:
                    dayString = listener.fragment.
                            getString(StringResourceIds.thu4);
                    break;
                case 5:
                    dayString = listener.fragment.
                            getString(StringResourceIds.thu5);
                    break;
                case 6:
                    dayString = listener.fragment.
                            getString(StringResourceIds.thu6);
                    break;
                case 7:
                    dayString = listener.fragment.
                            getString(StringResourceIds.thu7);
                    break;
                case 1:
                    dayString = listener.fragment.
                            getString(StringResourceIds.thu8);
                    break;
                default:
                    dayString = "";
                    break;
            }
            day = calendar.get(Calendar.DAY_OF_WEEK);
        }
        int time = AppPrefs2.getInstance(
                listener.fragment.getActivity())
                .getInt("SchedulerBackupWeeklyHour", -1);
        // The preference is still -1 when the picker was never changed and nothing was saved
        // before. Then -1 / 60 is 0 and min is -1, so the current time is used and saved as
        // minutes, 14:30 as 870.
        int hour = time / 60;
        int min = time - hour * 60;
        if (min < 0 || hour < 0) {
            appPrefs.putInt("SchedulerBackupWeeklyHour",
                    calendar.get(Calendar.HOUR_OF_DAY) * 60
                            + calendar.get(Calendar.MINUTE));
            // Minutes under 10 get a leading zero, so 5 becomes ":05".
            String str_min = calendar.get(Calendar.MINUTE)
                    < 10 ? ":0" + Integer
                    .toString(calendar.get(Calendar.MINUTE))
                    : ":" + Integer
                            .toString(calendar
                                    .get(Calendar.MINUTE));
            String str_hour;
            // Hours 1..9 and 13..21 print a single digit, so a leading space pads them; hours 0
            // and 12 print as 12. For
            // example, 9:05 gives " 9:05 AM", 14:30 " 2:30 PM" and 23:07 "11:07 PM".
            if (calendar.get(Calendar.HOUR_OF_DAY) % 12 == 0) {
                str_hour = "12" + str_min + " "
                        + (calendar.get(Calendar.HOUR_OF_DAY) < 12 ? "AM" : "PM");
            } else if (calendar.get(Calendar.HOUR_OF_DAY) < 10) {
                str_hour = " " + Integer
                        .toString(calendar
                                .get(Calendar.HOUR_OF_DAY))
                        + str_min
                        + " "
                        + "AM";
            } else if (calendar
                    .get(Calendar.HOUR_OF_DAY) < 12) {
                str_hour = Integer.toString(calendar
                        .get(Calendar.HOUR_OF_DAY))
                        + str_min
                        + " "
                        + "AM";
            } else if (calendar
                    .get(Calendar.HOUR_OF_DAY) < 22) {
                str_hour = " " + Integer
                        .toString(calendar
                                .get(Calendar.HOUR_OF_DAY) - 12)
                        + str_min
                        + " "
                        + "PM";
            } else {
                str_hour = Integer.toString(calendar
                        .get(Calendar.HOUR_OF_DAY) - 12)
                        + str_min
                        + " "
                        + "PM";
            }

            listener.fragment.weeklyHourText
                    .setText(str_hour);
            appPrefs.putString(
                    "textview_backup_weekly_hour", str_hour);
            // The alarm uses the same current hour and minute that were just shown and saved.
            hour = calendar.get(Calendar.HOUR_OF_DAY);
            min = calendar.get(Calendar.MINUTE);
        } else {
            // Same 12-hour format as the branch above, now built from the saved hour and minute:
            // 0:00 gives "12:00 AM" and 12:45 gives "12:45 PM".
            String str_min = "";
            if (min < 10) {
                str_min = ":0" + Integer.toString(min);
            } else {
                str_min = ":" + Integer.toString(min);
            }
            String str_hour = "";
            if (hour % 12 == 0) {
                str_hour = "12" + str_min + " " + (hour < 12 ? "AM" : "PM");
            } else if (hour < 10) {
                str_hour = " " + Integer.toString(hour)
                        + str_min + " " + "AM";
            } else if (hour < 12) {
                str_hour = Integer.toString(hour) + str_min
                        + " " + "AM";
            } else if (hour < 22) {
                str_hour = " " + Integer.toString(hour - 12)
                        + str_min + " " + "PM";
            } else {
                str_hour = Integer.toString(hour - 12)
                        + str_min + " "
                        + "PM";
            }

            listener.fragment.weeklyHourText
                    .setText(str_hour);
            appPrefs.putString(
                    "textview_backup_weekly_hour", str_hour);
        }
        listener.fragment.weeklyDayText.setText(dayString);
        appPrefs.putString("textview_backup_weekly_day",
                dayString);
        long real_time;
        // Example: on Thursday the 10th, choosing Monday (2) at 09:00 gives Monday the 14th at
        // 09:00:00 local time.
        real_time = BackupFragment.computeNextWeeklyTime(day, hour, min);
        appPrefs.putLong("nextTimeAutoBackupWeekly", real_time);
        // weekly_SMS_backup is marked true once a time has been scheduled.
        appPrefs.putBoolean("weekly_SMS_backup", true);
        Intent myIntent = new Intent(
                listener.fragment.getActivity()
                        .getApplicationContext(),
                BackupScheduleService.class);
        // The same service intent and request code 0 as the cancel path in
        // WeeklyBackupCheckListener, so both refer to one PendingIntent.
        PendingIntent pending = PendingIntent
                .getService(listener.fragment.getActivity()
                        .getApplicationContext(), 0,
                        myIntent, 0);
        AlarmManager alarmManager = (AlarmManager)
                listener.fragment.getActivity().
                getApplicationContext()
                        .getSystemService(Context.ALARM_SERVICE);
        // Cancelling first keeps a single weekly alarm when OK is pressed again.
        alarmManager.cancel(pending);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                real_time, 7 * 24 * 3600000, pending);
        dialog.dismiss();
    }

    private final WeeklyBackupCheckListener listener;

    private final AlertDialog dialog;
}
