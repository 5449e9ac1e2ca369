package com.braverex.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.braverex.core.NotificationListenner;
import com.braverex.mobile.bms.batman.R;
import com.braverex.setup.GetPhoneNumber;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.AppPrefs;
import unnamed.SafeboxLogin;
import unnamed.StringIds;
import unnamed.WidgetHelper;

/** The guide and help screens as the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class GuideScreensTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        SafeboxLogin.forgetOpenDatabases(AppPrefs.class);
        AppPrefs prefs = SafeboxLogin.registeredUser(app);
    }

    @Test
    public void chatSpamGuideFollowsTheSettingsState() {
        BMSActivity main = Robolectric.buildActivity(BMSActivity.class).setup().get();
        Intent guide = nextActivity(main, OTTRequestActivity.class);
        ActivityController<OTTRequestActivity> controller = Robolectric.buildActivity(OTTRequestActivity.class, guide).setup();
        OTTRequestActivity screen = controller.get();
        shadowOf(app).clearNextStartedActivities();
        assertEquals(app.getString(R.string.msg_notitication_block_request_first), message(screen));

        screen.findViewById(R.id.btn_activity_ott_request_next).performClick();
        assertEquals(app.getString(R.string.msg_notitication_block_request_second), message(screen));
        screen.findViewById(R.id.btn_activity_ott_request_next).performClick();
        Intent popup = shadowOf(screen).getNextStartedActivity(); // the last one started comes first
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", shadowOf(screen).getNextStartedActivity().getAction());
        NotificationPopupActivity shown = Robolectric.buildActivity(NotificationPopupActivity.class, popup).setup().get();
        assertTrue(((TextView) shown.findViewById(R.id.tv_activity_notification_content)).getText().toString()
                .startsWith("Find the app in the list"));
        shown.findViewById(R.id.btn_activity_permission_next).performClick();
        assertTrue(shown.isFinishing());

        // Back from the settings without turning it on: still step 1.
        controller.pause().stop().restart().start().resume();
        assertEquals(app.getString(R.string.msg_notitication_block_request_second), message(screen));

        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NotificationListenner.class).flattenToString());
        controller.pause().stop().restart().start().resume();
        assertEquals(app.getString(R.string.msg_notitication_block_request_fourth), message(screen));
        assertEquals(100, ((ProgressBar) screen.findViewById(R.id.pb_activity_ott_request)).getProgress());
        screen.findViewById(R.id.btn_activity_ott_request_next).performClick();
        assertEquals(NotificationPopupActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("android.settings.ACCESSIBILITY_SETTINGS", shadowOf(screen).getNextStartedActivity().getAction());

        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("BMS_ACCESSIBILITY_STARTED", true).commit();
        controller.pause().stop().restart().start().resume();
        assertEquals(app.getString(R.string.msg_notitication_block_request_sixth), message(screen));
        assertEquals(View.GONE, screen.findViewById(R.id.btn_activity_ott_request_skip).getVisibility());
        AppPrefs.getInstance(app).putInt("BLOCK_OTT_NOTIFY_COUNTDOWN", 5);
        screen.findViewById(R.id.btn_activity_ott_request_next).performClick();
        assertEquals(0, AppPrefs.getInstance(app).getInt("BLOCK_OTT_NOTIFY_COUNTDOWN", 5));
        assertTrue(screen.isFinishing());

        // Both on: the main screen no longer opens the guide.
        shadowOf(app).clearNextStartedActivities();
        BMSActivity again = Robolectric.buildActivity(BMSActivity.class).setup().get();
        for (Intent next = shadowOf(again).getNextStartedActivity(); next != null; next = shadowOf(again).getNextStartedActivity()) {
            assertFalse(OTTRequestActivity.class.getName().equals(String.valueOf(next.getComponent() == null ? null : next.getComponent().getClassName())));
        }
    }

    @Test
    public void helpScreenShowsItsTextAndTheActionTheContentCalls() {
        // A plain help text, as the main screen opens it: no action button, Back closes it.
        Intent plain = new Intent(app, HelpActivity.class).putExtra(HelpActivity.HELP_TITLE, "Warning")
                .putExtra(HelpActivity.HELP_CONTENT, "Keep <b>one</b> edition.");
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, plain).setup().get();
        assertEquals("Warning", ((TextView) help.findViewById(R.id.tv_actionbar_title)).getText().toString());
        assertEquals("Keep one edition.", ((TextView) help.findViewById(R.id.tv_activity_help_content)).getText().toString());
        assertEquals(View.GONE, help.findViewById(R.id.btn_activity_help_action).getVisibility());
        help.findViewById(R.id.ibtn_actionbar_back).performClick();
        assertTrue(help.isFinishing());

        // The server no longer knows this phone: the help screen offers registering again and Back stays.
        WidgetHelper.openHelpActivity(app);
        Intent reverify = shadowOf(app).getNextStartedActivity();
        help = Robolectric.buildActivity(HelpActivity.class, reverify).setup().get();
        assertEquals(app.getString(R.string.verify_again_title),
                ((TextView) help.findViewById(R.id.tv_actionbar_title)).getText().toString());
        Button action = (Button) help.findViewById(R.id.btn_activity_help_action);
        assertEquals(app.getString(R.string.msg_request_hotline), action.getText().toString());
        help.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(help.isFinishing());
        action.performClick();
        assertEquals(GetPhoneNumber.class.getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", AppPrefs.getInstance(app).getString("HavePhoneNumber", "x"));
        assertTrue(help.isFinishing());
    }

    @Test
    public void antiTheftLoginWithoutServerOpensTheHelpScreen() throws Exception {
        BMSActivity main = Robolectric.buildActivity(BMSActivity.class).setup().get();
        main.findViewById(R.id.anti_theft_service_info).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) main.findViewById(R.id.edit_text_password)).setText("not-the-password");
        shadowOf(app).clearNextStartedActivities();
        main.findViewById(R.id.login_button).performClick();

        SafeboxLogin.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent help = shadowOf(app).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
        HelpActivity screen = Robolectric.buildActivity(HelpActivity.class, help).setup().get();
        assertEquals(app.getString(StringIds.check_exist_user_later),
                ((TextView) screen.findViewById(R.id.tv_activity_help_content)).getText().toString());
    }

    @Test
    public void companionAppsScreenOffersTheMissingOnesInTurn() {
        AppPrefs prefs = AppPrefs.getInstance(app);
        prefs.putBoolean("welcome", false);
        prefs.putBoolean("build_fpt", true);
        prefs.putBoolean("build_fpt_3_in_1", true);
        Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
        Intent opened = nextActivity(welcome, FPTIntegrateActivity.class);
        ActivityController<FPTIntegrateActivity> controller = Robolectric.buildActivity(FPTIntegrateActivity.class, opened).setup();
        FPTIntegrateActivity screen = controller.get();

        screen.findViewById(R.id.btn_activity_auto_fpt_integrate_select_install).performClick();
        assertTrue(shadowOf(screen).getNextStartedActivity().getData().getPath().endsWith("bkav_safe_box.apk"));
        installed("com.braverex.bpb.main");
        controller.pause().resume();
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.btn_activity_auto_fpt_integrate_select_install).performClick();
        assertTrue(shadowOf(screen).getNextStartedActivity().getData().getPath().endsWith("btalk.apk"));
        installed("bkav.android.btalk");
        controller.pause().resume();
        assertTrue("both there: nothing left to offer", screen.isFinishing());
    }

    private void installed(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private static Intent nextActivity(android.app.Activity from, Class<?> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        while (next != null && (next.getComponent() == null || !expected.getName().equals(next.getComponent().getClassName()))) {
            next = shadowOf(from).getNextStartedActivity();
        }
        assertTrue(expected.getSimpleName() + " opens", next != null);
        return next;
    }

    private static String message(OTTRequestActivity screen) {
        return ((TextView) screen.findViewById(R.id.tv_activity_ott_request_content)).getText().toString();
    }
}
