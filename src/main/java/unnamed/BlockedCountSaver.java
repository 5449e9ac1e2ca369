/*
 * Counts diary entries of type two inside a time window around now and stores that count in the
 * default shared preferences as numberOfPrivateCallBlocked. The window runs from
 * SmsReceiver2.elapsed minutes back to SmsReceiver2.silence minutes ahead.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Calendar;

final class BlockedCountSaver implements Runnable {
    final Context context;

    BlockedCountSaver(Context ctx) {
        super();
        this.context = ctx;
    }

    @Override
    public final void run() {
        // The helper singleton reads this static context, so it must be set before getInstance and
        // openDatabase are called.
        PrivateDiaryHelper.appContext = this.context;
        final PrivateDiaryHelper helper = PrivateDiaryHelper.getInstance();
        helper.openDatabase();
        
        final long now = Calendar.getInstance().getTimeInMillis();
        // Minutes are converted to milliseconds; e.g. elapsed 5 and silence 10 give a window from
        // now minus 300000 ms to now plus 600000 ms.
        final long rewind = now 
                - (SmsReceiver2.elapsed * 60L * 1000L);
        final long forward = now 
                + (SmsReceiver2.silence * 60L * 1000L);
        final int times = PrivateDiaryHelper.countTypeTwoBetween(rewind, forward);
        
        final SharedPreferences.Editor e =
                PreferenceManager.getDefaultSharedPreferences(
                        this.context).edit();
        e.putInt("numberOfPrivateCallBlocked", times);
        // commit writes synchronously, which suits this background Runnable.
        e.commit();
    }

}
