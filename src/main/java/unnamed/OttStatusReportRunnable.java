/*
 * After a five-minute wait, records a report of type 7 in the database and logs the outcome. The
 * value is 1 when notification listening is started or enabled and the accessibility flag is set,
 * otherwise 0. Each report is stamped with the current time and the stored phone number. The
 * application's isEnabled flag is then set to true.
 */
package unnamed;

import com.braverex.core.BkavApplication;
import com.braverex.ui.activity.BMSActivity;

import java.util.Date;

public final class OttStatusReportRunnable implements Runnable {
	
	final BMSActivity activity;

	public OttStatusReportRunnable(BMSActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			Thread.sleep(300000);
			DatabaseAdapter db = new DatabaseAdapter(activity.getApplicationContext());
			db.open3();
			// Either the stored flag or a live check of notification listener access is enough;
			// the live check runs only when the flag is false.
			if (activity.preferences.getBoolean("NOTIFICATION_LISTENER_STARTED", false)
					|| AppUtils.isNotificationListenerEnabled(activity.getApplicationContext())) {
				if (activity.preferences.getBoolean("BMS_ACCESSIBILITY_STARTED", false)) {
					db.addReport(7, 1, new Date().getTime(),
							activity.preferences.getString("HavePhoneNumber", ""));
					WidgetHelper.appendBmsLog("report OTT ok");
				} else {
					db.addReport(7, 0, new Date().getTime(),
							activity.preferences.getString("HavePhoneNumber", ""));
					WidgetHelper.appendBmsLog("report OTT cancel");
				}
			} else {
				db.addReport(7, 0, new Date().getTime(),
						activity.preferences.getString("HavePhoneNumber", ""));
				WidgetHelper.appendBmsLog("report OTT cancel");
			}
			db.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Sits outside the try, so the flag is set whether the report was written or an exception
		// was caught.
		BkavApplication.isEnabled = true;
	}
	
}
