package unnamed;

import android.content.Context;

/**
 * Run after a registration or key activation succeeds (WidgetHelper.startBackgroundTask): stores
 * the phone's app id when none is stored yet and shows the protection status notification.
 */
public final class BackgroundRunnable implements Runnable {
	final Context context;

	public BackgroundRunnable(Context context) {
		this.context = context;
	}

	@Override
	public final void run() {
		AppUtils.syncPhoneNumber(context);
		com.braverex.core.AutoProtect.showStatusNotification(context);
	}
}
