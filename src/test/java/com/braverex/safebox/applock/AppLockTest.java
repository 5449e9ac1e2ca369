package com.braverex.safebox.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.braverex.safebox.main.TooltipsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.AppItem2;
import unnamed.AppLockHelper;
import unnamed.AppLockManager;
import unnamed.AppPrefs;
import unnamed.PrefStore;
import unnamed.ResourceIds5;
import unnamed.SafeboxLogin;
import unnamed.StringIds;
import unnamed.TaggedValue;

/**
 * From the safebox menu: two launcher apps are picked on the select screen, locked and listed; the
 * provider serves them; one is unlocked in edit mode and the provider locks it again.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLockTest {

    private static final String[] APPS = {"com.example.chat", "com.example.notes"};

    public static void install(Application app, String packageName, String label) {
        ApplicationInfo appInfo = new ApplicationInfo();
        appInfo.packageName = packageName;
        appInfo.name = label;
        appInfo.nonLocalizedLabel = label;
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = appInfo;
        shadowOf(app.getPackageManager()).installPackage(info);
        ResolveInfo resolve = new ResolveInfo();
        resolve.activityInfo = new ActivityInfo();
        resolve.activityInfo.packageName = packageName;
        resolve.activityInfo.name = packageName + ".Main";
        resolve.activityInfo.nonLocalizedLabel = label;
        resolve.activityInfo.applicationInfo = appInfo;
        Intent launcher = new Intent(Intent.ACTION_MAIN, null).addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(launcher, resolve);
    }

    static void waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        SafeboxLogin.waitFor(condition);
        ShadowLooper.idleMainLooper();
    }

    /** Starts the lock database, the settings singletons and the receiver registration afresh, as a new process would. */
    public static void forgetLockedApps() throws Exception {
        // the preference singletons are swapped, not cleared (see SafeboxLogin.forgetOpenDatabases)
        SafeboxLogin.forgetOpenDatabases(AppLockManager.class, PrefStore.class, AppPrefs.class);
        Field lockedCache = AppLockManager.class.getDeclaredField("lockedCache");
        lockedCache.setAccessible(true);
        lockedCache.set(null, null);
        Field registered = AppLockHelper.class.getDeclaredField("receiversRegistered");
        registered.setAccessible(true);
        registered.set(null, false);
    }

    @After
    public void stopChecks() {
        if (ProtectService.scheduler != null) {
            ProtectService.scheduler.shutdownNow();
        }
    }

    @Before
    public void setUp() throws Exception {
        forgetLockedApps();
    }

    @Test
    public void pickedAppsAreLockedListedQueriedAndOneUnlocked() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        install(app, APPS[0], "Chat");
        install(app, APPS[1], "Notes");

        Intent opened = SafeboxLogin.openFromMenu(ResourceIds5.lockapp_private_button);
        AppLockerActivity locker = Robolectric.buildActivity(AppLockerActivity.class, opened).setup().get();
        ViewGroup addEditBar = (ViewGroup) locker.findViewById(ResourceIds5.button_bar_add_edit);
        addEditBar.getChildAt(0).performClick();
        Intent select = shadowOf(locker).getNextStartedActivity();
        assertEquals(SelectAppActivity.class.getName(), select.getComponent().getClassName());

        final SelectAppActivity picker = Robolectric.buildActivity(SelectAppActivity.class, select).setup().get();
        final ArrayList<?> offered = SelectAppActivity.getAppList(picker);
        waitFor(() -> offered.size() >= 2);
        assertEquals(2, offered.size());
        ListView list = (ListView) picker.findViewById(ResourceIds5.lv_activity_lock_app_select_list_app);
        for (int i = 0; i < 2; i++) {
            list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        }
        assertTrue(SelectAppActivity.getLockButton(picker).isEnabled());
        SelectAppActivity.getLockButton(picker).performClick();
        waitFor(picker::isFinishing);
        assertTrue(picker.isFinishing());
        Intent back = shadowOf(picker).getNextStartedActivity();
        assertEquals(AppLockerActivity.class.getName(), back.getComponent().getClassName());

        AppLockerActivity shown = Robolectric.buildActivity(AppLockerActivity.class, back).setup().get();
        waitFor(() -> AppLockerActivity.getListView(shown).getAdapter().getCount() == 2);
        List<String> listed = new ArrayList<>();
        for (TaggedValue item : AppLockerActivity.getLockedApps(shown)) {
            listed.add(((AppItem2) item.value).packageName);
        }
        assertTrue(listed.toString(), listed.contains(APPS[0]) && listed.contains(APPS[1]));
        assertEquals(2, AppLockerActivity.getListView(shown).getAdapter().getCount());

        Uri provider = Uri.parse("content://com.braverex.bms.applocked/locked_app");
        Cursor cursor = app.getContentResolver().query(provider, null, null, null, null);
        assertEquals(2, cursor.getCount());
        cursor.close();

        // Edit mode: the chosen app is unlocked, the other stays.
        ViewGroup bar = (ViewGroup) shown.findViewById(ResourceIds5.button_bar_add_edit);
        bar.getChildAt(1).performClick();
        ListView rows = AppLockerActivity.getListView(shown);
        int chat = listed.indexOf(APPS[0]);
        rows.performItemClick(rows.getAdapter().getView(chat, null, rows), chat, chat);
        AppLockerActivity.getUnlockButton(shown).performClick();
        waitFor(() -> AppLockManager.findLockedApp(app, APPS[0]) == null);
        assertEquals(1, rows.getAdapter().getCount());
        assertTrue(AppLockManager.findLockedApp(app, APPS[1]) != null);

        // The provider locks it again on an outside app's request.
        ContentValues values = new ContentValues();
        values.put("package_name", APPS[0]);
        app.getContentResolver().insert(provider, values);
        cursor = app.getContentResolver().query(provider, null, null, null, null);
        assertEquals(2, cursor.getCount());
        cursor.close();
    }

    @Test
    public void longPressUnlocksThatApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        install(app, APPS[0], "Chat");
        install(app, APPS[1], "Notes");
        Intent opened = SafeboxLogin.openFromMenu(ResourceIds5.lockapp_private_button);
        for (String packageName : APPS) {
            ContentValues values = new ContentValues();
            values.put("package_name", packageName);
            app.getContentResolver().insert(Uri.parse("content://com.braverex.bms.applocked/locked_app"), values);
        }
        AppLockerActivity locker = Robolectric.buildActivity(AppLockerActivity.class, opened).setup().get();
        waitFor(() -> AppLockerActivity.getListView(locker).getAdapter().getCount() == 2);

        ListView rows = AppLockerActivity.getListView(locker);
        int notes = ((AppItem2) AppLockerActivity.getLockedApps(locker).get(0).value).packageName.equals(APPS[1]) ? 0 : 1;
        View row = rows.getAdapter().getView(notes, null, rows);
        rows.getOnItemLongClickListener().onItemLongClick(rows, row, notes, notes);
        ListView menu = (ListView) ShadowDialog.getLatestDialog().findViewById(ResourceIds5.dialog_listview_content);
        menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, 0);

        assertEquals(1, AppLockerActivity.getListView(locker).getAdapter().getCount());
        assertTrue(AppLockManager.findLockedApp(app, APPS[1]) == null);
        assertTrue(AppLockManager.findLockedApp(app, APPS[0]) != null);
        assertEquals(String.format(app.getString(StringIds.lock_unlocked), "Notes"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutUsageAccessTheListAsksForIt() {
        Application app = RuntimeEnvironment.getApplication();
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        Intent opened = SafeboxLogin.openFromMenu(ResourceIds5.lockapp_private_button);
        AppLockerActivity locker = Robolectric.buildActivity(AppLockerActivity.class, opened).setup().get();

        Dialog prompt = locker.usageDialog;
        assertTrue(prompt.isShowing());
        prompt.findViewById(ResourceIds5.dialog_info_btnok).performClick();
        assertFalse(prompt.isShowing());
        Intent settings;
        do {
            settings = shadowOf(locker).getNextStartedActivity();
        } while (!Settings.ACTION_USAGE_ACCESS_SETTINGS.equals(settings.getAction()));
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        Intent hint = shadowOf(locker).getNextStartedActivity();
        TooltipsActivity tooltip = Robolectric.buildActivity(TooltipsActivity.class, hint).setup().get();
        TextView text = (TextView) tooltip.findViewById(ResourceIds5.tooltip_message);
        assertEquals(app.getString(StringIds.usage_access) + "\n" + app.getString(StringIds.lock_select_enable_usage_access_tooltip), text.getText().toString());
        tooltip.findViewById(ResourceIds5.tooltip_ok).performClick();
        assertTrue(tooltip.isFinishing());
    }

    @Test
    public void pickerWithNothingLeftToLockSaysSoAndGoesBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        install(app, APPS[0], "Chat");
        Intent opened = SafeboxLogin.openFromMenu(ResourceIds5.lockapp_private_button);
        ContentValues values = new ContentValues();
        values.put("package_name", APPS[0]);
        app.getContentResolver().insert(Uri.parse("content://com.braverex.bms.applocked/locked_app"), values);
        AppLockerActivity locker = Robolectric.buildActivity(AppLockerActivity.class, opened).setup().get();
        ((ViewGroup) locker.findViewById(ResourceIds5.button_bar_add_edit)).getChildAt(0).performClick();

        SelectAppActivity picker = Robolectric.buildActivity(SelectAppActivity.class, shadowOf(locker).getNextStartedActivity()).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(ResourceIds5.dialog_info_no_cancle_message) != null);
        Dialog notFound = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(StringIds.lock_not_found),
                ((TextView) notFound.findViewById(ResourceIds5.dialog_info_no_cancle_message)).getText().toString());
        notFound.findViewById(ResourceIds5.dialog_info_no_cancle_btnok).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(AppLockerActivity.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
    }
}
