package com.braverex.safebox.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppItem2;
import unnamed.AppPrefs;
import unnamed.ResourceIds5;
import unnamed.TaggedValue;

/** Two launcher apps are picked on the select screen, locked, listed, and served by the provider. */
@RunWith(RobolectricTestRunner.class)
public class AppLockTest {

    private static final String[] APPS = {"com.example.chat", "com.example.notes"};

    private static void install(Application app, String packageName, String label) {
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

    private static void waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void pickedAppsAreLockedListedAndQueried() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppPrefs.getInstance(app).putString("MD5Pass", "0f1e2d3c4b5a69788796a5b4c3d2e1f0");
        install(app, APPS[0], "Chat");
        install(app, APPS[1], "Notes");

        AppLockerActivity locker = Robolectric.buildActivity(AppLockerActivity.class).setup().get();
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

        Cursor cursor = app.getContentResolver().query(
                Uri.parse("content://com.braverex.bms.applocked/locked_app"), null, null, null, null);
        assertEquals(2, cursor.getCount());
        cursor.close();
    }
}
