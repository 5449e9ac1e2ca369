package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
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
import com.braverex.mobile.bms.batman.AntiTheftHost;
import com.braverex.mobile.bms.batman.R;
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
        addSms("0987111222", 1000L, "Lunch at noon?");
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

    /** An SMS received in thread 3 of the phone. */
    private void addSms(String address, long date, String body) {
        ContentValues sms = new ContentValues();
        sms.put("thread_id", 3);
        sms.put("address", address);
        sms.put("person", 0);
        sms.put("date", date);
        sms.put("type", 1);
        sms.put("body", body);
        app.getContentResolver().insert(Uri.parse("content://sms"), sms);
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
    public void manualBackupToTheCardIsRestoredAsPicked() throws Exception {
        panel().findViewById(R.id.backup_button).performClick();
        choose(R.id.backupSMS_checkbox, R.id.backupContacts_checkbox, R.id.backupCallLog_checkbox, R.id.save_file_SD_checkbox);
        panel().findViewById(R.id.backup_process_button).performClick();
        assertCounts(completeScreen(), "1", "1", "1");
        assertBackedUp(new File(Environment.getExternalStorageDirectory(), "BKAV/BACKUP"));

        // Into emptied providers, the call log and contacts are picked and SMS is not.
        ContentResolver phone = app.getContentResolver();
        for (String uri : new String[] {"content://sms", "content://com.android.contacts/contacts", CallLog.Calls.CONTENT_URI.toString()}) {
            phone.delete(Uri.parse(uri), null, null);
        }
        restoreFromCard(R.id.restoreCallLog_checkbox, R.id.restoreContact_checkbox);
        assertCounts(completeScreen(), "0", "1", "1");
        assertEquals(0, count("content://sms"));
        assertEquals(1, count("content://com.android.contacts/raw_contacts"));
        assertEquals(1, count(CallLog.Calls.CONTENT_URI.toString()));
    }

    @Test
    public void smsWithAnAmpersandSenderAndNoTextIsRestoredAsItWas() throws Exception {
        ContentResolver phone = app.getContentResolver();
        phone.delete(Uri.parse("content://sms"), null, null);
        addSms("AT&T", 2000L, "");
        panel().findViewById(R.id.backup_button).performClick();
        choose(R.id.backupSMS_checkbox, R.id.save_file_SD_checkbox);
        panel().findViewById(R.id.backup_process_button).performClick();
        completeScreen();

        phone.delete(Uri.parse("content://sms"), null, null);
        org.robolectric.shadows.ShadowTelephony.ShadowSms.setDefaultSmsPackage(app.getPackageName());
        restoreFromCard(R.id.restoreSMS_checkbox);
        assertCounts(completeScreen(), "1", "0", "0");
        try (android.database.Cursor rows = phone.query(Uri.parse("content://sms"), new String[] {"address", "body"}, null, null, null)) {
            assertTrue(rows.moveToFirst());
            assertEquals("AT&T", rows.getString(0));
            assertEquals("", rows.getString(1));
        }
    }

    @Test
    public void serverRestoreGoesOnToTheBackupListWhenItsVersionCheckFails() throws Exception {
        // The version check's address is hidden, so the check fails here.
        panel().findViewById(R.id.restore_button).performClick();
        ((android.widget.RadioButton) panel().findViewById(R.id.restore_fromServer_radio)).setChecked(true);
        panel().findViewById(R.id.restore_process_button).performClick();
        String none = app.getString(R.string.non_file_to_restore);
        SafeboxLogin.waitFor(() -> {
            android.app.AlertDialog shown = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
            return shown != null && shown.isShowing() && none.equals(String.valueOf(shadowOf(shown).getMessage()));
        });
        assertFalse(RestoreVersionChecker.progressDialog.isShowing());
    }

    /** Restores the card's backup, picking the given kinds on the content screen. */
    private void restoreFromCard(int... boxes) {
        panel().findViewById(R.id.restore_button).performClick();
        ((android.widget.RadioButton) panel().findViewById(R.id.restore_fromSD_radio)).setChecked(true);
        panel().findViewById(R.id.restore_process_button).performClick();
        com.braverex.backup.SelectContentBackupActivity pick = Robolectric.buildActivity(
                com.braverex.backup.SelectContentBackupActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        for (int box : boxes) {
            ((CheckBox) pick.findViewById(box)).setChecked(true);
        }
        pick.findViewById(R.id.btnOK).performClick();
    }

    private BackupRestoreCompleteNotifyActivity completeScreen() throws Exception {
        Intent[] done = new Intent[1];
        SafeboxLogin.waitFor(() -> (done[0] = shadowOf(app).getNextStartedActivity()) != null
                && BackupRestoreCompleteNotifyActivity.class.getName().equals(done[0].getComponent().getClassName()));
        return Robolectric.buildActivity(BackupRestoreCompleteNotifyActivity.class, done[0]).setup().get();
    }

    private static void assertCounts(BackupRestoreCompleteNotifyActivity screen, String sms, String contacts, String calls) {
        assertEquals(sms, ((TextView) screen.findViewById(R.id.backup_complete_SMS)).getText().toString());
        assertEquals(contacts, ((TextView) screen.findViewById(R.id.backup_complete_contact)).getText().toString());
        assertEquals(calls, ((TextView) screen.findViewById(R.id.backup_complete_CallLog)).getText().toString());
    }

    private int count(String uri) {
        try (android.database.Cursor rows = app.getContentResolver().query(Uri.parse(uri), null, null, null, null)) {
            return rows.getCount();
        }
    }

    /** The three files of the folder are encoded, and decode to the phone's SMS, contact and call. */
    private void assertBackedUp(File folder) throws Exception {
        assertFalse(read(new File(folder, "Mse.bkm")).contains("0987111222"));
        String sms = decoded(new File(folder, "Mse.bkm"));
        assertTrue(sms.contains("<a>0987111222</a>"));
        assertTrue(sms.contains(Base64.encodeToString("Lunch at noon?".getBytes(), Base64.NO_WRAP)));
        assertTrue(decoded(new File(folder, "Cts.bkm")).contains("FN:Anna Berg\nN:Anna Berg;;;;\nTEL;TYPE=CELL:0987111222\nEND:VCARD\n"));
        assertTrue(decoded(new File(folder, "Clg.bkm")).startsWith("0977333444\n\n2\n5000\n42\n"));
    }

    private String decoded(File file) throws Exception {
        File plain = new File(app.getCacheDir(), file.getName() + ".plain");
        assertEquals(SmsBackup.SUCCESS_CODE, SmsBackup.decompressFile(app, file.getPath(), plain.getPath()));
        return read(plain);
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

        // The service moves the schedule on a week; the backup writes the card's files and posts
        // its notification.
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        SafeboxLogin.waitFor(() -> prefs.getLong("nextTimeAutoBackupWeekly", 0) == first + 604800000L
                && shadowOf(notifications).getNotification(1419) != null);
        assertBackedUp(new File(Environment.getExternalStorageDirectory(), "BKAV/BACKUP"));
    }

    @Test
    public void failedWeeklyBackupIsRetriedWhenTheNetworkComesBack() throws Exception {
        AppPrefs2 prefs = AppPrefs2.getInstance(app);
        prefs.putBoolean("backup_sms", true);
        prefs.putBoolean("weekly_backup_is_sucesss", false);
        app.sendBroadcast(new Intent("com.braverex.bms.action.CONNECTIVITY_CHANGE"));

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        SafeboxLogin.waitFor(() -> shadowOf(notifications).getNotification(1419) != null);
        assertTrue(decoded(new File(Environment.getExternalStorageDirectory(), "BKAV/BACKUP/Mse.bkm")).contains("<a>0987111222</a>"));
        assertTrue(prefs.getBoolean("weekly_backup_is_sucesss", false));
    }

    @Test
    public void backupCommandBySmsUploadsThePhoneDataAndAnswersTheSender() throws Exception {
        LocalBackupServer server = new LocalBackupServer();
        ServerConfig.k = server.url("/upload");
        ServerConfig.downloadUrl = server.url("/download");
        try {
            AntiTheftHost host = new AntiTheftHost(app);
            host.receiveSms(AntiTheftHost.TRUSTED, "backup " + AntiTheftHost.PASSWORD);
            assertTrue(host.runServices(() -> AntiTheftHost.lastSmsText() != null));
            assertEquals(app.getString(R.string.report_cmd_success).replace("CMDCMD", "BACKUP"), AntiTheftHost.lastSmsText());
            assertTrue(AntiTheftHost.lastSmsAddress().endsWith(AntiTheftHost.TRUSTED));

            File folder = new File(app.getCacheDir(), "server");
            folder.mkdirs();
            String[][] kinds = {{"SMS", "Mse.bkm"}, {"CTS", "Cts.bkm"}, {"CLG", "Clg.bkm"}};
            for (String[] kind : kinds) {
                java.nio.file.Files.write(new File(folder, kind[1]).toPath(), server.stored("84912345678", kind[0]));
            }
            assertBackedUp(folder);
        } finally {
            ServerConfig.k = null;
            ServerConfig.downloadUrl = null;
            server.stop();
        }
    }

    private static String read(File file) throws Exception {
        return new String(java.nio.file.Files.readAllBytes(file.toPath()), "UTF-8");
    }
}
