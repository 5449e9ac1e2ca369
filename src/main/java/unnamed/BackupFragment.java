/*
 * Hosts the backup and restore screen as three panels in one inflated layout: a menu, a backup
 * options panel and a restore options panel. The listener classes toggle these panels by reading
 * and writing this fragment's package-private view fields directly. onCreateView binds the views
 * and attaches those listeners, so the fields are null until it has run. onResume refreshes the
 * labels, shows the stored weekly day, and reopens the backup or restore panel when SmsBackup
 * flags are set, passing its progress views to the progress handlers. computeNextWeeklyTime turns
 * a weekday and time into epoch millis for the weekly repeating alarm.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Calendar;
import com.braverex.mobile.bms.batman.R;

public final class BackupFragment extends Fragment {

    /**
     * The back button and the title are found in the host activity's view tree, not in this
     * fragment's view; the panel listeners show the button and change the title.
     */
    ImageButton backButton;

    TextView titleText;

    /**
     * One of the three panels the listeners toggle; while it or the restore panel is visible,
     * handleBack returns to the menu and reports true.
     */
    RelativeLayout backupButtonLayout;

    private ImageButton backupButton;

    private ImageButton restoreButton;

    /**
     * The starting panel, hidden whenever the backup or restore panel is opened and shown again by
     * handleBack.
     */
    RelativeLayout menuLayout;
    private TextView backupDataButtonText;
    private TextView restoreDataButtonText;
    /**
     * Text of the chosen weekly hour, written by WeeklySetTimeClickListener and cleared when
     * weekly backup is switched off.
     */
    TextView weeklyHourText;

    /**
     * Text of the chosen weekly day; onResume fills it from textview_backup_weekly_day when it is
     * empty while weekly backup is on.
     */
    TextView weeklyDayText;

    TextView backupWhatText;

    CheckBox smsCheckbox;

    CheckBox contactsCheckbox;

    CheckBox callLogCheckbox;

    TextView backupToText;
    // button checkBox monthly
    CheckBox monthlyBackupCheckbox;

    CheckBox saveSdCheckbox;

    CheckBox saveServerCheckbox;
    // nut backup process
    Button backupProcessButton;

    /**
     * Handled by a click listener, so setChecked calls from code never show the merge confirmation
     * dialog.
     */
    CheckBox mergeDataCheckbox;

    RelativeLayout backupProcessNotifyLayout;

    /**
     * The three backup progress views are static, so each onCreateView overwrites them for all
     * instances; onResume passes them to BackupProgressHandler when SmsBackup.cancelFlag is set.
     */
    static ProgressBar backupProgress;

    static TextView backupCurrentTypeText;

    static TextView backupNumberText;

    RelativeLayout restoreButtonLayout;

    RadioButton restoreFromSdRadio;

    RadioButton restoreFromServerRadio;

    Button restoreProcessButton;

    TextView restoreFromText;


    /**
     * Restore progress views. onResume passes them to RestoreProgressHandler when
     * SmsBackup.pendingFlag is set and hides the layout otherwise.
     */
    RelativeLayout restoreProcessNotifyLayout;

    ProgressBar restoreProgress;

    TextView restoreCurrentTypeText;

    TextView restoreNumberText;

    // ham khoi tao fragment
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup group, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework attaches the returned view itself.
        View view = inflater.inflate(
                R.layout.fragment_backup, group, false);

        // These ids are resolved by name with getIdentifier and searched in the activity, so the
        // activity's layout must already contain them. Otherwise findViewById returns null and the
        // setOnClickListener and setText calls below throw NullPointerException.
        backButton = (ImageButton) getActivity().findViewById(
                getResources().getIdentifier("ib_layout_backup_back", "id",
                getActivity().getPackageName()));
        // The byte argument only reaches the package-private constructor of each listener and is
        // otherwise ignored.
        backButton.setOnClickListener(new BackClickListener9(this, (byte) 0));
        titleText =  (TextView) getActivity().findViewById(
                getResources().getIdentifier("tv_layout_backup_open_title",
                "id", getActivity().getPackageName()));

        menuLayout = (RelativeLayout) view.findViewById(
                R.id.rl_menu_layout);
        backupButton = (ImageButton) view.findViewById(
                R.id.backup_button);
        restoreButton = (ImageButton) view.findViewById(
                R.id.restore_button);
        backupDataButtonText =  (TextView) view.findViewById(
               R.id.backupDataButtonTextview);
        restoreDataButtonText = (TextView) view.findViewById(
                R.id.restoreDataButtonTextview);
        backupButton.setOnClickListener(new BackupButtonClickListener(this,
                (byte) 0));
        restoreButton.setOnClickListener(new ShowRestoreClickListener(this,
                (byte) 0));
        // The initial title for the menu; handleBack later sets the backup_data string instead of
        // this one.
        titleText.setText(getString(StringResourceIds.backupdata_tit));

        backupButtonLayout = (RelativeLayout) view.
                findViewById(ResourceIds5.backup_button_layout);

        weeklyHourText = (TextView) view.
                findViewById(R.id.scheweekly_backup_hour_textview);

        weeklyDayText = (TextView) view.
                findViewById(R.id.scheweekly_backup_day_textview);

        backupWhatText = (TextView) view.
                findViewById(ResourceIds5.backupWhatTextView);
        backupToText = (TextView) view.
                findViewById(R.id.backupToTextView);

        backupProcessButton = (Button)view.
                findViewById(ResourceIds5.backup_process_button);

        smsCheckbox = (CheckBox)view.
                findViewById(ResourceIds5.backupSMS_checkbox);
        contactsCheckbox = (CheckBox) view.
                findViewById(ResourceIds5.backupContacts_checkbox);
        callLogCheckbox = (CheckBox)view.
                findViewById(ResourceIds5.backupCallLog_checkbox);
        saveSdCheckbox = (CheckBox)view.
                findViewById(R.id.save_file_SD_checkbox);
        saveServerCheckbox = (CheckBox)view.
                findViewById(R.id.save_file_Server_checkbox);

        monthlyBackupCheckbox = (CheckBox)view.
                findViewById(R.id.monthly_backup_checkbox);
        mergeDataCheckbox = (CheckBox) view.
                findViewById(R.id.backupMergeDataCheckbox);
        // Each option checkbox writes its own preference key when its state changes;
        // WeeklyBackupCheckListener reads those keys before it allows a schedule.
        saveSdCheckbox.setOnCheckedChangeListener(new SdcardCheckListener(
                this, (byte) 0));
        saveServerCheckbox.setOnCheckedChangeListener(new ServerCheckListener(
                this, (byte) 0));

        contactsCheckbox.setOnCheckedChangeListener(new ContactCheckListener(
                this, (byte) 0));
        smsCheckbox.setOnCheckedChangeListener(new SmsCheckListener(this,
                (byte) 0));
        callLogCheckbox.setOnCheckedChangeListener(new CallLogCheckListener(this,
                (byte) 0));

        //mergeDataCheckbox
        mergeDataCheckbox.setOnClickListener(new MergeCheckClickListener(this,
                (byte) 0));

        // Checking this box opens the weekly schedule dialog after validation; unchecking it
        // cancels the alarm.
        monthlyBackupCheckbox.setOnCheckedChangeListener(new WeeklyBackupCheckListener(
                this, (byte) 0));
        backupProcessButton.setOnClickListener(new StartBackupClickListener(this,
                (byte) 0));

        backupProcessNotifyLayout = (RelativeLayout) view.
                findViewById(R.id.backup_process_notify_layout);

        backupProgress = (ProgressBar)view.
                findViewById(R.id.backup_progress);

        backupCurrentTypeText = (TextView)view.
                findViewById(R.id.current_type_file_backup);

        backupNumberText = (TextView)view.
                findViewById(R.id.number_backup);

        restoreButtonLayout = (RelativeLayout) view.
                findViewById(ResourceIds5.restore_button_layout);

        restoreFromSdRadio = (RadioButton)view.
                findViewById(R.id.restore_fromSD_radio);

        restoreFromServerRadio = (RadioButton) view.
                findViewById(R.id.restore_fromServer_radio);

        restoreProcessButton = (Button)view.
                findViewById(ResourceIds5.restore_process_button);

        restoreFromText = (TextView)view.
                findViewById(ResourceIds5.restoreFromTextView);

        restoreCurrentTypeText = (TextView)view.
                findViewById(R.id.current_type_file_restore);

        restoreProgress = (ProgressBar)view.
                findViewById(R.id.restore_progress);

        restoreNumberText = (TextView)view.
                findViewById(R.id.number_restore);

        restoreProcessNotifyLayout = (RelativeLayout) view.
                findViewById(R.id.restore_process_notify_layout);

        restoreFromSdRadio.setOnCheckedChangeListener(
                new DeselectServerRadioListener(this, (byte) 0));
        restoreFromServerRadio.setOnCheckedChangeListener(
                new DeselectSdRadioListener(this, (byte) 0));
        restoreProcessButton.setOnClickListener(new RestoreClickListener2(
                this, (byte) 0));

        return view;
    }
    /**
     * The Calendar day-of-week value last picked in the weekly dialog, from SUNDAY 1 to SATURDAY
     * 7, starting at 2 (Calendar.MONDAY). It is static, so all dialogs share it, and
     * WeeklySetTimeClickListener reads it when OK is pressed.
     */
    public static int weeklyBackupDay = 2;

    // Returns the next time (in millis) that falls on the given Calendar day of week at hour:minute
    public static long computeNextWeeklyTime(
            int day, int hour, int minute) {
        // d becomes the target day of the month and can run past the month's end. Calendar is
        // lenient by default, so setting DATE to 34 in January rolls over to 3 February.
        int d = 0;
        Calendar c = Calendar.getInstance();
        long dt = 0;
        // DAY_OF_WEEK runs from SUNDAY 1 to SATURDAY 7, the same numbering as the day argument.
        int d_current = c.get(Calendar.DAY_OF_WEEK);
        int t_current = c.get(Calendar.DAY_OF_MONTH);
        // Each case adds the days left until the next target weekday. Example: on Thursday the
        // 10th (d_current 5) with day 2, the d_current > 2 branch gives 7 - 4 + 1 = 4, so d is 14,
        // the following Monday.
        switch (day) {
            case 2:
                if (d_current > 2) {
                    d = (7 - (d_current - 1)) + (1);
                    d = t_current + d;
                } else if (d_current < 2) {
                    d = t_current + (2 - d_current);
                } else if (d_current == 2) {
                    c = Calendar.getInstance();
                    c.set(Calendar.DATE, t_current);
                    c.set(Calendar.HOUR, hour);
                    // hour comes in as 0..23, while HOUR takes 0..11 together with AM_PM. So 12
                    // becomes HOUR 0 PM (noon) and 0 becomes HOUR 0 AM (midnight).
                    if (hour < 12) {
                        c.set(Calendar.HOUR, hour);
                        c.set(Calendar.AM_PM, Calendar.AM);
                    } else {
                        c.set(Calendar.HOUR, hour - 12);
                        c.set(Calendar.AM_PM, Calendar.PM);
                    }
                    c.set(Calendar.MINUTE, minute);
                    c.set(Calendar.SECOND, 0);
                    dt = c.getTimeInMillis();
                    // The comparison is strict, so a slot exactly at the current millisecond still
                    // counts as today.
                    if (System.currentTimeMillis() > dt) {
                        d = t_current + 7;
                    } else {
                        d = t_current;
                    }
                }
                break;
            case 3:
                if (d_current < 3) {
                    d = t_current + (3 - d_current);
                } else if (d_current > 3) {
                    d = (7 - (d_current - 1)) + (2);
                    d = t_current + d;
                } else if (d_current == 3) {
                    c = Calendar.getInstance();
                    c.set(Calendar.DATE, t_current);
                    c.set(Calendar.HOUR, hour);
                    if (hour < 12) {
                        c.set(Calendar.HOUR, hour);
                        c.set(Calendar.AM_PM, Calendar.AM);
                    } else {
                        c.set(Calendar.HOUR, hour - 12);
                        c.set(Calendar.AM_PM, Calendar.PM);
                    }
                    c.set(Calendar.MINUTE, minute);
                    c.set(Calendar.SECOND, 0);
                    dt = c.getTimeInMillis();
                    if (System.currentTimeMillis() > dt) {
                        d = t_current + 7;
                    } else {
                        d = t_current;
                    }
                }
                break;
            case 4:
                if (d_current < 4) {
                    d = t_current + (4 - d_current);
                } else if (d_current > 4) {
                    d = (7 - (d_current - 1)) + (3);
                    d = t_current + d;
                } else if (d_current == 4) {
                    c = Calendar.getInstance();
                    c.set(Calendar.DATE, t_current);
                    c.set(Calendar.HOUR, hour);
                    if (hour < 12) {
                        c.set(Calendar.HOUR, hour);
                        c.set(Calendar.AM_PM, Calendar.AM);
                    } else {
                        c.set(Calendar.HOUR, hour - 12);
                        c.set(Calendar.AM_PM, Calendar.PM);
                    }
                    c.set(Calendar.MINUTE, minute);
                    c.set(Calendar.SECOND, 0);
                    dt = c.getTimeInMillis();
                    if (System.currentTimeMillis() > dt) {
                        d = t_current + 7;
                    } else {
                        d = t_current;
                    }
                }
                break;
            case 5:
                if (d_current < 5) {
                    d = t_current + (5 - d_current);
                } else if (d_current > 5) {
                    d = (7 - (d_current - 1)) + (4);
                    d = t_current + d;
                } else if (d_current == 5) {
                    c = Calendar.getInstance();
                    c.set(Calendar.DATE, t_current);
                    c.set(Calendar.HOUR, hour);
                    if (hour < 12) {
                        c.set(Calendar.HOUR, hour);
                        c.set(Calendar.AM_PM, Calendar.AM);
                    } else {
                        c.set(Calendar.HOUR, hour - 12);
                        c.set(Calendar.AM_PM, Calendar.PM);
                    }
                    c.set(Calendar.MINUTE, minute);
                    c.set(Calendar.SECOND, 0);
                    dt = c.getTimeInMillis();
                    if (System.currentTimeMillis() > dt) {
                        d = t_current + 7;
                    } else {
                        d = t_current;
                    }
                }
                break;
            case 6:
                if (d_current < 6) {
                    d = t_current + (6 - d_current);
                } else if (d_current > 6) {
                    d = (7 - (d_current - 1)) + (5);
                    d = t_current + d;
                } else if (d_current == 6) {
                    c = Calendar.getInstance();
                    c.set(Calendar.DATE, t_current);
                    c.set(Calendar.HOUR, hour);
                    if (hour < 12) {
                        c.set(Calendar.HOUR, hour);
                        c.set(Calendar.AM_PM, Calendar.AM);
                    } else {
                        c.set(Calendar.HOUR, hour - 12);
                        c.set(Calendar.AM_PM, Calendar.PM);
                    }
                    c.set(Calendar.MINUTE, minute);
                    c.set(Calendar.SECOND, 0);
                    dt = c.getTimeInMillis();
                    if (System.currentTimeMillis() > dt) {
                        d = t_current + 7;
                    } else {
                        d = t_current;
                    }
                }
                break;
            // SATURDAY is the last weekday, so only the "before" and "equal" branches can apply.
            case 7:
                if (d_current < 7) {
                    d = t_current + (7 - d_current);
                } else if (d_current == 7) {
                    c = Calendar.getInstance();
                    c.set(Calendar.DATE, t_current);
                    c.set(Calendar.HOUR, hour);
                    if (hour < 12) {
                        c.set(Calendar.HOUR, hour);
                        c.set(Calendar.AM_PM, Calendar.AM);
                    } else {
                        c.set(Calendar.HOUR, hour - 12);
                        c.set(Calendar.AM_PM, Calendar.PM);
                    }
                    c.set(Calendar.MINUTE, minute);
                    c.set(Calendar.SECOND, 0);
                    dt = c.getTimeInMillis();
                    if (System.currentTimeMillis() > dt) {
                        d = t_current + 7;
                    } else {
                        d = t_current;
                    }
                }
                break;
            // SUNDAY is the first weekday, so any other day waits 8 - d_current days; from
            // Wednesday (4) that is 4 days.
            case 1:
                if (d_current > 1) {
                    d = t_current + (8 - d_current);
                } else if (d_current == 1) {
                    c = Calendar.getInstance();
                    c.set(Calendar.DATE, t_current);
                    c.set(Calendar.HOUR, hour);
                    if (hour < 12) {
                        c.set(Calendar.HOUR, hour);
                        c.set(Calendar.AM_PM, Calendar.AM);
                    } else {
                        c.set(Calendar.HOUR, hour - 12);
                        c.set(Calendar.AM_PM, Calendar.PM);
                    }
                    c.set(Calendar.MINUTE, minute);
                    c.set(Calendar.SECOND, 0);
                    dt = c.getTimeInMillis();
                    if (System.currentTimeMillis() > dt) {
                        d = t_current + 7;
                    } else {
                        d = t_current;
                    }
                }
                break;
            default:
                // Days outside 1..7 use the same before/after arithmetic
                if (d_current > day) {
                    d = t_current + (7 - (d_current - 1)) + (day - 1);
                } else {
                    d = t_current + (day - d_current);
                }
                break;
        }
        // Rebuilds from the current instant, keeping the current month and year, so the day of the
        // month in d, rolled over if needed, decides the final date.
        c = Calendar.getInstance();
        c.set(Calendar.DATE, d);
        if (hour < 12) {
            c.set(Calendar.HOUR, hour);
            c.set(Calendar.AM_PM, Calendar.AM);
        } else {
            c.set(Calendar.HOUR, hour - 12);
            c.set(Calendar.AM_PM, Calendar.PM);
        }
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        // The result is epoch millis in the default time zone, used as the first trigger time of
        // the weekly repeating alarm.
        dt = c.getTimeInMillis();
        return dt;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Labels are read again from string resources on every resume, not only once in
        // onCreateView.
        AppPrefs2 pref = AppPrefs2.
                getInstance(getActivity());
        backupDataButtonText.setText(getString(StringResourceIds.backup_data));
        restoreDataButtonText.setText(getString(StringResourceIds.restore_data));
        backupWhatText.setText(getString(StringResourceIds.backup_what));

        smsCheckbox.setText(getString(StringResourceIds.sms));
        contactsCheckbox.setText(getString(StringResourceIds.contact));
        callLogCheckbox.setText(getString(StringResourceIds.call_log));
        backupToText.setText(getString(StringResourceIds.backup_data_to));
        saveSdCheckbox.setText(getString(StringResourceIds.saveinSD));
        saveServerCheckbox.setText(getString(StringResourceIds.saveinServer));

        backupProcessButton.setText(getString(StringResourceIds.backup_data));

        monthlyBackupCheckbox.setText(getString(StringResourceIds.monthly_backup));

        mergeDataCheckbox.setText(
                getString(StringResourceIds.merge_with_old_data));

        restoreFromText.setText(getString(StringResourceIds.restore_from));

        restoreFromSdRadio.setText(getString(StringResourceIds.saveinSD));
        restoreFromServerRadio.setText(getString(StringResourceIds.saveinServer));

        restoreProcessButton.setText(getString(StringResourceIds.restore_data));

        // When weekly backup is on and the day label is empty, the stored day text is shown. If
        // nothing is stored, the thu2 string is used and also saved.
        if (pref.getBoolean("weekly_SMS_backup", false)) {
            String day = weeklyDayText.getText().toString();
            if (day != null && day.length() == 0) {
                day = pref.getString(
                        "textview_backup_weekly_day",
                        getString(StringResourceIds.thu2));
                pref.putString(
                        "textview_backup_weekly_day", day);
            }
            // This branch leaves the hour label unchanged.
            weeklyDayText.setText(day);
        } else {
            weeklyDayText.setText("");
            weeklyHourText.setText("");
        }
        // pendingFlag reopens the restore panel with the SD radio checked. It points the static
        // RestoreProgressHandler fields at this instance's restore views and shows them with the
        // prepare status text.
        if (SmsBackup.pendingFlag) {
            menuLayout.setVisibility(View.GONE);
            backupButtonLayout.setVisibility(View.GONE);
            restoreButtonLayout.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.VISIBLE);
            restoreFromSdRadio.setChecked(true);
            titleText.setText(getString(StringResourceIds.restore_data));
            RestoreProgressHandler.progressBar = restoreProgress;
            RestoreProgressHandler.progressLayout = restoreProcessNotifyLayout;
            RestoreProgressHandler.countText = restoreNumberText;
            RestoreProgressHandler.statusText = restoreCurrentTypeText;
            RestoreProgressHandler.progressLayout.setVisibility(View.VISIBLE);
            RestoreProgressHandler.progressBar.setVisibility(View.VISIBLE);
            RestoreProgressHandler.statusText.setText(
                    getString(StringResourceIds.
                            restore_prepare));
        } else {
            restoreProcessNotifyLayout.setVisibility(View.GONE);
        }
        // This check runs after the restore case, so if both flags are set the backup panel wins,
        // because it hides restoreButtonLayout again.
        if (SmsBackup.cancelFlag) {
            menuLayout.setVisibility(View.GONE);
            backupButtonLayout.setVisibility(View.VISIBLE);
            restoreButtonLayout.setVisibility(View.GONE);
            backButton.setVisibility(View.VISIBLE);
            titleText.setText(getString(StringResourceIds.backup_data));
            BackupProgressHandler.progressBar = backupProgress;
            BackupProgressHandler.progressLayout = backupProcessNotifyLayout;
            BackupProgressHandler.countText = backupNumberText;
            BackupProgressHandler.statusText = backupCurrentTypeText;
            BackupProgressHandler.progressLayout.setVisibility(View.VISIBLE);
            BackupProgressHandler.progressBar.setVisibility(View.VISIBLE);
            // setMax(100) fixes the bar's range to 0..100.
            BackupProgressHandler.progressBar.setMax(100);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Returns true when a backup or restore panel was open and has now been closed back to the
     * menu. Returns false when the menu is already showing, leaving the back press to the caller.
     */
    public boolean handleBack() {
        boolean result = false;
        if ((backupButtonLayout.getVisibility() == View.VISIBLE)
                || isRestoreVisible()) {
            backupButtonLayout.setVisibility(View.GONE);
            restoreButtonLayout.setVisibility(View.GONE);
            menuLayout.setVisibility(View.VISIBLE);
            titleText.setText(getString(StringResourceIds.backup_data));
            backButton.setVisibility(View.GONE);
            result = true;
        }
        return result;
    }
    public boolean isRestoreVisible() {
        return restoreButtonLayout.getVisibility() == View.VISIBLE;
    }
}
