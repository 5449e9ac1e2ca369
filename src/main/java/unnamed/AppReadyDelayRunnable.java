/*
 * Waits 180000 ms (three minutes) on its thread, then sets the application's isEnabled flag to
 * true. An interrupt ends the wait early, but the flag is still set.
 */
package unnamed;

import com.braverex.core.BkavApplication;
import com.braverex.ui.activity.BMSActivity;

public final class AppReadyDelayRunnable implements Runnable {

	final BMSActivity activity;

	public AppReadyDelayRunnable(BMSActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			Thread.sleep(180000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		BkavApplication.isEnabled = true;
	}
	
	
}
