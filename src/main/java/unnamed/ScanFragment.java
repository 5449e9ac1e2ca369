package unnamed;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.braverex.antivirus.ScanDiary;
import com.braverex.antivirus.ScheduleScanReceiver;
import com.braverex.mobile.bms.batman.R;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

/**
 * Antivirus panel of the main screen: a menu that opens the general scan (all, or a custom choice
 * of SD card or installed apps), the antivirus technologies, the scheduler (none, weekly, daily)
 * and the settings (real-time protection, SD-card scan, ignored apps). The listener classes reach
 * its views through the fields below.
 */
public final class ScanFragment extends Fragment {

    AppPrefs prefs;
    CheckBox antiVirusCheckBox;
    CheckBox recommendCheckBox1;
    CheckBox recommendCheckBox2;
    CheckBox sdcardScanCheckBox;
    /** Scheduler radios: "daily" is mode 1 (no schedule), weekly mode 2, "monthly" mode 3 (every day). */
    RadioButton dailyRadio;
    RadioButton weeklyRadio;
    RadioButton monthlyRadio;
    RadioButton optionRadioA;
    RadioButton optionRadioB;
    Button scanButton;
    TextView titleView;
    TextView virusCountView;
    TextView statusView;
    TextView titleLabel;
    TextView weeklyDayText;
    TextView dailyHourText;
    TextView weeklyHourText;
    public TextView titleText;
    ProgressBar progressBar;
    public View resultLayout;
    View generalScanLayout;
    View schedulerLayout;
    View settingsLayout;
    View antiVirusLayout;
    View tabLayout;
    public View mainLayout;
    public View detailLayout;
    public View optionLayout;
    public View backButton;
    boolean antiVirusTabShown;
    AlarmManager alarmManager;
    PendingIntent pendingIntent;

    public ScanFragment() {
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        prefs = AppPrefs.getInstance(getActivity().getApplicationContext());
        View view = inflater.inflate(R.layout.fragment_scan, container, false);
        titleText = (TextView) view.findViewById(R.id.scan_button_main_textview);
        backButton = view.findViewById(R.id.back_scan_panel);
        mainLayout = view.findViewById(R.id.scan_menu_layout);
        detailLayout = view.findViewById(R.id.scan_detail_layout);
        tabLayout = view.findViewById(R.id.scan_btn_radio_layout);
        titleLabel = (TextView) view.findViewById(R.id.type_scan);
        generalScanLayout = view.findViewById(R.id.rl_scan_layout);
        optionLayout = view.findViewById(R.id.ll_options);
        antiVirusLayout = view.findViewById(R.id.scan_technology_button_layout);
        schedulerLayout = view.findViewById(R.id.schedule_button_layout);
        settingsLayout = view.findViewById(R.id.scan_settings_layout);
        resultLayout = view.findViewById(R.id.scanning_info_layout);

        scanButton = (Button) view.findViewById(R.id.scanVirus_button);
        progressBar = (ProgressBar) view.findViewById(R.id.progressbar_scan_Horizontal);
        titleView = (TextView) view.findViewById(R.id.fileScaning_textview);
        virusCountView = (TextView) view.findViewById(R.id.virusFound_textview);
        statusView = (TextView) view.findViewById(R.id.text_virus_info);
        optionRadioA = (RadioButton) view.findViewById(R.id.fullScan_Radio);
        optionRadioB = (RadioButton) view.findViewById(R.id.scanInstalled_Radio);
        recommendCheckBox1 = (CheckBox) view.findViewById(R.id.cloud_scan_checkbox);
        recommendCheckBox2 = (CheckBox) view.findViewById(R.id.smart_scan_checkbox);
        dailyRadio = (RadioButton) view.findViewById(R.id.notsche_radio);
        weeklyRadio = (RadioButton) view.findViewById(R.id.scanSche_weekly_radio);
        monthlyRadio = (RadioButton) view.findViewById(R.id.scanSche_daily_radio);
        weeklyDayText = (TextView) view.findViewById(R.id.scheweekly_day_textview);
        weeklyHourText = (TextView) view.findViewById(R.id.scheweekly_hour_textview);
        dailyHourText = (TextView) view.findViewById(R.id.schedaily_hour_textview);
        antiVirusCheckBox = (CheckBox) view.findViewById(R.id.auto_protect_checkbox);
        sdcardScanCheckBox = (CheckBox) view.findViewById(R.id.sdcard_scan_checkbox);

        // Menu of the panel
        view.findViewById(R.id.scan_button).setOnClickListener(new ScanMenuClickListener(this, new ShowGeneralScanTabListener(this, (byte) 0)));
        view.findViewById(R.id.scan_technology_button).setOnClickListener(new ScanMenuClickListener(this, new ShowAntiVirusTabListener(this, (byte) 0)));
        view.findViewById(R.id.scan_schedule_button).setOnClickListener(new ScanMenuClickListener(this, new ShowSchedulerTabListener(this, (byte) 0)));
        view.findViewById(R.id.scan_settings_button).setOnClickListener(new ScanMenuClickListener(this, new ShowSettingsTabListener(this, (byte) 0)));
        view.findViewById(R.id.history_virus_button).setOnClickListener(new ScanDiaryOpenListener(this));
        backButton.setOnClickListener(new ScanPanelBackListener(this));
        // Tabs inside the panel
        view.findViewById(R.id.scan_tab_general).setOnClickListener(new ShowGeneralScanTabListener(this, (byte) 0));
        view.findViewById(R.id.scan_tab_scheduler).setOnClickListener(new ShowSchedulerTabListener(this, (byte) 0));
        view.findViewById(R.id.scan_tab_settings).setOnClickListener(new ShowSettingsTabListener(this, (byte) 0));

        scanButton.setOnClickListener(new ScanButtonClickListener(this, (byte) 0));
        optionRadioA.setOnCheckedChangeListener(new OptionsScanCheckListener(this));
        optionRadioB.setOnClickListener(new ScanOptionsClickListener(this));
        recommendCheckBox1.setChecked(true);
        recommendCheckBox2.setChecked(true);
        recommendCheckBox1.setOnCheckedChangeListener(new RecommendDialogLListener(this));
        recommendCheckBox2.setOnCheckedChangeListener(new RecommendDialogNListener(this));
        dailyRadio.setOnCheckedChangeListener(new SchedulerCheckListener(this));
        weeklyRadio.setOnClickListener(new ScheduleToggleClickListener(this));
        weeklyDayText.setOnClickListener(new DailyScanClickListener(this));
        weeklyHourText.setOnClickListener(new DailyScanClickListener(this));
        monthlyRadio.setOnClickListener(new ScheduleResetClickListener(this));
        dailyHourText.setOnClickListener(new ScheduleResetClickListener(this));
        antiVirusCheckBox.setChecked(!prefs.getBoolean("experied", false));
        antiVirusCheckBox.setOnCheckedChangeListener(new AntiVirusCheckListener(this));
        sdcardScanCheckBox.setChecked(prefs.getBoolean("sdcardScanCheckBox", true));
        sdcardScanCheckBox.setOnCheckedChangeListener(new SdcardScanCheckListener(this));
        view.findViewById(R.id.view_ignore_apps_list_btn).setOnClickListener(new IgnoreAppsClickListener(this));

        scanButton.setText(getString(StringResources.scan_button));
        titleText.setText(getString(R.string.panel_text_privacy));
        optionRadioA.setChecked(true);
        return view;
    }

