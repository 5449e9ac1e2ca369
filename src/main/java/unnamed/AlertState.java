package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * State of the spam alerts: whether the last blocked message was removed from the phone's store
 * (smsReceived) and whether an unknown sender was already seen (alerted).
 */
public final class AlertState {

    public static boolean smsReceived;
    public static boolean alerted;

    private AlertState() {
    }

    /** Tells the user that a message from an unknown sender may be spam. */
    public static void show(Context context) {
        WidgetHelper.showToast(context.getApplicationContext(), context.getString(StringIds.have_spam_message), Toast.LENGTH_LONG);
    }
}
