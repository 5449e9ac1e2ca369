package com.braverex.safebox.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Process;
import android.os.SystemClock;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.braverex.safebox.applock.AppLockTest;
import com.braverex.safebox.applock.CreatePatternActivity;
import com.braverex.safebox.applock.LockAppPINActivity;
import com.braverex.safebox.applock.LockAppPINTest;
import com.braverex.safebox.applock.LockAppPatternActivity;
import com.braverex.safebox.applock.ProtectService;
import com.braverex.safebox.applock.patternview.PatternView;
import com.braverex.safebox.main.TooltipsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.util.concurrent.TimeUnit;

import unnamed.AppLockHelper;
import unnamed.PrefStore;
import unnamed.ResourceIds5;
import unnamed.SafeboxLogin;
import unnamed.StringIds;

/**
 * The lock type is chosen on the safebox settings screen; the PIN or pattern made there (a
 * confirmation that differs starts it over) then unlocks a locked app. "Lock when the screen goes
 * off" asks for usage access and then locks the app in front again when the screen comes on; the
 * fingerprint row opens the security settings when there is a sensor.
 */
@RunWith(RobolectricTestRunner.class)
public class BkSettingsTest {

    private static final String CHAT = "com.example.chat";

    private Application app;

    @Before
    public void setUp() throws Exception {
        AppLockTest.forgetLockedApps();
        app = RuntimeEnvironment.getApplication();
        ProtectService.lockedPackage = "";
    }

    /** Opens the settings from the safebox menu and picks a row of the lock-type dialog. */
    private Intent chooseLockType(int row) {
        Intent opened = SafeboxLogin.openFromMenu(ResourceIds5.setting_private_button);
        BkSettingsActivity settings = Robolectric.buildActivity(BkSettingsActivity.class, opened).setup().get();
        click(settings, settings.findPreference(settings.getString(StringIds.key_preference_lock_type)));
        ListView types = (ListView) ShadowDialog.getLatestDialog().findViewById(ResourceIds5.custom_icon_listview_content);
        types.performItemClick(types.getAdapter().getView(row, null, types), row, row);
        return shadowOf(settings).getNextStartedActivity();
    }

