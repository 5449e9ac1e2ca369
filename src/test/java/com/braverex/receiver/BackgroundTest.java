package com.braverex.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;

import com.braverex.backup.BackupScheduleService;
import com.braverex.antivirus.ScanService;
import com.braverex.antivirus.ScanUpdateBackgound;
import com.braverex.cleaner.CleanService;
import com.braverex.core.AutoProtect;
import com.braverex.core.NetworkTimerProcesser;
import com.braverex.support.active.PermissionAccessActivity;
import com.braverex.core.DateEndProcesser;

import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowEnvironment;

import unnamed.AppPrefs;
import unnamed.AppPrefs2;
import unnamed.ProtectionScanner;
import unnamed.SafeboxLogin;

/** The background jobs as Android starts them: boot, screen-on and the network's return. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        SafeboxLogin.forgetOpenDatabases(AppPrefs.class);
    }

    @Test
    public void bootStartsProtectionWithItsNotificationAndAlarms() {
        AppPrefs2.getInstance(app).putBoolean("weekly_SMS_backup", true);
        AppPrefs2.getInstance(app).putLong("nextTimeAutoBackupWeekly", System.currentTimeMillis() - 10 * 86400000L);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app).clearStartedServices();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull("Boot starts a service", started);
        assertEquals(AutoProtect.class.getName(), started.getComponent().getClassName());

        Robolectric.buildService(AutoProtect.class, started).create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification status = shadowOf(nm).getNotification(1411);
        assertNotNull(status);
        assertTrue((status.flags & Notification.FLAG_ONGOING_EVENT) != 0);

        for (String action : new String[] {"android.provider.Telephony.SMS_RECEIVED", "android.intent.action.PHONE_STATE",
                "android.media.RINGER_MODE_CHANGED", Intent.ACTION_MEDIA_MOUNTED}) {
            boolean registered = false;
            for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
                registered |= wrapper.intentFilter.hasAction(action);
            }
            assertTrue(action, registered);
        }

        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        List<ShadowAlarmManager.ScheduledAlarm> alarms = shadowOf(am).getScheduledAlarms();
        assertEquals(2, alarms.size());
        boolean daily = false, weekly = false;
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms) {
            String target = shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName();
            if (target.equals(DateEndProcesser.class.getName())) {
                daily = alarm.interval == 86400000L;
            } else if (target.equals(BackupScheduleService.class.getName())) {
                weekly = alarm.interval == 604800000L && alarm.triggerAtTime > System.currentTimeMillis();
            }
        }
        assertTrue("daily alarm", daily);
        assertTrue("weekly backup alarm, moved into the future", weekly);
    }

    @Test
    public void screenOnRunsTheDueWork() {
        AppPrefs.getInstance(app).putString("HavePhoneNumber", "0912345678");
        AppPrefs.getInstance(app).putInt("SchedulerScan", 2);
        AppPrefs.getInstance(app).putLong("LastTimeScheduleVirusScan", System.currentTimeMillis() - 1000);
        AppPrefs2.getInstance(app).putBoolean("weekly_SMS_backup", true);
        AppPrefs2.getInstance(app).putLong("nextTimeAutoBackupWeekly", System.currentTimeMillis() - 1000);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app).clearStartedServices();

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CleanService.class.getName(), nextService().getComponent().getClassName());
        Intent work = nextService();
        assertEquals(PeformActionWhenScreenOnService.class.getName(), work.getComponent().getClassName());

        Robolectric.buildService(PeformActionWhenScreenOnService.class, work).create().get().onHandleIntent(work);
        Intent scan = nextService();
        assertEquals(ScanService.class.getName(), scan.getComponent().getClassName());
        assertEquals(1, scan.getIntExtra("code_background_scan_type", 0));
        assertEquals(BackupScheduleService.class.getName(), nextService().getComponent().getClassName());
        assertEquals("missing permissions are asked for", PermissionAccessActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void networkReturnRunsTheRetries() throws Exception {
        AppPrefs prefs = AppPrefs.getInstance(app);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app).clearStartedServices();
        prefs.putLong("OlderTime", System.currentTimeMillis() - 13 * 3600000L);
        prefs.putBoolean("BUY_REQUEST_PENDING", true);
        AppPrefs2.getInstance(app).putBoolean("weekly_backup_is_sucesss", false);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onAvailable(cm.getActiveNetwork());
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(NetworkTimerProcesser.class.getName(), nextService().getComponent().getClassName());
        assertFalse(prefs.getBoolean("pushTasksShortTimer", true));
        assertFalse("the pending purchase request is sent", prefs.getBoolean("BUY_REQUEST_PENDING", true));
        assertTrue("the failed weekly backup runs again, to the SD card",
                AppPrefs2.getInstance(app).getBoolean("SaveFileInSDCARD", false));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        SafeboxLogin.waitFor(() -> shadowOf(nm).getNotification(1419) != null);
        assertNotNull("the backup reports its end", shadowOf(nm).getNotification(1419));
    }

    @Test
    public void packageEventsScanNewAppsAndRestartProtection() {
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        game.applicationInfo.uid = 10123;
        game.firstInstallTime = game.lastUpdateTime = 1000L;
        shadowOf(app.getPackageManager()).installPackage(game);
        shadowOf(app.getPackageManager()).setPackagesForUid(10123, game.packageName);
        shadowOf(app.getPackageManager()).setPackagesForUid(Process.myUid(), app.getPackageName());
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app).clearStartedServices();

        // Robolectric's manifest filters drop the data scheme: the events go to the registered receiver itself.
        BroadcastReceiver receiver = null;
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.broadcastReceiver instanceof PackageReceiver) {
                receiver = wrapper.broadcastReceiver;
            }
        }
        receiver.onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + game.packageName))
                .putExtra(Intent.EXTRA_UID, 10123));
        Intent scan = nextService();
        assertEquals(ScanUpdateBackgound.class.getName(), scan.getComponent().getClassName());
        assertEquals("a first install", 1, scan.getIntExtra("type", 0));
        assertEquals(game.packageName, scan.getStringArrayExtra("pkg_names")[0]);
        assertEquals(1, ProtectionScanner.countRecords(game.packageName));

        receiver.onReceive(app, new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + game.packageName)));
        assertEquals(0, ProtectionScanner.countRecords(game.packageName));

        // Android sends this one to the replaced app alone, without extras.
        receiver.onReceive(app, new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        assertEquals(AutoProtect.class.getName(), nextService().getComponent().getClassName());
    }

    @Test
    public void localeChangeFollowsThePhoneLanguage() {
        Locale.setDefault(Locale.ENGLISH);
        AppPrefs.getInstance(app).putInt("language", 1);
        app.sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("en", AppPrefs.getInstance(app).getString("phone_language", "vi"));
        assertEquals(0, AppPrefs.getInstance(app).getInt("language", 1));
    }

    private Intent nextService() {
        Intent next = shadowOf(app).getNextStartedService();
        assertNotNull(next);
        return next;
    }
}
