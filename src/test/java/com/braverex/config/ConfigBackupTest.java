package com.braverex.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.backup.BackupManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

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
import java.nio.file.Files;
import java.util.List;

import unnamed.StringIds;
import unnamed.ViewIds;

/**
 * A blacklist rule added on the spam panel is written to the blocking-rule config file on the card, copied
 * to the app's files that the system backup saves, and the backup is told that they changed.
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
        for (int i = 0; i < 200 && !(saved.exists() && shadowOf(backup).isDataChanged()); i++) {
            Thread.sleep(20);
        }
        File written = new File(Environment.getExternalStorageDirectory(), "BKAV/Config/bl.bmm");
        // The codec's key is hidden, so the file keeps the plain form that the writer gives it.
        List<String> lines = Files.readAllLines(written.toPath());
        assertEquals("wappushset", lines.get(0));
        assertEquals(NUMBER, lines.get(1));
        int smsBit = ((CheckBox) panel.findViewById(ViewIds.blocksms_blacklist_checkbox)).isChecked() ? 1 : 0;
        assertEquals(String.valueOf(2 | smsBit), lines.get(3));
        assertEquals(lines, Files.readAllLines(saved.toPath()));
        assertTrue(shadowOf(backup).isDataChanged());
    }
}
