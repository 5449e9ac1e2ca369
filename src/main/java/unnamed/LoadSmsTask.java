/*
 * Background task that loads the next page of a thread's messages into the import activity's list.
 * loadSms marks the activity as loading, queries the total once while it is still 0 and, if fewer
 * messages than that are loaded, asks SmsHelper for a batch starting at the loaded count. Each
 * message is published and added to the list on the UI thread. onPostExecute clears the loading
 * flag, removes the scroll listener once everything is loaded, and shows a notice that finishes
 * the activity when the list is empty.
 */
package unnamed;

import android.app.Dialog;
import android.os.AsyncTask;

import com.braverex.safebox.message.BkavMessageImportActivity;

import java.util.ArrayList;
import com.braverex.mobile.bms.batman.R;

public final class LoadSmsTask extends AsyncTask {

    private LoadSmsTask(BkavMessageImportActivity bkavMessageImportActivity) {
        activity = bkavMessageImportActivity;
    }

	/**
	 * The byte argument is ignored; it only selects this public constructor.
	 */
	public LoadSmsTask(BkavMessageImportActivity bkavMessageImportActivity, byte byte0) {
        this(bkavMessageImportActivity);
    }

	@Override
	protected final void onProgressUpdate(Object[] objects) {
		SmsMessage2[] smsMessage2s = (SmsMessage2[]) objects;
		BkavMessageImportActivity.getList(activity).add(smsMessage2s[0]);
		BkavMessageImportActivity.getAdapter(activity).notifyDataSetChanged();
		super.onProgressUpdate(objects);
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected final Object doInBackground(Object[] objects) {
		Void void1 = loadSms();
		return void1;
	}

	@Override
	protected final void onPostExecute(Object obj) {
		BkavMessageImportActivity.setLoading(activity, false);
		// Once the loaded count reaches the total, the scroll listener is dropped so scrolling no
		// longer asks for more pages.
		if (BkavMessageImportActivity.getLoadedCount(activity) >= BkavMessageImportActivity.getTotalCount(activity)) {
			BkavMessageImportActivity.getMessageListView(activity).setOnScrollListener(null);
		}
		if (BkavMessageImportActivity.getAdapter(activity).isEmpty()) {
			final Dialog dialog = new Dialog(BkavMessageImportActivity.getContext(activity));
			// The notice cannot be cancelled; its button finishes the activity through
			// DismissFinishClickListener.
			AppUtils.showNoCancelDialog(BkavMessageImportActivity.getContext(activity), dialog, activity.getString(R.string.message_no_sms), new DismissFinishClickListener(this, dialog));
		}
		super.onPostExecute(obj);
	}

	private Void loadSms() {
		BkavMessageImportActivity.setLoading(activity, true);
		if (BkavMessageImportActivity.getTotalCount(activity) == 0) {
			try {
				// A failed count query is ignored and leaves the total at 0, so the max <= out
				// check below returns without loading anything.
				BkavMessageImportActivity.setTotalCount(activity, BkavMessageImportActivity.queryTotalCount(activity));
			} catch (final Exception e) {}
		}
		final int max = BkavMessageImportActivity.getTotalCount(activity);
		final int out = BkavMessageImportActivity.getLoadedCount(activity);
		try {
			if (max <= out) {
				return null;
			}
			final ArrayList<SmsMessage2> s = SmsHelper.loadMessages(BkavMessageImportActivity.getContext(activity),
					(long) BkavMessageImportActivity.getThreadId(activity), BkavMessageImportActivity.getLoadedCount(activity));
			// If the task was cancelled or the activity stopped during the query, the batch is
			// dropped and the loaded count stays the same.
			if (isCancelled() || activity.stopped) {
				return null;
			}
			if (s.size() > 0) {
				for (int i = 0; i < s.size(); i++) {
					final SmsMessage2 sms = s.get(i);
					// Messages are published one at a time, so the list grows and redraws once per
					// message.
					publishProgress(new SmsMessage2[] { sms });
				}
			}
			// The offset moves forward by the batch size, e.g. 20 loaded plus a batch of 20 makes
			// the next call start at 40.
			BkavMessageImportActivity.setLoadedCount(activity, BkavMessageImportActivity.getLoadedCount(activity) + s.size());
		} catch (final Exception e) {
		}
		return null;
	}

	final BkavMessageImportActivity activity;
}
