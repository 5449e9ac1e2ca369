/*
 * Waits five minutes, then removes one notification by id, logging each step when the build's
 * virus-log flag is on.
 */
package unnamed;

import android.app.NotificationManager;

public final class NotificationCancelRunnable implements Runnable {
    final AppPrefs settings;
    final NotificationManager notificationManager;
    final int notificationId;
    
    /**
     * The owner supplies the notification manager and id. The id must match the one used when the
     * notification was posted.
     */
    public NotificationCancelRunnable(AppPrefs settings, NotificationManager notificationManager, int notificationId) {
        this.settings = settings;
        this.notificationManager = notificationManager;
        this.notificationId = notificationId;
    }
    
    @Override
    @SuppressWarnings("javadoc")
    public final void run() {
        // Must run on a worker thread, since it blocks for the whole delay.
        try {
            if (this.settings.getBuildVirusLog(false)) {
                WidgetHelper.appendBmsLog("ScanUpdateBackgound::showScanNotify()::startThread");
            }
            // 300000 ms is five minutes.
            Thread.sleep(300000);
            this.notificationManager.cancel(this.notificationId);
            if (this.settings.getBuildVirusLog(false)) {
                WidgetHelper.appendBmsLog("ScanUpdateBackgound::showScanNotify()::cancel ID = "
                        + this.notificationId);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
