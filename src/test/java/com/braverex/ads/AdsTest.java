package com.braverex.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import com.braverex.mobile.bms.batman.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.DatabaseAdapter;

/** The ad notification and the ad popup, with the ad_* settings written as the ad loader would write them. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private Application app;
    private SharedPreferences prefs;
    private String picture;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        File file = new File(app.getFilesDir(), "ad.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        picture = file.getPath();
    }

    /** One live ad of the given kind ("ad_nofify" or "ad_popup") with two showings left. */
    private void liveAd(String kind, String url) {
        long now = System.currentTimeMillis();
        prefs.edit().putInt("ad_banner_id", 7).putInt(kind + "_id", 3)
                .putLong(kind + "_date_start", now - 3600000L).putLong(kind + "_date_end", now)
                .putInt(kind + "_frequency", 2).putString(kind + "_url", url)
                .putString(kind + "_title", "Spring sale").putString(kind + "_content", "Two for one").commit();
    }

    private String report(int detail) {
        DatabaseAdapter db = new DatabaseAdapter(app);
        db.open3();
        Cursor row = db.database.query("report", new String[] {"phoneNumCrypted"}, "type = 8 and detail = ?",
                new String[] {String.valueOf(detail)}, null, null, null);
        String text = row.moveToFirst() ? row.getString(0) : null;
        row.close();
        db.close();
        return text;
    }

    @Test
    public void notificationIsPostedAndItsTapReportsAndOpensTheLink() {
        liveAd("ad_nofify", "https://ads.example.org/sale");
        prefs.edit().putString("ad_notify_image_path", picture).commit();

        Robolectric.buildService(AdNotifyService.class).create();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(notifications).getNotification(73);
        assertNotNull(posted);
        assertEquals("Spring sale", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(1, prefs.getInt("ad_nofify_frequency", 0));
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());

        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        Robolectric.buildIntentService(AdNotifyClickIntentService.class, tap).handleIntent();
        assertTrue(report(2).startsWith("7-https://ads.example.org/"));
        assertTrue(prefs.getBoolean("ad_notify_is_clicked", false));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://ads.example.org/sale", opened.getDataString());

        // Once clicked, the next run posts nothing and cancels its alarm.
        notifications.cancelAll();
        Robolectric.buildService(AdNotifyService.class).create();
        assertNull(shadowOf(notifications).getNotification(73));
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
    }

    @Test
    public void popupShowsClosesAndItsTapReportsAndOpensTheLink() {
        liveAd("ad_popup", "https://ads.example.org/popup");
        prefs.edit().putString("ad_popup_image_path", picture).commit();

        Robolectric.buildService(AdPopupService.class).create();
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(AdPopupActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals(1, prefs.getInt("ad_popup_frequency", 0));

        AdPopupActivity popup = Robolectric.buildActivity(AdPopupActivity.class, shown).setup().get();
        assertNotNull(((ImageView) popup.findViewById(R.id.ad_image)).getDrawable());
        popup.findViewById(R.id.close_button).performClick();
        assertTrue(popup.isFinishing());
        assertFalse(prefs.getBoolean("ad_popup_is_clicked", false));

        popup = Robolectric.buildActivity(AdPopupActivity.class, shown).setup().get();
        popup.findViewById(R.id.ad_image).performClick();
        assertTrue(popup.isFinishing());
        assertTrue(prefs.getBoolean("ad_popup_is_clicked", false));
        assertTrue(report(3).startsWith("7-https://ads.example.org/"));
        Intent opened = shadowOf(popup).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://ads.example.org/popup", opened.getDataString());
    }
}
