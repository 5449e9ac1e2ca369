/*
 * Checks the stored licence end date on each run, updates the stored expiry state, and counts the
 * days that remain. From that count it decides whether to open the renewal popup or the
 * expired-licence screen. Popup state lives in three AppPrefs booleans, which limit the popup to
 * one showing per day band. It also applies automatic 30-day extensions and the full_active
 * override. If the last backup is more than 30 days old, it posts an ongoing reminder notification
 * and updates the widget.
 */
package com.braverex.core;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import com.braverex.license.GiaHanBMSPopupActivity;
import com.braverex.license.LicenseExpiredActivity;
import com.braverex.ui.activity.BMSActivity;

import java.util.Calendar;

import unnamed.AppPrefs;
import unnamed.WidgetHelper;
import com.braverex.mobile.bms.batman.R;

public class DateEndProcesser extends IntentService {
    AppPrefs prefs = null;

    public DateEndProcesser() {
        super("DateEndProcesser");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        prefs = AppPrefs.getInstance(getApplicationContext());
        long dateEnd;
        // lay gio server
        long currentServerDate = prefs.getLong("timer server", Calendar.getInstance().getTimeInMillis());
        prefs.putLong("timer server", currentServerDate + 24 * 60 * 60 * 1000);
        long currentTime = Calendar.getInstance().getTimeInMillis();
        boolean thailand = (prefs.getInt("Account's Location", 0) == 3);

        // -1 means no end date is stored, and then all licence handling is skipped.
        if (prefs.getLong("date_end", -1L) != -1L) {
            if (currentTime > prefs.getLong("date_end", 0L) || prefs.getBoolean("User_dang_ky_voi_so_khac", false)) {
                // For location value 3 with the renewed flag, the end date is pushed forward 30
                // days (2,592,000,000 ms) and the day count is set to 30, without checking whether
                // that is enough to pass the current time.
                if (thailand && prefs.getBoolean("Renewed ThaiLand", false)) {
                    dateEnd = prefs.getLong("date_end", 0L);
                    dateEnd = dateEnd + 30L * 24L * 60L * 60 * 1000L;
                    prefs.putLong("date_end", dateEnd);
                    WidgetHelper.timeoutSeconds = 30;
                    prefs.putBoolean("experied", false);
                } else {
                    prefs.putBoolean("experied", true);
                    prefs.putLong("user_begin_expired_liesence",
                            System.currentTimeMillis());
                    WidgetHelper.timeoutSeconds = 0;
                    // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a service
                    // context.
                    Intent expiredIntent = new Intent(getApplicationContext(), LicenseExpiredActivity.class);
                    expiredIntent.addFlags(Intent.FLAG_FROM_BACKGROUND);
                    expiredIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(expiredIntent);
                }
            } else {
                prefs.putBoolean("experied", false);
                // Whole days remaining, plus one when non-zero. Example: 8.5 days left gives 8 by
                // integer division, then 9, which falls in the below-10 band.
                WidgetHelper.timeoutSeconds = (prefs.getLong("date_end", 0L) - currentTime) / (24 * 60 * 60 * 1000);
                if (WidgetHelper.timeoutSeconds != 0)
                    WidgetHelper.timeoutSeconds++;
                if(prefs.getBoolean("active", false) && prefs.getString("HavePhoneNumber", "").length()>0 && prefs.getString("MD5Pass", "").length()>0){
	                // hien tai la 7.
	                if (WidgetHelper.timeoutSeconds < 7) {
	                    prefs.putBoolean("IS_SHOW_GIA_HAN_POPUP", false);
	                    prefs.putBoolean("IS_CHAGE_GIA_HAN_TIME", false);
	                    prefs.putBoolean("IS_GIA_HAN_OK", false);
	                } else if (WidgetHelper.timeoutSeconds < 10) {
	                    if (!prefs.getBoolean("IS_CHAGE_GIA_HAN_TIME", false)) {
	                        prefs.putBoolean("IS_CHAGE_GIA_HAN_TIME", true);
	                        prefs.putBoolean("IS_SHOW_GIA_HAN_POPUP", false);
	                    }
	                    if (!prefs.getBoolean("IS_SHOW_GIA_HAN_POPUP", false) && !prefs.getBoolean("IS_GIA_HAN_OK", false)) {
	                        Intent mainIntent = new Intent(getApplicationContext(), GiaHanBMSPopupActivity.class);
	                        mainIntent.addFlags(Intent.FLAG_FROM_BACKGROUND);
	                        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	                        startActivity(mainIntent);
	                        prefs.putBoolean("IS_SHOW_GIA_HAN_POPUP", true);
	                    }
	                } else if (WidgetHelper.timeoutSeconds <= 20) {
	                    // han su dung nam trong khoang 10 - 20
	                    if (prefs.getBoolean("IS_CHAGE_GIA_HAN_TIME", false)) {
	                        prefs.putBoolean("IS_CHAGE_GIA_HAN_TIME", false);
	                        prefs.putBoolean("IS_SHOW_GIA_HAN_POPUP", false);
	                    }
	                    if (!prefs.getBoolean("IS_SHOW_GIA_HAN_POPUP", false) && !prefs.getBoolean("IS_GIA_HAN_OK", false)) {
	                        Intent mainIntent = new Intent(getApplicationContext(), GiaHanBMSPopupActivity.class);
	                        mainIntent.addFlags(Intent.FLAG_FROM_BACKGROUND);
	                        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	                        startActivity(mainIntent);
	                        prefs.putBoolean("IS_SHOW_GIA_HAN_POPUP", true);
	                    }
	                } else if (WidgetHelper.timeoutSeconds <= 25) {
	                    // han su dung nam trong khoang 20 -25
	                    if (!prefs.getBoolean("IS_CHAGE_GIA_HAN_TIME", false)) {
	                        prefs.putBoolean("IS_CHAGE_GIA_HAN_TIME", true);
	                        prefs.putBoolean("IS_SHOW_GIA_HAN_POPUP", false);
	                    }
	                    if (!prefs.getBoolean("IS_SHOW_GIA_HAN_POPUP", false) && !prefs.getBoolean("IS_GIA_HAN_OK", false)) {
	                        Intent mainIntent = new Intent(getApplicationContext(), GiaHanBMSPopupActivity.class);
	                        mainIntent.addFlags(Intent.FLAG_FROM_BACKGROUND);
	                        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	                        startActivity(mainIntent);
	                        prefs.putBoolean("IS_SHOW_GIA_HAN_POPUP", true);
	                    }
	                } else if (WidgetHelper.timeoutSeconds <= 30) {
	                    // Han su dung o trong khoang 25 - 30 ngay.
	                    if (!prefs.getBoolean("IS_SHOW_GIA_HAN_POPUP", false) && !prefs.getBoolean("IS_GIA_HAN_OK", false)) {
	                        Intent mainIntent = new Intent(getApplicationContext(), GiaHanBMSPopupActivity.class);
	                        mainIntent.addFlags(Intent.FLAG_FROM_BACKGROUND);
	                        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	                        startActivity(mainIntent);
	                        prefs.putBoolean("IS_SHOW_GIA_HAN_POPUP", true);
	                    }
	                } else {
	                    prefs.putBoolean("IS_SHOW_GIA_HAN_POPUP", false);
	                    prefs.putBoolean("IS_CHAGE_GIA_HAN_TIME", false);
	                    prefs.putBoolean("IS_GIA_HAN_OK", false);
	                }
                }
            }
            // check tiep cho gia han tu tin nhan Viettel
            boolean IS_VIETTEL_SMS_SERVER = prefs.getBoolean("VIETTEL_SMS_FLAG", false);
            // The SMS-renewal flag adds 30 days at most once per 30 days of device time. It runs
            // even after the branch above marked the licence expired, and it clears "experied"
            // again.
            if (IS_VIETTEL_SMS_SERVER) {
                long viettelSMSRenewDate = prefs.getLong("VIETTEL_SMS_DATE_RENEW", 0L);
                if (currentTime - viettelSMSRenewDate > 2592000000L) {
                    prefs.putLong("VIETTEL_SMS_DATE_RENEW", currentTime);
                    dateEnd = prefs.getLong("date_end", 0L);
                    dateEnd = dateEnd + 30L * 24L * 60L * 60 * 1000L;
                    prefs.putLong("date_end", dateEnd);
                    // Adds to the day count already computed, rather than recomputing it from the
                    // new end date.
                    WidgetHelper.timeoutSeconds = WidgetHelper.timeoutSeconds + 30;
                    prefs.putBoolean("experied", false);
                }
            }
        }

        // full_active overrides everything above by forcing active and not-expired.
        if (prefs.getBoolean("full_active", false)) {
            prefs.putBoolean("active", true);
            prefs.putBoolean("experied", false);
        }

        // A missing last_time_backup defaults to now, so this never fires until a backup time has
        // been stored. Storing now at the end limits the reminder to once per 30 days.
        if (System.currentTimeMillis() - prefs.getLong("last_time_backup", System.currentTimeMillis()) > 2592000000L) {
            Intent mIntent = new Intent(getApplicationContext(), BMSActivity.class);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent pending = PendingIntent.getActivity(getApplicationContext(), 0, mIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_CANCEL_CURRENT);
            prefs.putBoolean("CAN_SHOW_BACKUP", true);
            // Xem phan thong bao.
            android.app.Notification notification;
            // Minimum priority is set only on API 16 and up.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                notification = new android.support.v4.app.NotificationCompat.Builder(getApplicationContext()).setContentTitle(getString(R.string.backup)).setContentText(getString(R.string.backup_more_30))
                        .setSmallIcon(R.drawable.anti_plus).setPriority(Notification.PRIORITY_MIN)
                        .setContentIntent(pending).build();
            } else {
                notification = new android.support.v4.app.NotificationCompat.Builder(getApplicationContext()).setContentTitle(getString(R.string.backup)).setContentText(getString(R.string.backup_more_30))
                        .setSmallIcon(R.drawable.anti_plus).setContentIntent(pending).build();
            }
            RemoteViews noti;
            // The custom layout is picked by API level and replaces the builder's default content
            // view.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2) {
                noti = new RemoteViews(getApplicationContext().getPackageName(),
                        R.layout.my_custom_notification_for_4_0);
            } else {
                noti = new RemoteViews(getApplicationContext().getPackageName(),
                        R.layout.my_custom_notification);
            }
            noti.setImageViewResource(R.id.imageNoti, R.drawable.ic_launcher);
            noti.setTextViewText(R.id.titleNoti, getString(R.string.backup));
            noti.setTextViewText(R.id.contentNoti, getString(R.string.backup_more_30));
            notification.contentView = noti;
            // Assigning flags replaces any set by the builder. FLAG_ONGOING_EVENT keeps the user
            // from swiping the notification away.
            notification.flags = Notification.FLAG_ONGOING_EVENT;
            notification.contentIntent = pending;
            NotificationManager mNotificationManager = (NotificationManager) getSystemService("notification");
            // A fixed id means each new reminder replaces the previous one instead of stacking.
            mNotificationManager.notify(1411, notification);
            WidgetHelper.statusText = getString(R.string.lost_backup_less_30);
            WidgetHelper.updateWidget(getApplicationContext(), BMSActivity.class);
            //reset lai thoi gian khi dan notification dong backup;
            prefs.putLong("last_time_backup", System.currentTimeMillis());
        }
    }
}
