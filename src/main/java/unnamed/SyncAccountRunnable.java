/*
 * Starts an update check through WidgetHelper only when the Account's Location preference is not 3
 * and an MD5Pass value is stored. An unset location reads as 0, which passes the first test.
 */
package unnamed;

import com.braverex.ui.activity.BMSActivity;

public final class SyncAccountRunnable implements Runnable {
	
	final BMSActivity activity;

	public SyncAccountRunnable(BMSActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (activity.preferences.getInt("Account's Location", 0) != 
				3 && activity.preferences.getString("MD5Pass", "").length() > 0) {
			WidgetHelper.startUpdateCheck(activity.getApplicationContext());
		}
	}
	
	
}
