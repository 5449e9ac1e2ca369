package com.braverex.safebox.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.braverex.ui.activity.BMSActivity;

import java.io.File;

import unnamed.AppPrefs;
import unnamed.BackupManager2;
import unnamed.CallLogDatabase;
import unnamed.CallLogEntry;
import unnamed.ContactDatabase;
import unnamed.ContactInfo;
import unnamed.ContactTable;
import unnamed.LocalBackupServer;
import unnamed.PrefStore;
import unnamed.ServerConfig;
import unnamed.ResourceIds5;
import unnamed.SafeboxLogin;
import unnamed.SmsDao;
import unnamed.SmsTable;
import unnamed.TmpCallDatabase;

/** Safebox backup to the card, from the safebox menu: the boxes are emptied and a restore brings them back. */
@RunWith(RobolectricTestRunner.class)
public class SafeboxBackupTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        SafeboxLogin.forgetOpenDatabases(AppPrefs.class);
        SafeboxLogin.forgetOpenDatabases(CallLogDatabase.class, TmpCallDatabase.class, SmsTable.class, ContactTable.class);
        unnamed.SmsBackup.deleteRecursively(new File(BackupManager2.safeBoxDir));
    }

    @Test
    public void privateDataIsBackedUpToTheCardAndRestored() throws Exception {
        BackupMainActivity main = openWithPrivateData();

        // backup: all three kinds to the card
        BackUpActivity backup = openBackup(main);
        assertTrue(backup.cardRadio.isChecked());
        backup.processButton.performClick();
        Dialog done = summaryShown();
        assertTrue(text(done).contains("1"));
        File[] files = new File(BackupManager2.safeBoxDir, "backup").listFiles();
        assertEquals(1, files.length);
        done.findViewById(ResourceIds5.dialog_info_no_cancle_btnok).performClick();

        emptyBoxes();

        // restore: the newest file from the picker
        main.findViewById(ResourceIds5.restore_layout).performClick();
        RestoreActivity restore = Robolectric.buildActivity(RestoreActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        restore.smsCheckBox.setChecked(true);
        restore.callLogCheckBox.setChecked(true);
        restore.contactsCheckBox.setChecked(true);
        restore.findViewById(ResourceIds5.restore_process_button).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(text(picker).contains(files[0].getName()));
        picker.findViewById(com.braverex.mobile.bms.batman.R.id.backup_file_dialog_ok).performClick();
        summaryShown();
        assertRestored();
    }

    @Test
    public void privateDataIsBackedUpToTheServerAndRestored() throws Exception {
        LocalBackupServer server = new LocalBackupServer();
        ServerConfig.k = server.url("/upload");
        ServerConfig.downloadUrl = server.url("/download");
        try {
            BackupMainActivity main = openWithPrivateData();
            BackUpActivity backup = openBackup(main);
            backup.serverRadio.performClick();
            backup.keepPreviousCheckBox.setChecked(false);
            backup.processButton.performClick();
            summaryShown();
            assertNotNull(server.stored("0912345678", "SMS"));
            assertNotNull(server.stored("0912345678", "CLG"));
            assertNotNull(server.stored("0912345678", "CTS"));
            ShadowDialog.getLatestDialog().findViewById(ResourceIds5.dialog_info_no_cancle_btnok).performClick();

            emptyBoxes();
            main.findViewById(ResourceIds5.restore_layout).performClick();
            RestoreActivity restore = Robolectric.buildActivity(RestoreActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
            restore.serverRadio.performClick();
            restore.smsCheckBox.setChecked(true);
            restore.callLogCheckBox.setChecked(true);
            restore.contactsCheckBox.setChecked(true);
            restore.findViewById(ResourceIds5.restore_process_button).performClick();
            summaryShown();
            assertRestored();
        } finally {
            ServerConfig.k = null;
            ServerConfig.downloadUrl = null;
            server.stop();
        }
    }

    @Test
    public void cardCopyBringsPrivateDataBackAfterAReinstall() throws Exception {
        BackupMainActivity main = openWithPrivateData();
        // the app copies the safebox databases to the card after a change (here: the backup button)
        openBackup(main).processButton.performClick();
        File pack = new File(BackupManager2.safeBoxDir, "safebox.pack");
        SafeboxLogin.waitFor(() -> pack.exists() && summaryShownNow());

        // a reinstall: the app's data is gone, the card copy stays
        SafeboxLogin.forgetOpenDatabases(SmsDao.class, CallLogDatabase.class, ContactDatabase.class);
        for (String db : new String[] {"safebox_message.db", "safebox_calllog.db", "safebox_contact.db"}) {
            app.deleteDatabase(db);
        }
        PrefStore.getInstance(app).putBoolean("bk_uninstall", true);

        // opening the private content runs the first-start check, which restores the card copy
        BMSActivity start = Robolectric.buildActivity(BMSActivity.class).setup().get();
        start.findViewById(com.braverex.mobile.bms.batman.R.id.textViewPrivateText).performClick();
        SafeboxLogin.idle();
        start.getSupportFragmentManager().findFragmentById(com.braverex.mobile.bms.batman.R.id.frame_layout_private_content)
                .getView().findViewById(ResourceIds5.private_content_layout).performClick();
        // the restore unpacks the card copy into a folder that it removes once every database is copied
        SafeboxLogin.waitFor(() -> !PrefStore.getInstance(app).getBoolean("bk_uninstall", true)
                && app.getDatabasePath("safebox_contact.db").exists()
                && !new File(BackupManager2.safeBoxDir, "restore").exists());
        SafeboxLogin.forgetOpenDatabases(SmsDao.class, CallLogDatabase.class, ContactDatabase.class);
        SmsDao.getInstance(app);
        CallLogDatabase.getInstance(app);
        ContactDatabase.getInstance(app);
        assertRestored();
    }

    private static boolean summaryShownNow() {
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(ResourceIds5.dialog_info_no_cancle_message) != null;
    }

    private BackupMainActivity openWithPrivateData() {
        Intent open = SafeboxLogin.openFromMenu(ResourceIds5.backup_private_button);
        assertEquals(BackupMainActivity.class.getName(), open.getComponent().getClassName());
        // the account as the safebox's own store reads it (the server download asks with it)
        PrefStore.getInstance(app).putString("HavePhoneNumber", AppPrefs.getInstance(app).getString("HavePhoneNumber", ""));
        PrefStore.getInstance(app).putString("MD5Pass", AppPrefs.getInstance(app).getString("MD5Pass", ""));
        SmsDao.getInstance(app);
        int thread = (int) SmsDao.insertNewConversation(app, "See you at noon", 1);
        SmsDao.insertSms(app, thread, "0987111222", 1000L, 1, 1, "See you at noon", 1, 0, 4);
        CallLogDatabase.getInstance(app);
        CallLogDatabase.insert(new CallLogEntry(0, "0987111222", 2000L, 65L, 1L, 0L));
        ContactDatabase.getInstance(app);
        ContactDatabase.insert(app, new ContactInfo("anna", "0987111222"));
        return Robolectric.buildActivity(BackupMainActivity.class, open).setup().get();
    }

    private static BackUpActivity openBackup(BackupMainActivity main) {
        main.findViewById(ResourceIds5.backup_layout).performClick();
        BackUpActivity backup = Robolectric.buildActivity(BackUpActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        backup.smsCheckBox.setChecked(true);
        backup.callLogCheckBox.setChecked(true);
        backup.contactsCheckBox.setChecked(true);
        return backup;
    }

    private static void emptyBoxes() {
        SmsDao.deleteAll();
        CallLogDatabase.deleteAll();
        ContactDatabase.deleteAll();
        assertEquals(0, SmsDao.getSmsCount() + CallLogDatabase.getCount() + ContactDatabase.getCount());
    }

    private void assertRestored() {
        assertEquals(1, SmsDao.getSmsCount());
        assertEquals(1, CallLogDatabase.getCount());
        assertEquals(1, ContactDatabase.getCount());
        assertEquals("See you at noon", SmsDao.getMessagesByThread(app, SmsDao.findThreadId("0987111222")).get(0).body);
        assertEquals("Anna", ContactDatabase.getContactByNumber(app, "0987111222").name);
    }

    private static Dialog summaryShown() throws Exception {
        SafeboxLogin.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(ResourceIds5.dialog_info_no_cancle_message) != null
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog) {
        StringBuilder all = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), all);
        return all.toString();
    }

    private static void collect(android.view.View view, StringBuilder all) {
        if (view instanceof TextView) {
            all.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof android.widget.ListView) {
            android.widget.ListView list = (android.widget.ListView) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                all.append(list.getAdapter().getItem(i)).append('\n');
            }
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), all);
            }
        }
    }
}
