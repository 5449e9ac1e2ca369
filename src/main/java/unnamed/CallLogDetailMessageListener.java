/*
 * Opens BkavMessageActivity for the detail screen's number. The intent carries the SMS thread id
 * looked up by address and the number as extras, and the thread is marked read before the activity
 * starts.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.braverex.safebox.call.BkavCallLogDetailPrivateActivity;
import com.braverex.safebox.message.BkavMessageActivity;

public final class CallLogDetailMessageListener implements View.OnClickListener {
	final BkavCallLogDetailPrivateActivity activity;
	
	public CallLogDetailMessageListener(BkavCallLogDetailPrivateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent i = new Intent(BkavCallLogDetailPrivateActivity.getContext(activity), BkavMessageActivity.class);
		BkavCallLogDetailPrivateActivity.getContactHelper(activity);
		BkavCallLogDetailPrivateActivity.getContext(activity);
		int threadId = SmsDao.getThreadIdByAddress(BkavCallLogDetailPrivateActivity.getNumber(activity));
		i.putExtra("thread_id", threadId);
		i.putExtra("number", BkavCallLogDetailPrivateActivity.getNumber(activity));
		// NEW_TASK is set because the activity is started through the context returned by
		// getContext rather than directly from an activity.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		BkavCallLogDetailPrivateActivity.getContactHelper(activity);
		SmsDao.markThreadRead(threadId);
		BkavCallLogDetailPrivateActivity.getContext(activity).startActivity(i);
		return;
	}
}
