/*
 * Recomputes and saves the count of private messages logged in the rule window, just as
 * PrivateCountTask does. The difference is that it sets up the helper from the given context
 * instead of depending on a context set earlier.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Calendar;

final class PrivateCountUpdateTask implements Runnable
{
	final Context context;

	PrivateCountUpdateTask(Context context)
	{
		this.context = context;
	}

	@Override
	public void run()
	{
		// initialize takes the context directly, so this task works even when no earlier path has
		// prepared the helper.
		PrivateDiaryHelper db2 = PrivateDiaryHelper.initialize(context);
		db2.openDatabase();
		// get number of private sms blocked
		long now = Calendar.getInstance().getTimeInMillis();
		// The long literals keep the minute-to-millisecond product in long arithmetic. For
		// example, elapsed 60 gives a start 3,600,000 ms before now.
		long start = now - (SmsReceiver2.elapsed * 60L * 1000L);
		long end = now + (SmsReceiver2.silence * 60L * 1000L);
		int count = PrivateDiaryHelper.countTypeOneBetween(start, end);

		// save to preferences
		SharedPreferences.Editor ed = PreferenceManager.getDefaultSharedPreferences(context).edit();
		ed.putInt("numberOfPrivateSMSBlocked", count);
		ed.commit();
	}
};
