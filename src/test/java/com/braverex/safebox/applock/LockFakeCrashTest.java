package com.braverex.safebox.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ResourceIds5;
import unnamed.SafeboxLogin;

/**
 * An app switched to fake crash on the lock list shows the fake crash screen when it comes to the
 * front: OK closes the app, a long press on OK opens the real lock screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LockFakeCrashTest {

    @Before
    public void setUp() throws Exception {
        AppLockTest.forgetLockedApps();
        ProtectService.lockedPackage = "";
        ProtectService.skipCheck = true;
    }

    @After
    public void stopChecks() {
        if (ProtectService.scheduler != null) {
            ProtectService.scheduler.shutdownNow();
        }
    }

    @Test
    public void fakeCrashClosesTheAppAndLongPressOpensTheLockScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ProtectServiceTest.lockAndProtect(app, ProtectServiceTest.CHAT);

        AppLockerActivity list = Robolectric.buildActivity(AppLockerActivity.class).setup().get();
        SafeboxLogin.waitFor(() -> AppLockerActivity.getListView(list).getAdapter().getCount() == 1);
        ListView rows = AppLockerActivity.getListView(list);
        View row = rows.getAdapter().getView(0, null, rows);
        row.findViewById(ResourceIds5.tv_fake_lock).performClick();
        Dialog explained = ShadowDialog.getLatestDialog();
        explained.findViewById(ResourceIds5.dialog_info_hide_icon_btnok).performClick();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the menu and the list started before
        }

        ProtectServiceTest.bringToFront(app, ProtectServiceTest.CHAT);
        Intent fake = ProtectServiceTest.nextLockScreen(app, 60);
        assertEquals(LockFakeCrashActivity.class.getName(), fake.getComponent().getClassName());
        assertEquals(ProtectServiceTest.CHAT, fake.getStringExtra("package_name"));
        ProtectService.scheduler.shutdownNow();

        LockFakeCrashActivity crash = Robolectric.buildActivity(LockFakeCrashActivity.class, fake).setup().get();
        TextView message = (TextView) crash.findViewById(ResourceIds5.fake_crash_message);
        assertTrue(message.getText().toString(), message.getText().toString().contains("Chat"));
        crash.findViewById(ResourceIds5.fake_btn_ok).performClick();
        assertTrue(crash.isFinishing());
        assertTrue(shadowOf(app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));

        crash = Robolectric.buildActivity(LockFakeCrashActivity.class, fake).setup().get();
        crash.findViewById(ResourceIds5.fake_btn_ok).performLongClick();
        Intent lock = shadowOf(app).getNextStartedActivity();
        assertEquals(LockAppReceiver.class.getName(), lock.getComponent().getClassName());
        assertEquals(ProtectServiceTest.CHAT, lock.getStringExtra("package_name"));
    }
}
