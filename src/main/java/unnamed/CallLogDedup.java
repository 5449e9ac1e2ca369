package unnamed;

import android.app.NotificationManager;
import android.content.Context;

import com.braverex.antispam.SpamDiaryActivity;

/**
 * Counters of what the filter blocked since the user last looked at a diary, shown in the status
 * text, the widget and the "blocked" notification.
 */
public final class CallLogDedup {

    public static int blockedSmsCount;
    public static int blockedCallCount;
    /** Entries the diary screens removed / skipped in one visit; reset when a diary opens. */
    public static int removedCount;
    public static int skippedCount;

    private CallLogDedup() {
    }

    /** After a blocked SMS or call from number: refreshes the status text and the widget. */
    public static void updateBlockList(Context context, String number) {
        WidgetHelper.statusText = context.getString(StringIds.thereAre) + blockedSmsCount + context.getString(StringIds.message)
                + ", " + blockedCallCount + context.getString(StringIds.aCallBlocking);
        WidgetHelper.updateWidget(context, SpamDiaryActivity.class);
    }

    /** A diary was opened: the blocked items are seen, so the counters and their notification go. */
    public static void runDedup(Context context) {
        blockedSmsCount = 0;
        blockedCallCount = 0;
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(1991);
        WidgetHelper.statusText = context.getString(StringIds.version);
        WidgetHelper.updateWidget(context, SpamDiaryActivity.class);
    }
}
