package com.braverex.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.braverex.core.BkavApplication;
import com.braverex.mobile.bms.batman.R;
import com.braverex.setup.GetPhoneNumber;
import com.braverex.start.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppPrefs;
import unnamed.SafeboxLogin;

/** The app starts as Android starts it: the application, then the launcher's main screen, which opens the welcome screen for a new user. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherShowsWelcomeWhoseButtonLeadsToRegistration() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof BkavApplication);
        AppPrefs.getInstance(app).putBoolean("welcome", false);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(BMSActivity.class.getName(), launch.getComponent().getClassName());

        // A fresh install: the main screen opens the welcome screen, which comes to the front.
        Welcome welcome = (Welcome) StartApp.front(launch);
        assertEquals(app.getString(R.string.welcome), text(welcome.findViewById(R.id.title_view)));
        assertTrue(text(welcome.findViewById(R.id.body_view)).contains(app.getString(R.string.welcome_tt)));

        welcome.findViewById(R.id.action_button).performClick();
        assertEquals(GetPhoneNumber.class.getName(),
                shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(AppPrefs.getInstance(app).getBoolean("welcome", false));
    }

    @Test
    public void registeredUserSeesTheMainScreenAndEachToggleItsPanel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SafeboxLogin.registeredUser(app);
        SafeboxLogin.finishSetup(app);

        BMSActivity main = (BMSActivity) StartApp.front(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertFalse(main.isFinishing());
        assertEquals(app.getString(R.string.panel_text_spam), text(main.findViewById(R.id.textViewSpamPanel)));

        int[][] toggles = {
                {R.id.textViewCleanPanel, R.id.scan_frame_layout},
                {R.id.textViewSpamPanel, R.id.spam_frame_layout},
                {R.id.textViewPrivatePanelText, R.id.frame_layout_private_panel},
                {R.id.textViewCleanPanelTitle, R.id.frame_layout_clean_panel},
                {R.id.textViewScanPanel, R.id.frame_layout_backup_panel},
                {R.id.textViewPrivacyPanelText, R.id.frame_layout_privacy_panel},
                {R.id.textViewLicensePanelText, R.id.frame_layout_license_panel},
                {R.id.textViewSettingsPanel, R.id.frame_layout_settings_panel},
                {R.id.textViewPrivateText, R.id.frame_layout_private_content},
        };
        for (int[] toggle : toggles) {
            main.findViewById(toggle[0]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment panel = main.getSupportFragmentManager().findFragmentById(toggle[1]);
            String name = app.getResources().getResourceEntryName(toggle[1]);
            assertTrue(name, panel != null && panel.isAdded());
            assertEquals(name, View.VISIBLE, ((View) main.findViewById(toggle[1]).getParent().getParent()).getVisibility());
        }

        // "Firewall and access": its search and delete icons show the firewall and the access tab.
        main.findViewById(R.id.textViewSpamPanelText).performClick();
        for (int[] tab : new int[][] {{R.id.imageButtonSpamPanelAdd, R.id.frame_layout_firewall}, {R.id.imageButtonSpamPanelDelete, R.id.frame_layout_access}}) {
            main.findViewById(tab[0]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(main.getSupportFragmentManager().findFragmentById(tab[1]).getView().isShown());
        }
    }

    @Test
    public void backupReminderOpensTheBackupPanelOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SafeboxLogin.registeredUser(app);
        SafeboxLogin.finishSetup(app);
        AppPrefs.getInstance(app).putBoolean("CAN_SHOW_BACKUP", true);

        BMSActivity main = (BMSActivity) StartApp.front(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppPrefs.getInstance(app).getBoolean("CAN_SHOW_BACKUP", false));
        Fragment panel = main.getSupportFragmentManager().findFragmentById(R.id.frame_layout_backup_panel);
        assertTrue(panel != null && panel.isAdded());
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
