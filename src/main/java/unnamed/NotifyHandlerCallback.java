package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.braverex.support.tooltip.notifylistener.NotifyActiveActivity;
import com.braverex.support.tooltip.notifylistener.NotifyActiveService;

/**
 * Receives the measured row height from NotifyLayoutTask (as the message code): stores it as the
 * height of one settings row, opens the notification-access settings and starts the overlay
 * tooltip that NotifyActiveService lays over this app's row there.
 */
public final class NotifyHandlerCallback implements Handler.Callback {
	final NotifyActiveActivity activity;

	public NotifyHandlerCallback(NotifyActiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		if (msg.what <= 0 || activity.isFinishing()) {
			return false;
		}
		NotifyActiveActivity.itemHeight = msg.what;
		// The overlay windows start below the status bar, while screenHeight counts it.
		NotifyActiveActivity.bottomOffset = NotifyActiveActivity.statusBarHeight;
		NotifyActiveActivity.counter++;
		try {
			activity.startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
			activity.startService(new Intent(activity, NotifyActiveService.class));
		} catch (RuntimeException e) {
			WidgetHelper.appendBmsLog(e.getLocalizedMessage());
		}
		activity.finish();
		return true;
	}
}
