/*
 * Waits interval_invite minutes, then sets show_notify and posts a purchase notification with an
 * empty second argument and the stored invitation text.
 */
package unnamed;

import com.braverex.core.AutoProtect;
import com.braverex.ui.activity.BMSActivity;

public final class InvitationNotifyRunnable implements Runnable {
	
	final BMSActivity activity;

	public InvitationNotifyRunnable(BMSActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			// Converts minutes to milliseconds: an interval of 5 gives 5*60*1000 = 300000 ms, and
			// an unset value of 0 means no wait. If interrupted, neither the flag nor the
			// notification is set.
			Thread.sleep(activity.preferences.getInt("interval_invite", 0) * 60 * 1000);
			activity.preferences.putBoolean("show_notify", true);
			AutoProtect.showPurchaseNotification(
					activity.getApplicationContext(),
					"", activity.preferences.getString("contentOfInvitation", ""));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
}
