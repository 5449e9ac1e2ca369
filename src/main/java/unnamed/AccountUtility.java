/*
 * Starts the user-existence checks on background threads. Each entry point first resets the
 * check-success flag in AppPrefs to false, so a previous success is not read before the new check
 * reports.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

public final class AccountUtility {
	public static void startExistUserCheck(Context context, Handler handler) {
		String s = "AccountUtility::doCheckExistUser: ";
		// Only this entry point writes a log line before the check starts.
		WidgetHelper.appendBmsLog(s);
		
		AppPrefs prefs = AppPrefs.getInstance(context);
		prefs.setCheckExistUserSuccess(Boolean.valueOf(false));
		
		ExistUserCheckTask instance = new ExistUserCheckTask(prefs, context, handler);
		new Thread(instance).start();
	}
	
	public static void startUserCheck(Context context, Handler handler) {
		AppPrefs prefs = AppPrefs.getInstance(context);
		prefs.setCheckExistUserSuccess(Boolean.valueOf(false));
		
		new UserCheckThread(prefs, context, handler).start();
	}
}
