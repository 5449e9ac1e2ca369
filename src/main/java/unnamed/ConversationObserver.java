/*
 * Content observer that reloads the contact numbers whenever watched data changes, and throttles
 * bursts of changes. A change more than five seconds after the previous one reloads at once. A
 * sooner change instead starts a ThrottledSyncRunnable thread, and the static refreshPending flag
 * blocks a second thread while it is set.
 */
package unnamed;

import android.content.Context;
import android.database.ContentObserver;

import java.util.Calendar;

public final class ConversationObserver
extends ContentObserver {
    long now;
    Context context = null;
    /**
     * Static, so it is shared by every observer instance; it is set true just before the delayed
     * thread starts.
     */
    public static boolean refreshPending = false;
    public static long lastChangeTime = 0;

    public ConversationObserver(Context context) {
        super(null);
        this.context = context;
    }

    @Override
    public final void onChange(boolean selfChange) {
        super.onChange(selfChange);
        this.now = Calendar.getInstance().getTimeInMillis();
        // Reload at once unless changes arrive within 5 seconds of each other
        if (this.now - ConversationObserver.lastChangeTime > 5000) {
            new PhoneNumberFilter();
            PhoneNumberFilter.loadContactNumbers(this.context.getApplicationContext());
        } else if (!ConversationObserver.refreshPending) {
            ConversationObserver.refreshPending = true;
            new Thread(new ThrottledSyncRunnable(this)).start();
        }
        // Updated on every change, so a steady stream of changes keeps restarting the window.
        // Since lastChangeTime starts at 0, the first change always reloads at once. A change at
        // 3000 ms after it then takes the delayed path.
        ConversationObserver.lastChangeTime = this.now;
    }

    @Override
    public final boolean deliverSelfNotifications() {
        super.deliverSelfNotifications();
        return true;
    }
}