    /** Shows one page of the panel in place of the menu. */
    static void showDetail(ScanFragment fragment) {
        fragment.mainLayout.setVisibility(View.GONE);
        fragment.detailLayout.setVisibility(View.VISIBLE);
        fragment.optionLayout.setVisibility(View.VISIBLE);
        fragment.backButton.setVisibility(View.VISIBLE);
    }

    /** Weekly scan (mode 2): asks for the day and time, then arms the alarm. */
    static void applyScheduleSelection(ScanFragment fragment) {
        showScheduleDialog(fragment, 2);
    }

    /** Scan every day (mode 3): asks for the time, then arms the alarm. */
    static void applyMonthlyScheduleSelection(ScanFragment fragment) {
        showScheduleDialog(fragment, 3);
    }

    private static void showScheduleDialog(ScanFragment fragment, int mode) {
        Context context = fragment.getActivity();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        Spinner daySpinner = null;
        if (mode == 2) {
            // Calendar day numbers: index 0 is Sunday (1) ... index 6 Saturday (7).
            String[] names = new String[7];
            String[] weekdays = new DateFormatSymbols(Locale.getDefault()).getWeekdays();
            for (int i = 0; i < 7; i++) {
                names[i] = weekdays[i + 1];
            }
            daySpinner = new Spinner(context);
            daySpinner.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, names));
            daySpinner.setSelection(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1);
            layout.addView(daySpinner);
        }
        TimePicker timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        layout.addView(timePicker);
        Button setButton = new Button(context);
        setButton.setText(fragment.getString(R.string.set_time));
        layout.addView(setButton);
        Button cancelButton = new Button(context);
        cancelButton.setText(fragment.getString(R.string.box_cancel));
        layout.addView(cancelButton);
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(fragment.getString(StringResources.scheduler))
                .setView(layout)
                .setCancelable(false)
                .create();
        setButton.setOnClickListener(new ScheduleSetClickListener(fragment, dialog, mode, daySpinner, timePicker));
        cancelButton.setOnClickListener(new SchedulerDialogClickListener(fragment, dialog));
        dialog.show();
    }

    /**
     * Stores the schedule (mode, texts, next time) and arms a repeating alarm to
     * ScheduleScanReceiver: every 7 days for mode 2, every day for mode 3.
     */
    static void setSchedule(ScanFragment fragment, int mode, int weekday, int hour, int minute) {
        Context context = fragment.getActivity().getApplicationContext();
        long first;
        long interval;
        String hourText = String.format(Locale.getDefault(), "%02d:%02d", hour, minute);
        if (mode == 2) {
            first = ScanUtils.nextWeekdayMillis(weekday, hour, minute);
            interval = 7 * AlarmManager.INTERVAL_DAY;
            fragment.prefs.putString("textview_weekly_day", new DateFormatSymbols(Locale.getDefault()).getWeekdays()[weekday]);
            fragment.prefs.putString("textview_weekly_hour", hourText);
            fragment.weeklyDayText.setText(fragment.prefs.getString("textview_weekly_day", ""));
            fragment.weeklyHourText.setText(hourText);
        } else {
            first = ScanUtils.nextDailyMillis(hour, minute);
            interval = AlarmManager.INTERVAL_DAY;
            fragment.prefs.putString("textview_daily_hour", hourText);
            fragment.dailyHourText.setText(hourText);
        }
        fragment.prefs.putInt("SchedulerScan", mode);
        fragment.prefs.putLong("LastTimeScheduleVirusScan", first);
        if (fragment.alarmManager == null) {
            fragment.alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        }
        fragment.pendingIntent = PendingIntent.getBroadcast(context, 0,
                new Intent(context, ScheduleScanReceiver.class), PendingIntent.FLAG_CANCEL_CURRENT);
        fragment.alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, first, interval, fragment.pendingIntent);
    }

    /** Opens the scan diary. */
    static void openScanDiary(ScanFragment fragment) {
        fragment.startActivity(new Intent(fragment.getActivity(), ScanDiary.class));
    }
}
