/*
 * Receives messages for the detail screen and either restarts call loading or only refreshes the
 * list adapter.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.braverex.safebox.call.BkavCallLogDetailPrivateActivity;

public final class CallLogDetailHandler extends Handler {
	final BkavCallLogDetailPrivateActivity activity;
	
	public CallLogDetailHandler(BkavCallLogDetailPrivateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		// arg1 == 1995 restarts loading from the beginning; anything else just refreshes the list
		if (message.arg1 == 1995) {
			// Zeroing both counters makes the new task query the total again and fetch from the
			// first entry. A fresh task is built because an AsyncTask instance can execute only
			// once.
			BkavCallLogDetailPrivateActivity.setPage(activity, 0);
			BkavCallLogDetailPrivateActivity.setLoadedCount(activity, 0);
			BkavCallLogDetailPrivateActivity.getContext(activity);
			BkavCallLogDetailPrivateActivity.setLoadTask(activity, new CallLogDetailLoadTask(activity));
			BkavCallLogDetailPrivateActivity.getLoadTask(activity).execute(new Long[] { null, null, null });
		} else {
			BkavCallLogDetailPrivateActivity.getAdapter(activity).notifyDataSetChanged();
		}
		return;
	}
}
