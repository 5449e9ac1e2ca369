/*
 * Counts the private messages logged inside the current rule's window and stores the count in the
 * default shared preferences under numberOfPrivateSMSBlocked. The window bounds come from
 * SmsReceiver2.elapsed and SmsReceiver2.silence, so reportAtRuleEnd must have set them first.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Calendar;

final class PrivateCountTask implements Runnable
{

	PrivateCountTask(Context context)
	{
		this.context = context;
	}

	final Context context;

	@Override
	public void run()
	{
		// getInstance is used without a context, which relies on finishSmsHandling having set
		// PrivateDiaryHelper.appContext beforehand.
		PrivateDiaryHelper db2 = PrivateDiaryHelper.getInstance();
		db2.openDatabase();
		// get number of private sms blocked
		long now = Calendar.getInstance().getTimeInMillis();
		// Both fields are in minutes. For example, elapsed 120 and silence 420 give a window from
		// 2 hours ago to 7 hours ahead.
		long start = now - (SmsReceiver2.elapsed * 60 * 1000);
		long end = now + (SmsReceiver2.silence * 60 * 1000);
		int count = PrivateDiaryHelper.countTypeOneBetween(start, end);

		SharedPreferences.Editor ed = PreferenceManager.getDefaultSharedPreferences(context).edit();
		ed.putInt("numberOfPrivateSMSBlocked", count);
		ed.commit();
	}
};
