/*
 * Posts the app's custom status-bar notifications, and adds helpers for vibration, starting the
 * sound service, and formatting times, durations, file sizes and phone numbers. The three
 * notification methods follow one recipe. Each reads the chosen icon from PrefStore and builds a
 * Notification. It then swaps in a RemoteViews with the icon, the title and an H:MM clock, and
 * adds green LED blinking and auto-cancel. Finally it wraps the caller's intent in a
 * PendingIntent. Each method cancels and re-posts a fixed id, so at most one message notification
 * and one call notification are shown at a time. The static prefStore field is reassigned on every
 * notification call.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.braverex.safebox.main.NotifySoundService;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public final class CommonUtils {
    static PrefStore prefStore;
    static String tag = "TBK";
    private static MediaPlayer player;
    public static boolean enabled = false;
    static String pendingText = "";

    /**
     * Shows a new-message notification titled with smsContent. Tapping it opens callIntent with
     * the sender address, the thread id and open_type 0. The caller's intent object is modified in
     * place, and the PendingIntent is one-shot, so it can be sent only once.
     */
    public static void showMessageNotification(Context context, int threadId, String address, String smsContent, Intent callIntent) {
        prefStore = PrefStore.getInstance(context);
        int resourceId = prefStore.getInt("custom_icon", Drawables.bpb_favicon);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context);
        Notification notification;
        // On Lollipop and later, the default icon is replaced by the second favicon in the status
        // bar only; the custom layout below still shows resourceId.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && resourceId == Drawables.bpb_favicon) {
            notification = notificationBuilder.setSmallIcon(Drawables.bpb_favicon2).build();
        } else {
            notification = notificationBuilder.setSmallIcon(resourceId).build();
        }
        RemoteViews view = new RemoteViews(context.getPackageName(), LayoutIds5.bkav_notification);
        view.setImageViewResource(ResourceIds5.notification_image, resourceId);
        view.setTextViewText(ResourceIds5.notification_title, smsContent);
        // The hour is not padded but the minute gets a leading zero: 9 h 5 min gives "9:05", and
        // 14 h 30 min gives "14:30".
        String time = Integer.toString(Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) + ":";
        String min = Integer.toString(Calendar.getInstance().get(Calendar.MINUTE));
        time = time + (min.length() == 1 ? "0" + min : min);
        view.setTextViewText(ResourceIds5.notification_time, time);
        notification.contentView = view;
        // Requests LED blinking in green, 1000 ms on and 300 ms off; FLAG_AUTO_CANCEL removes the
        // notification once it is tapped.
        notification.defaults |= Notification.DEFAULT_LIGHTS;
        notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        notification.ledOffMS = 300;
        notification.ledOnMS = 1000;
        notification.ledARGB = Color.GREEN;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // SINGLE_TOP together with CLEAR_TOP reuses a running copy of the target activity and
        // drops the activities above it, instead of stacking a new copy. NEW_TASK lets the launch
        // start from a non-activity context.
        callIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        callIntent.putExtra("number", address);
        callIntent.putExtra("thread_id", threadId);
        callIntent.putExtra("open_type", 0);
        callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT means a later message notification overwrites
        // the extras of the matching pending intent rather than creating a second one.
        PendingIntent intent = PendingIntent.getActivity(context, 0, callIntent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        notification.contentIntent = intent;
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancelling and then re-posting under the same fixed id replaces any earlier message
        // notification instead of adding another.
        notificationManager.cancel(221193);
        notificationManager.notify(221193, notification);
    }

    /**
     * Same recipe for calls. The title is taken as given, the extras are open_call true and
     * open_type 1, and no clear-top flags are added. The PendingIntent is reusable rather than
     * one-shot, and the notification uses its own fixed id.
     */
    public static void showCallNotification(Context context, String title, Intent callIntent) {
        prefStore = PrefStore.getInstance(context);
        int resourceId = prefStore.getInt("custom_icon", Drawables.bpb_favicon);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context);
        Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && resourceId == Drawables.bpb_favicon) {
            notification = notificationBuilder.setSmallIcon(Drawables.bpb_favicon2).build();
        } else {
            notification = notificationBuilder.setSmallIcon(resourceId).build();
        }
        RemoteViews view = new RemoteViews(context.getPackageName(), LayoutIds5.bkav_notification);
        view.setImageViewResource(ResourceIds5.notification_image, resourceId);
        view.setTextViewText(ResourceIds5.notification_title, title);
        String time = Integer.toString(Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) + ":";
        String min = Integer.toString(Calendar.getInstance().get(Calendar.MINUTE));
        time = time + (min.length() == 1 ? "0" + min : min);
        view.setTextViewText(ResourceIds5.notification_time, time);
        notification.contentView = view;
        notification.defaults |= Notification.DEFAULT_LIGHTS;
        notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        notification.ledOffMS = 300;
        notification.ledOnMS = 1000;
        notification.ledARGB = Color.GREEN;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        callIntent.putExtra("open_call", true);
        callIntent.putExtra("open_type", 1);
        callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent intent = PendingIntent.getActivity(context, 0, callIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification.contentIntent = intent;
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(1993333);
        notificationManager.notify(1993333, notification);
    }

    /**
     * Same as showCallNotification, with the same extras and notification id, but the Notification
     * comes from getNotification instead of build; a call to either method replaces the other's
     * notification.
     */
    public static void showNotificationCompat(Context context, String title, Intent callIntent) {
        prefStore = PrefStore.getInstance(context);
        int resourceId = prefStore.getInt("custom_icon", Drawables.bpb_favicon);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context);
        Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && resourceId == Drawables.bpb_favicon) {
            notification = notificationBuilder.setSmallIcon(Drawables.bpb_favicon2).getNotification();
        } else {
            notification = notificationBuilder.setSmallIcon(resourceId).getNotification();
        }
        RemoteViews view = new RemoteViews(context.getPackageName(), LayoutIds5.bkav_notification);
        view.setImageViewResource(ResourceIds5.notification_image, resourceId);
        view.setTextViewText(ResourceIds5.notification_title, title);
        String time = Integer.toString(Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) + ":";
        String min = Integer.toString(Calendar.getInstance().get(Calendar.MINUTE));
        time = time + (min.length() == 1 ? "0" + min : min);
        view.setTextViewText(ResourceIds5.notification_time, time);
        notification.contentView = view;
        notification.defaults |= Notification.DEFAULT_LIGHTS;
        notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        notification.ledOffMS = 300;
        notification.ledOnMS = 1000;
        notification.ledARGB = Color.GREEN;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        callIntent.putExtra("open_call", true);
        callIntent.putExtra("open_type", 1);
        callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent intent = PendingIntent.getActivity(context, 0, callIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification.contentIntent = intent;
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(1993333);
        notificationManager.notify(1993333, notification);
    }

    /**
     * Vibrates through the pattern once: a repeat index of -1 means no repeat. The array
     * alternates wait and vibrate durations in ms, starting with a wait, so {0, 200, 100, 200}
     * buzzes twice.
     */
    public static void vibrate2(Context context, long[] batern) {
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(batern, -1);
    }

    /**
     * Starts NotifySoundService with a "volume" extra of 80, using the application context so any
     * caller context works.
     */
    public static void startSoundService(Context context) {
        Context mContext = context.getApplicationContext();
        Intent soundService = new Intent(mContext, NotifySoundService.class);
        soundService.putExtra("volume", 80);
        mContext.startService(soundService);
    }

    public static void stopSound() {
        if (player != null && player.isPlaying()) {
            player.stop();
        }
    }

    /**
     * Each call builds a new SimpleDateFormat in the default locale and time zone. 14:05 gives
     * "14:05"; formatClockDate adds day/month, as in "14:05 03/07".
     */
    public static final String formatClock(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(date);
    }

    public static final String formatClockDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm dd/MM");
        return format.format(date);
    }

    public static final String formatDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        return format.format(date);
    }

    /**
     * Splits milliseconds into zero-padded HH:mm:ss. Hours wrap at 24, so whole days are dropped:
     * 3723000 ms gives "01:02:03", and 25 hours gives "01:00:00".
     */
    public static final String formatMillis(long millis) {
        String result = "";
        long time = millis;
        int seconds = (int) (time / 1000 % 60);
        int minutes = (int) (time / (1000 * 60) % 60);
        int hours = (int) (time / (1000 * 60 * 60) % 24);

        result = (seconds < 10) ? "0" + seconds : String.valueOf(seconds);
        result = ((minutes < 10) ? "0" + minutes : String.valueOf(minutes)) + ":" + result;
        result = ((hours < 10) ? "0" + hours : String.valueOf(hours)) + ":" + result;
        return result;
    }

    /**
     * Same layout as formatMillis, but the input is whole seconds: 3723 gives "01:02:03".
     */
    public static final String formatSeconds(long time) {
        String result = "";
        int seconds = (int) (time % 60);
        int minutes = (int) (time / 60 % 60);
        int hours = (int) (time / (60 * 60) % 24);

        result = (seconds < 10) ? "0" + seconds : String.valueOf(seconds);
        result = ((minutes < 10) ? "0" + minutes : String.valueOf(minutes)) + ":" + result;
        result = ((hours < 10) ? "0" + hours : String.valueOf(hours)) + ":" + result;
        return result;
    }

    /**
     * Uses the largest 1024-based unit the size reaches and keeps at most two decimals, with the
     * separator of the default locale. 1536 gives "1.5 KB", 1048576 gives "1 MB", and 500 gives
     * "500 bytes".
     */
    public static final String formatFileSize(long fileSize) {
        String result = "";
        DecimalFormat df = new DecimalFormat("#.##");
        if (fileSize >= Math.pow(1024, 3)) {
            result = df.format(fileSize / Math.pow(1024, 3)) + " GB";//gb
        } else if (fileSize >= Math.pow(1024, 2)) {
            result = df.format(fileSize / Math.pow(1024, 2)) + " MB";//mb
        } else if (fileSize >= 1024) {
            result = df.format(fileSize / Math.pow(1024, 1)) + " KB";//kb
        } else {
            result = (int) fileSize + " bytes";//bytes
        }
        return result;
    }


    /**
     * Makes the number exactly nine characters wide. Longer input keeps its last nine characters;
     * shorter input is padded on the left with spaces. "0123456789" gives "123456789", "12345"
     * gives four spaces then "12345", and null stays null.
     */
    public static String lastNineDigits(String phoneNumber) {
        if (phoneNumber != null) {
            if (phoneNumber.length() > 9) {
                phoneNumber = phoneNumber.substring(phoneNumber.length()
                        - 9);
            }
        }
        String space = "";
        if (phoneNumber != null && phoneNumber.length() < 9) {
            for (int i = 0; i < (9 - phoneNumber.length()); i++) {
                space += " ";
            }
            phoneNumber = space + phoneNumber;
        }

        return phoneNumber;
    }

    /**
     * Switches between the "+84" form and the leading-"0" form for strings of at least nine
     * characters. "+84123456789" and "84123456789" both become "0123456789", and "0123456789"
     * becomes "+84123456789". Shorter strings, other prefixes and null come back unchanged; any
     * exception yields "".
     */
    public static String normalizePhoneNumber(String phoneNumber) {
        String result = phoneNumber;
        try {
            if (phoneNumber != null) {
                if (phoneNumber.length() >= 9) {
                    if (phoneNumber.startsWith("+84")) {
                        result = "0"
                                + phoneNumber.substring(3,
                                phoneNumber.length());
                    } else if (phoneNumber.startsWith("84")) {
                        result = "0"
                                + phoneNumber.substring(2,
                                phoneNumber.length());
                    } else if (phoneNumber.startsWith("0")) {
                        result = "+84"
                                + phoneNumber.substring(1,
                                phoneNumber.length());
                    }
                }
            }
        } catch (Exception e) {
            result = "";
        }

        return result;
    }
}
