package com.braverex.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.braverex.backup.BackupScheduleService;
import com.braverex.core.AutoProtect;
import com.braverex.core.DateEndProcesser;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import unnamed.AppPrefs;
import unnamed.AppPrefs2;

/** The background jobs as Android starts them: boot, screen-on and the network's return. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Field instance = AppPrefs.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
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
}
