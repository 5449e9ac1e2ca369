package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.util.Base64;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.CallLog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.braverex.backup.BackupRestoreCompleteNotifyActivity;
import com.braverex.backup.BackupScheduleService;
import com.braverex.mobile.bms.batman.AntiTheftService;
import com.braverex.mobile.bms.batman.R;
import com.braverex.mobile.bms.batman.common.AntiTheftMessage;
import com.braverex.mobile.bms.batman.common.SmsAntiTheft;
import com.braverex.ui.activity.BMSActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/** Backup of the phone's SMS, contacts and call log, from the backup panel of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class BackupTest {

    private Application app;
    private BMSActivity main;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        SafeboxLogin.forgetOpenDatabases(AppPrefs.class, AppPrefs2.class);
        AppPrefs prefs = SafeboxLogin.registeredUser(app);

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PhoneDataProvider.install();
        ContentResolver phone = app.getContentResolver();
        ContentValues sms = new ContentValues();
        sms.put("thread_id", 3);
        sms.put("address", "0987111222");
        sms.put("person", 0);
        sms.put("date", 1000L);
        sms.put("type", 1);
        sms.put("body", "Lunch at noon?");
        phone.insert(Uri.parse("content://sms"), sms);
        ContentValues contact = new ContentValues();
        contact.put("display_name", "Anna Berg");
        phone.insert(Uri.parse("content://com.android.contacts/contacts"), contact);
        ContentValues number = new ContentValues();
        number.put("contact_id", 1);
        number.put("data1", "0987111222");
        number.put("data2", 2);
        phone.insert(Uri.parse("content://com.android.contacts/data/phones"), number);
        ContentValues call = new ContentValues();
        call.put(CallLog.Calls.NUMBER, "0977333444");
        call.put(CallLog.Calls.TYPE, 2);
        call.put(CallLog.Calls.DATE, 5000L);
        call.put(CallLog.Calls.DURATION, 42);
        phone.insert(CallLog.Calls.CONTENT_URI, call);

        main = Robolectric.buildActivity(BMSActivity.class).setup().get();
        main.findViewById(R.id.textViewScanPanel).performClick();
        SafeboxLogin.idle();
    }

    private View panel() {
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_layout_backup_panel).getView();
    }

    private void choose(int... boxes) {
        for (int box : boxes) {
            ((CheckBox) panel().findViewById(box)).setChecked(true);
        }
    }

    @Test
    public void manualBackupExportsTheChosenKinds() throws Exception {
        panel().findViewById(R.id.backup_button).performClick();
        choose(R.id.backupSMS_checkbox, R.id.backupContacts_checkbox, R.id.backupCallLog_checkbox, R.id.save_file_SD_checkbox);
        panel().findViewById(R.id.backup_process_button).performClick();

        Intent[] done = new Intent[1];
        SafeboxLogin.waitFor(() -> (done[0] = shadowOf(app).getNextStartedActivity()) != null
                && BackupRestoreCompleteNotifyActivity.class.getName().equals(done[0].getComponent().getClassName()));
        BackupRestoreCompleteNotifyActivity screen = Robolectric.buildActivity(BackupRestoreCompleteNotifyActivity.class, done[0]).setup().get();
        assertEquals("1", ((TextView) screen.findViewById(R.id.backup_complete_SMS)).getText().toString());
        assertEquals("1", ((TextView) screen.findViewById(R.id.backup_complete_contact)).getText().toString());
        assertEquals("1", ((TextView) screen.findViewById(R.id.backup_complete_CallLog)).getText().toString());
    }

    @Test
    public void backupNeedsAPlaceAndAKind() throws Exception {
        panel().findViewById(R.id.backup_button).performClick();
        panel().findViewById(R.id.backup_process_button).performClick();
        assertTrue(text(ShadowDialog.getLatestDialog()).contains(app.getString(R.string.select_place_to_save)));
        choose(R.id.save_file_SD_checkbox);
        panel().findViewById(R.id.backup_process_button).performClick();
        assertTrue(text(ShadowDialog.getLatestDialog()).contains(app.getString(R.string.select_content_to_save)));
        choose(R.id.monthly_backup_checkbox);
        assertTrue(text(ShadowDialog.getLatestDialog()).contains(app.getString(R.string.select_content_to_save)));
        assertFalse(((CheckBox) panel().findViewById(R.id.monthly_backup_checkbox)).isChecked());
        Thread.sleep(300);
        assertFalse(new File(Environment.getExternalStorageDirectory(), "BKAV/Temp").exists());
    }

    private static String text(android.app.Dialog dialog) {
        StringBuilder all = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), all);
        return all.toString();
    }

    private static void collect(View view, StringBuilder all) {
        if (view instanceof TextView) {
            all.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), all);
            }
        }
    }

    @Test
    public void weeklyAlarmStartsTheScheduledBackup() throws Exception {
        panel().findViewById(R.id.backup_button).performClick();
        choose(R.id.backupSMS_checkbox, R.id.backupContacts_checkbox, R.id.backupCallLog_checkbox, R.id.save_file_SD_checkbox,
                R.id.monthly_backup_checkbox);
        ShadowDialog.getLatestDialog().findViewById(R.id.set_time_weekly).performClick();
        AppPrefs2 prefs = AppPrefs2.getInstance(app);
        long first = prefs.getLong("nextTimeAutoBackupWeekly", 0);
        assertTrue(first > System.currentTimeMillis() - 60000L);

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(604800000L, alarm.getIntervalMs());
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(BackupScheduleService.class.getName(), fired.getComponent().getClassName());
        Robolectric.buildService(BackupScheduleService.class, fired).create().startCommand(0, 1);

        // The service moves the schedule on a week and the backup exports each kind into its run
        // folder under Temp/ (the step to BACKUP/*.bkm stops on the blank key: SmsBackup.compressFile).
        File temp = new File(Environment.getExternalStorageDirectory(), "BKAV/Temp");
        SafeboxLogin.waitFor(() -> prefs.getLong("nextTimeAutoBackupWeekly", 0) == first + 604800000L
                && temp.listFiles() != null && temp.listFiles().length == 1 && new File(temp.listFiles()[0], "Clg.bkm").exists());
        Thread.sleep(500);
        File run = temp.listFiles()[0];
        assertTrue(read(new File(run, "Mse.bkm")).contains("<a>0987111222</a>"));
        assertTrue(read(new File(run, "Mse.bkm")).contains(Base64.encodeToString("Lunch at noon?".getBytes(), Base64.NO_WRAP)));
        assertTrue(read(new File(run, "Cts.bkm")).contains("FN:Anna Berg\nN:Anna Berg;;;;\nTEL;TYPE=CELL:0987111222\nEND:VCARD\n"));
        assertTrue(read(new File(run, "Clg.bkm")).startsWith("0977333444\n\n2\n5000\n42\n"));
    }

    @Test
    public void failedWeeklyBackupIsRetriedWhenTheNetworkComesBack() throws Exception {
        AppPrefs2 prefs = AppPrefs2.getInstance(app);
        prefs.putBoolean("backup_sms", true);
        prefs.putBoolean("weekly_backup_is_sucesss", false);
        app.sendBroadcast(new Intent("com.braverex.bms.action.CONNECTIVITY_CHANGE"));

        File temp = new File(Environment.getExternalStorageDirectory(), "BKAV/Temp");
        SafeboxLogin.waitFor(() -> temp.listFiles() != null && temp.listFiles().length == 1 && new File(temp.listFiles()[0], "Mse.bkm").exists());
        Thread.sleep(500);
        assertTrue(read(new File(temp.listFiles()[0], "Mse.bkm")).contains("<a>0987111222</a>"));
        assertTrue(prefs.getBoolean("weekly_backup_is_sucesss", false));
    }

    @Test
    public void backupCommandBySmsExportsThePhoneData() throws Exception {
        AppPrefs.getInstance(app).putString("MD5Pass", SafeboxLogin.passwordHash("secret"));
        AppPrefs.getInstance(app).putString("Have2PhoneNumber", "+84987654321");
        new SmsAntiTheft(app, new AntiTheftMessage.Builder().setAddress("+84987654321").setBody("backup secret")
                .setType(1).setDate(System.currentTimeMillis()).build()).doAntiTheft();
        Intent[] start = new Intent[1];
        SafeboxLogin.waitFor(() -> (start[0] = shadowOf(app).getNextStartedService()) != null
                && AntiTheftService.class.getName().equals(start[0].getComponent().getClassName()));
        Robolectric.buildService(AntiTheftService.class, start[0]).create().startCommand(0, 1);

        // BackupThread exports all three kinds before the upload step (which stops on the blank
        // .bkm key: SmsBackup.compressFile, uncaught in LocalBackupTask).
        File temp = new File(Environment.getExternalStorageDirectory(), "BKAV/Temp");
        SafeboxLogin.waitFor(() -> temp.listFiles() != null && temp.listFiles().length == 1 && new File(temp.listFiles()[0], "Clg.bkm").exists());
        Thread.sleep(500);
        File run = temp.listFiles()[0];
        assertTrue(read(new File(run, "Mse.bkm")).contains("<a>0987111222</a>"));
        assertTrue(read(new File(run, "Cts.bkm")).contains("FN:Anna Berg\n"));
        assertTrue(read(new File(run, "Clg.bkm")).startsWith("0977333444\n"));
    }

    private static String read(File file) throws Exception {
        return new String(java.nio.file.Files.readAllBytes(file.toPath()), "UTF-8");
    }
}