    private static void click(BkSettingsActivity settings, Preference preference) {
        ListView list = settings.getListView();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) == preference) {
                list.performItemClick(adapter.getView(i, null, list), i, adapter.getItemId(i));
                return;
            }
        }
        throw new AssertionError("no row for " + preference.getKey());
    }

    /** Locks the app through the provider and brings up its lock screen as the protection does. */
    private Intent lockScreenOfLockedApp() {
        ContentValues values = new ContentValues();
        values.put("package_name", CHAT);
        AppLockTest.install(app, CHAT, "Chat");
        app.getContentResolver().insert(Uri.parse("content://com.braverex.bms.applocked/locked_app"), values);
        AppLockHelper.applyLock(app, CHAT, false);
        Intent started;
        do {
            started = shadowOf(app).getNextStartedActivity();
        } while (!started.getComponent().getPackageName().equals(app.getPackageName()));
        return started;
    }

    private static void typePin(LockAppPINActivity screen, String digits) {
        LockAppPINTest.type(screen, digits);
        screen.loginOkView.performClick();
    }

    /** Draws the cells (row * 3 + column) with one finger. */
    private static void draw(PatternView view, int... cells) {
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            float x = PatternView.getCellCenterX(view, cells[i] % 3);
            float y = PatternView.getCellCenterY(view, cells[i] / 3);
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 20, action, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + cells.length * 20, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void lockWhenScreenOffAsksForUsageAccessThenRelocksTheAppInFront() {
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        Intent opened = SafeboxLogin.openFromMenu(ResourceIds5.setting_private_button);
        BkSettingsActivity settings = Robolectric.buildActivity(BkSettingsActivity.class, opened).setup().get();
        CheckBoxPreference screenOff = (CheckBoxPreference) settings.findPreference(app.getString(StringIds.KEY_LOCK_WHEN_SCREEN_OFF));
        click(settings, screenOff);
        Intent access = shadowOf(settings).getNextStartedActivity();
        assertEquals("android.settings.USAGE_ACCESS_SETTINGS", access.getAction());
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        Intent tooltip = shadowOf(settings).getNextStartedActivity();
        assertEquals(TooltipsActivity.class.getName(), tooltip.getComponent().getClassName());
        assertEquals(app.getString(StringIds.lock_select_enable_usage_access_tooltip), tooltip.getStringExtra("message_extras"));
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(settings).receiveResult(access, Activity.RESULT_CANCELED, null);
        assertTrue(screenOff.isChecked());

        // The user had opened the locked app; the screen goes off and comes on again.
        Intent lock = lockScreenOfLockedApp();
        ProtectService.lockedPackage = CHAT;
        long now = System.currentTimeMillis();
        UsageStatsManager usage = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
        shadowOf(usage).addUsageStats(UsageStatsManager.INTERVAL_DAILY, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName(CHAT).setFirstTimeStamp(now - 500).setLastTimeStamp(now - 100).setLastTimeUsed(now - 100).build());
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        SafeboxLogin.idle();
        Intent relock;
        do {
            relock = shadowOf(app).getNextStartedActivity();
        } while (!lock.getComponent().equals(relock.getComponent()));
        assertEquals(CHAT, relock.getStringExtra("package_name"));
    }

    @Test
    public void fingerprintRowOpensTheSecuritySettingsOnlyWithASensor() {
        Intent opened = SafeboxLogin.openFromMenu(ResourceIds5.setting_private_button);
        BkSettingsActivity settings = Robolectric.buildActivity(BkSettingsActivity.class, opened).setup().get();
        Preference row = settings.findPreference(app.getString(StringIds.key_setting_fingerprint));
        assertFalse(row.isEnabled());
        assertEquals(app.getString(StringIds.setting_fingerprint_not_support), row.getSummary());

        ShadowFingerprintManager sensor = Shadow.extract(app.getSystemService(Context.FINGERPRINT_SERVICE));
        sensor.setIsHardwareDetected(true);
        settings = Robolectric.buildActivity(BkSettingsActivity.class, opened).setup().get();
        row = settings.findPreference(app.getString(StringIds.key_setting_fingerprint));
        assertTrue(row.isEnabled());
        click(settings, row);
        assertEquals("android.settings.SECURITY_SETTINGS", shadowOf(settings).getNextStartedActivity().getAction());
    }

    @Test
    public void pinMadeInSettingsUnlocksLockedApp() {
        Intent create = chooseLockType(1);
        assertEquals(LockAppPINActivity.class.getName(), create.getComponent().getClassName());
        LockAppPINActivity maker = Robolectric.buildActivity(LockAppPINActivity.class, create).setup().get();
        typePin(maker, "1379");
        typePin(maker, "1397");
        assertFalse(maker.isFinishing());
        assertEquals(app.getString(StringIds.wrong_confirm_pass), ShadowToast.getTextOfLatestToast());
        typePin(maker, "1379");
        typePin(maker, "1379");
        assertTrue(maker.isFinishing());
        assertEquals("PIN", PrefStore.getInstance(app).getString(app.getString(StringIds.key_preference_lock_type), ""));

        Intent lock = lockScreenOfLockedApp();
        assertEquals(LockAppPINActivity.class.getName(), lock.getComponent().getClassName());
        LockAppPINActivity screen = Robolectric.buildActivity(LockAppPINActivity.class, lock).setup().get();
        typePin(screen, "1379");
        assertTrue(screen.isFinishing());
        assertEquals(CHAT, ProtectService.lockedPackage);
    }

    @Test
    public void patternMadeInSettingsUnlocksLockedApp() {
        Intent create = chooseLockType(0);
        assertEquals(CreatePatternActivity.class.getName(), create.getComponent().getClassName());
        CreatePatternActivity maker = Robolectric.buildActivity(CreatePatternActivity.class, create).setup().get();
        draw(maker.patternView, 0, 1, 2, 5, 8);
        draw(maker.patternView, 0, 3, 6, 7, 8);
        assertFalse(maker.isFinishing());
        assertEquals(app.getString(StringIds.pattern_not_math), ShadowToast.getTextOfLatestToast());
        draw(maker.patternView, 0, 1, 2, 5, 8);
        assertFalse(maker.isFinishing());
        draw(maker.patternView, 0, 1, 2, 5, 8);
        assertTrue(maker.isFinishing());
        assertEquals("Pattern", PrefStore.getInstance(app).getString(app.getString(StringIds.key_preference_lock_type), ""));

        Intent lock = lockScreenOfLockedApp();
        assertEquals(LockAppPatternActivity.class.getName(), lock.getComponent().getClassName());
        LockAppPatternActivity screen = Robolectric.buildActivity(LockAppPatternActivity.class, lock).setup().get();
        draw(screen.patternView, 0, 1, 2, 5);
        assertFalse(screen.isFinishing());
        draw(screen.patternView, 0, 1, 2, 5, 8);
        assertTrue(screen.isFinishing());
        assertEquals(CHAT, ProtectService.lockedPackage);
    }
}
