package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.braverex.mobile.bms.batman.R;
import com.braverex.ui.activity.BMSActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** The cleaner panel of the main screen, once opened, finds a junk file in storage; its button cleans it away and reports the amount. */
@RunWith(RobolectricTestRunner.class)
public class CleanerTest {

    @Test
    public void scanFindsJunkFileAndCleanDeletesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SafeboxLogin.forgetOpenDatabases(AppPrefs.class);
        SafeboxLogin.registeredUser(app);

        File junk = new File(Environment.getExternalStorageDirectory(), "download/old-session.tmp");
        junk.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[8192]);
        }
        File kept = new File(Environment.getExternalStorageDirectory(), "download/photo.jpg");
        try (FileOutputStream out = new FileOutputStream(kept)) {
            out.write(new byte[4096]);
        }

        BMSActivity main = Robolectric.buildActivity(BMSActivity.class).setup().get();
        main.findViewById(R.id.textViewCleanPanelTitle).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CleanerFragment cleaner = (CleanerFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.frame_layout_clean_panel);
        View panel = cleaner.getView();
        TextView action = (TextView) panel.findViewById(R.id.tv_activity_main_bcleaner_scan);

        // Opening the panel starts the scan.
        waitFor(cleaner, action, app.getString(R.string.clean_junk));
        assertTrue(cleaner.memoryScanner.getFoundCount() >= 1);

        panel.findViewById(R.id.bt_scan).performClick();
        waitFor(cleaner, action, app.getString(R.string.scan));
        assertFalse(junk.exists());
        assertTrue(kept.exists());
        // The finish report: the amount cleaned now, then the running total.
        android.app.AlertDialog report = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.cleaned) + ": " + SizeFormatter.formatSize(8.0),
                shadowOf(report).getTitle().toString());
        assertTrue(shadowOf(report).getMessage().toString().startsWith(app.getString(R.string.finish_content) + ": "));
    }

    private static void waitFor(CleanerFragment cleaner, TextView action, String label) throws InterruptedException {
        for (long end = System.nanoTime() + SafeboxLogin.WAIT_NANOS; System.nanoTime() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cleaner.scanDone && cleaner.memoryDone && cleaner.scanEnabled
                    && action.getVisibility() == View.VISIBLE && label.equals(action.getText().toString())) {
                return;
            }
            Thread.sleep(25);
        }
        assertEquals(label, action.getVisibility() == View.VISIBLE ? action.getText().toString() : "(hidden)");
    }
}
