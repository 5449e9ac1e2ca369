package com.braverex.mobile.bms.batman.operating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.braverex.mobile.bms.batman.AntiTheftHost;
import com.braverex.mobile.bms.batman.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

import unnamed.AppPrefs;

/**
 * A lock command puts the lock screen over everything; a wrong password keeps it, the anti-theft
 * password takes it away and stops the lock service, and so does an unlock command.
 */
@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {

    @Test
    public void lockScreenShowsAndThePasswordClearsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AntiTheftHost host = new AntiTheftHost(app);
        ShadowWindowManagerImpl windows = (ShadowWindowManagerImpl) shadowOf((WindowManager) app.getSystemService(Context.WINDOW_SERVICE));

        host.receiveSms(AntiTheftHost.TRUSTED, "lock " + AntiTheftHost.PASSWORD);
        assertTrue(host.runServices(() -> !windows.getViews().isEmpty() && AntiTheftHost.lastSmsText() != null));
        List<View> views = windows.getViews();
        assertEquals(1, views.size());
        View lock = views.get(0);
        assertFalse(AppPrefs.getInstance(app).getBoolean("Unlocked", true));
        assertTrue(((TextView) lock.findViewById(R.id.unlocknotify)).getText().toString().contains("+" + AntiTheftHost.TRUSTED));

        ((EditText) lock.findViewById(R.id.editText1)).setText("guess");
        lock.findViewById(R.id.unlockbutton).performClick();
        assertEquals(app.getString(R.string.wrong_pass), ((TextView) lock.findViewById(R.id.password_notify_text_view)).getText().toString());
        assertEquals(1, windows.getViews().size());

        ((EditText) lock.findViewById(R.id.editText1)).setText(AntiTheftHost.PASSWORD);
        lock.findViewById(R.id.unlockbutton).performClick();
        assertTrue(windows.getViews().isEmpty());
        assertTrue(AppPrefs.getInstance(app).getBoolean("Unlocked", false));
        assertEquals(LockScreenService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void unlockCommandTakesTheLockScreenAway() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AntiTheftHost host = new AntiTheftHost(app);
        ShadowWindowManagerImpl windows = (ShadowWindowManagerImpl) shadowOf((WindowManager) app.getSystemService(Context.WINDOW_SERVICE));
        host.receiveSms(AntiTheftHost.TRUSTED, "lock " + AntiTheftHost.PASSWORD);
        assertTrue(host.runServices(() -> !windows.getViews().isEmpty() && AntiTheftHost.lastSmsText() != null));

        host.receiveSms(AntiTheftHost.TRUSTED, "unlock " + AntiTheftHost.PASSWORD);
        String unlocked = app.getString(R.string.report_cmd_success).replace("CMDCMD", "UNLOCK");
        assertTrue(host.runServices(() -> unlocked.equals(AntiTheftHost.lastSmsText())));
        assertTrue(host.runServices(() -> windows.getViews().isEmpty()));
        assertTrue(AppPrefs.getInstance(app).getBoolean("Unlocked", false));
    }
}
