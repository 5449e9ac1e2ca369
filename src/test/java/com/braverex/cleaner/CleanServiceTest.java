package com.braverex.cleaner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.io.RandomAccessFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppPrefs;
import unnamed.AppPrefs3;
import unnamed.SafeboxLogin;

/**
 * The daily trash check that screen-on starts: past the 100 MB threshold it posts notification 1415 leading
 * to the cleaner; with auto-clean on it deletes the junk and says how much it freed.
 */
@RunWith(RobolectricTestRunner.class)
public class CleanServiceTest {

    private static File junk(long size) throws Exception {
        SafeboxLogin.forgetOpenDatabases(AppPrefs.class, AppPrefs3.class);
        File junk = new File(Environment.getExternalStorageDirectory(), "download/old-session.tmp");
        junk.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(junk, "rw")) {
            out.setLength(size);
        }
        return junk;
    }

    private static NotificationManager notifications(Application app) throws Exception {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        SafeboxLogin.waitFor(() -> shadowOf(manager).getNotification(1415) != null);
        return manager;
    }

    @Test
    public void trashPastTheThresholdIsNotifiedOnceADay() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File junk = junk(100 * 1024 * 1024 + 1024 * 1024);
        Robolectric.buildService(CleanService.class).create();
        NotificationManager manager = notifications(app);
        assertNotNull(shadowOf(manager).getNotification(1415));
        assertTrue(junk.exists());
        assertTrue(AppPrefs.getInstance(app).getBoolean("CAN_SHOW_CLEAN", false));

        // Checked today: the next screen-on stops without a second check.
        manager.cancelAll();
        Robolectric.buildService(CleanService.class).create();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(manager).getNotification(1415));
    }

    @Test
    public void autoCleanDeletesTheJunkAndReportsTheSize() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File junk = junk(200 * 1024);
        AppPrefs.getInstance(app).putBoolean("AUTO_CLEAN", true);
        Robolectric.buildService(CleanService.class).create();
        NotificationManager manager = notifications(app);
        assertNotNull(shadowOf(manager).getNotification(1415));
        assertFalse(junk.exists());
        assertFalse(AppPrefs.getInstance(app).getString("SIZE_AUTO_CLEAN", "").isEmpty());
    }
}
