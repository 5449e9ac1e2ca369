/*
 * Sleeps 20 seconds, then copies the activity's database resource. An interrupt cuts the wait
 * short, but the copy still runs.
 */
package unnamed;

import com.braverex.ui.activity.BMSActivity;

public final class DelayedInitThread extends Thread {
	
	final BMSActivity activity;

	public DelayedInitThread(BMSActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// delay 20s
		try {
			Thread.sleep(20000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		activity.copyDatabaseResource();
	}

}
