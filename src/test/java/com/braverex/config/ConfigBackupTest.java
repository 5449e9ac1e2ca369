package com.braverex.config;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.backup.BackupManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.braverex.core.BkavApplication;
import com.braverex.mobile.bms.batman.R;
import com.braverex.receiver.CallBlockTest;
import com.braverex.receiver.SmsBlockTest;
import com.braverex.ui.activity.BMSActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import unnamed.AppPrefs;
import unnamed.AppStartupTask;
import unnamed.DatabaseAdapter;
import unnamed.SafeboxLogin;
import unnamed.StringIds;
import unnamed.ViewIds;

/**
 * A blacklist rule added on the spam panel is written encoded to the blocking-rule config file on the card,
 * copied to the app's files that the system backup saves, and the backup is told that they changed; after a
 * fresh install the app's start reads the rule back from the card.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigBackupTest {

    private static final String NUMBER = "0977000111";

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        CallBlockTest.reset(app);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void blacklistRuleLandsInTheConfigFileThatTheBackupSaves() throws Exception {
        BMSActivity main = CallBlockTest.startApp(app);
        main.findViewById(R.id.textViewSpamPanel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View panel = main.getSupportFragmentManager().findFragmentById(R.id.spam_frame_layout).getView();
        CheckBox blockCall = (CheckBox) panel.findViewById(ViewIds.blockcall_blacklist_checkbox);
        if (!blockCall.isChecked()) {
            blockCall.performClick();
        }
        ((EditText) panel.findViewById(ViewIds.add_blacklist_editbox)).setText(NUMBER);
        panel.findViewById(ViewIds.add_phone_blacklist_button).performClick();
        SmsBlockTest.findButton(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                app.getString(StringIds.ok)).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        File saved = new File(app.getFilesDir(), "bl.bmm");
        BackupManager backup = new BackupManager(app);
        SafeboxLogin.waitFor(() -> saved.exists() && shadowOf(backup).isDataChanged());
        File written = new File(Environment.getExternalStorageDirectory(), "BKAV/Config/bl.bmm");
        byte[] encoded = Files.readAllBytes(written.toPath());
        assertFalse(new String(encoded, StandardCharsets.ISO_8859_1).contains(NUMBER));
        assertArrayEquals(encoded, Files.readAllBytes(saved.toPath()));
        assertTrue(shadowOf(backup).isDataChanged());

        // A fresh install: the app's data is gone, the card is kept; the app's start reads the rule back.
        SQLiteDatabase data = SQLiteDatabase.openDatabase(app.getDatabasePath(DatabaseAdapter.KEY_DATABASE_NAME).getPath(),
                null, SQLiteDatabase.OPEN_READWRITE);
        data.delete("nhcBlacklist", null, null);
        data.close();
        AppPrefs.getInstance(app).putInt("FirstRun", -1);
        AppPrefs.getInstance(app).putBoolean("wap_push", false);
        new AppStartupTask((BkavApplication) app).run();
        Cursor rules = new DatabaseAdapter(app).open3().getBlacklist();
        assertTrue(rules.moveToFirst());
        assertEquals(NUMBER, rules.getString(0));
        int smsBit = ((CheckBox) panel.findViewById(ViewIds.blocksms_blacklist_checkbox)).isChecked() ? 1 : 0;
        assertEquals(2 | smsBit, rules.getInt(2));
        assertEquals(1, rules.getCount());
        rules.close();
        assertTrue(AppPrefs.getInstance(app).getBoolean("wap_push", false));
    }
}
