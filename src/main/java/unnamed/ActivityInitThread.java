/*
 * Runs the activity's database resource copy on a separate thread, so the thread that starts it
 * does not wait for the copy.
 */
package unnamed;

import com.braverex.ui.activity.BMSActivity;

public final class ActivityInitThread extends Thread {
	
	final BMSActivity activity;

	public ActivityInitThread(BMSActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.copyDatabaseResource();
	}
	
	
}
