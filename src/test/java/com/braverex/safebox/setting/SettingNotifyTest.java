package com.braverex.safebox.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.braverex.safebox.applock.AppLockTest;
import com.braverex.safebox.message.ShowNotifySafeBoxService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.Drawables;
import unnamed.ResourceIds5;
import unnamed.SafeboxLogin;
import unnamed.StringIds;

/** The private-notification settings change the title and icon of the safebox notification. */
@RunWith(RobolectricTestRunner.class)
public class SettingNotifyTest {

    private static final int NOTIFICATION_ID = 221193;

    @Before
    public void setUp() throws Exception {
        AppLockTest.forgetLockedApps();
    }

    private static void click(PreferenceActivity screen, Preference preference) {
        ListView list = screen.getListView();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) == preference) {
                list.performItemClick(adapter.getView(i, null, list), i, adapter.getItemId(i));
                return;
            }
        }
        throw new AssertionError("no row for " + preference);
    }

    private static SettingNotify openNotifySettings() {
        Intent opened = SafeboxLogin.openFromMenu(ResourceIds5.setting_private_button);
        BkSettingsActivity settings = Robolectric.buildActivity(BkSettingsActivity.class, opened).setup().get();
        ListAdapter rows = settings.getListView().getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            if (rows.getItem(i) instanceof PreferenceScreen) {
                click(settings, (Preference) rows.getItem(i));
            }
        }
        Intent notify = shadowOf(settings).getNextStartedActivity();
        assertEquals(SettingNotify.class.getName(), notify.getComponent().getClassName());
        return Robolectric.buildActivity(SettingNotify.class, notify).setup().get();
    }

    /** A private SMS arrives: the safebox's notification service runs as the SMS path starts it. */
    private static Notification notifyPrivateSms(Application app) {
        Intent intent = new Intent(app, ShowNotifySafeBoxService.class)
                .putExtra("sms_id", 1)
                .putExtra("address", "0987654321")
                .putExtra("notify_intent", new Intent(app, SettingNotify.class));
        Robolectric.buildIntentService(ShowNotifySafeBoxService.class, intent).create().handleIntent();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(NOTIFICATION_ID);
    }

    @Test
    public void titleAndIconChosenShowOnTheSafeboxNotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SettingNotify screen = openNotifySettings();

        click(screen, screen.findPreference(app.getString(StringIds.KEY_TITLE_NOTIFY_TEXT)));
        Dialog titleDialog = ShadowDialog.getLatestDialog();
        ((EditText) titleDialog.findViewById(ResourceIds5.setting_custom_notify_edittext)).setText("Weather");
        titleDialog.findViewById(ResourceIds5.setting_custom_notify_btnok).performClick();

        click(screen, screen.findPreference(app.getString(StringIds.KEY_PREFERENCE_NOTIFY_CHANGEICON)));
        ListView icons = (ListView) ShadowDialog.getLatestDialog().findViewById(ResourceIds5.custom_icon_listview_content);
        icons.performItemClick(icons.getAdapter().getView(1, null, icons), 1, 1);

        Notification shown = notifyPrivateSms(app);
        assertNotNull(shown);
        assertEquals(Drawables.robot, shown.getSmallIcon().getResId());
        View content = shown.contentView.apply(app, new FrameLayout(app));
        assertEquals("Weather", ((TextView) content.findViewById(ResourceIds5.notification_title)).getText().toString());
    }

    @Test
    public void notificationsOffSilenceSoundAndVibrationAndShowNothing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SettingNotify screen = openNotifySettings();
        CheckBoxPreference notify = (CheckBoxPreference) screen.findPreference(app.getString(StringIds.KEY_CHECK_NOTIFY));
        click(screen, notify);
        assertFalse(notify.isChecked());
        assertFalse(((CheckBoxPreference) screen.findPreference(app.getString(StringIds.KEY_CHECK_SOUND))).isChecked());
        assertFalse(((CheckBoxPreference) screen.findPreference(app.getString(StringIds.KEY_CHECK_VIBRATE))).isChecked());
        assertNull(notifyPrivateSms(app));
    }
}
