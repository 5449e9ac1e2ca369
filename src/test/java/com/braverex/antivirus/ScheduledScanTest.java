package com.braverex.antivirus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.ViewGroup;

import com.braverex.core.AutoProtect;
import com.braverex.core.DateEndProcesser;
import com.braverex.mobile.bms.batman.R;
import com.braverex.ui.activity.BMSActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import unnamed.AppPrefs;
import unnamed.DiaryRecord;
import unnamed.SafeboxLogin;
import unnamed.ScanFixtures;
import unnamed.VirusDiaryDatabaseHelper;

/** The scan scheduler of the scan panel: the alarm it arms starts a background scan that the diary keeps. */
@RunWith(RobolectricTestRunner.class)
public class ScheduledScanTest {

    @Test
    public void dailyScheduleArmsAnAlarmWhoseScanFindsTheThreat() throws Exception {
        Application app = ScanFixtures.registeredUser();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ScanFixtures.install("com.example.spy", "Spy Torch", "1a2b3c");
        ScanFixtures.addHeuristicsRule("com.example.spy");

        BMSActivity main = Robolectric.buildActivity(BMSActivity.class).setup().get();
        main.findViewById(R.id.textViewCleanPanel).performClick();
        SafeboxLogin.idle();
        ViewGroup panel = (ViewGroup) main.getSupportFragmentManager().findFragmentById(R.id.scan_frame_layout).getView();
        panel.findViewById(R.id.scan_schedule_button).performClick();
        panel.findViewById(R.id.scanSche_daily_radio).performClick();
        AlertDialog timeDialog = ShadowAlertDialog.getLatestAlertDialog();
        ((ViewGroup) shadowOf(timeDialog).getView()).getChildAt(1).performClick();
        assertEquals(3, AppPrefs.getInstance(app).getInt("SchedulerScan", 0));

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        alarm.operation.send();
        SafeboxLogin.idle();
        Intent scan;
        do {
            scan = shadowOf(app).getNextStartedService();
        } while (!ScanService.class.getName().equals(scan.getComponent().getClassName()));
        long due = AppPrefs.getInstance(app).getLong("LastTimeScheduleVirusScan", 0);
        Robolectric.buildService(ScanService.class, scan).create().startCommand(0, 1);

        SafeboxLogin.waitFor(() -> VirusDiaryDatabaseHelper.getInstance(app) != null && VirusDiaryDatabaseHelper.countDiaryRecords() > 0);
        List<DiaryRecord> records = VirusDiaryDatabaseHelper.getDiaryRecords(0, 1);
        assertEquals(1, records.get(0).type);
        assertEquals(1, records.get(0).number);
        assertTrue(AppPrefs.getInstance(app).getLong("LastTimeScheduleVirusScan", 0) > due);
    }

    @Test
    public void protectionServiceArmsTheDailyCheck() throws Exception {
        Application app = ScanFixtures.registeredUser();
        BMSActivity main = Robolectric.buildActivity(BMSActivity.class).setup().get();
        Intent protection;
        do {
            protection = shadowOf(main).getNextStartedService();
        } while (!AutoProtect.class.getName().equals(protection.getComponent().getClassName()));
        Robolectric.buildService(AutoProtect.class, protection).create().startCommand(0, 1);

        boolean armed = false;
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            Intent fired = shadowOf(alarm.operation).getSavedIntent();
            armed |= alarm.getIntervalMs() == AlarmManager.INTERVAL_DAY
                    && DateEndProcesser.class.getName().equals(fired.getComponent().getClassName());
        }
        assertTrue(armed);
    }
}
