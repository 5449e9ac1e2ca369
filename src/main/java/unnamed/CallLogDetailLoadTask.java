/*
 * Loads the call entries for the detail screen's number in batches on a background thread, keeping
 * its progress in the activity's page and loadedCount fields. When page is 0, a run first stores
 * the number's total count in page. It then fetches one batch starting at loadedCount and
 * publishes each entry, so that onProgressUpdate appends it to the activity's list on the UI
 * thread. onPostExecute clears the loading flag, sends an empty message so the handler refreshes
 * the list, and detaches the scroll listener once all entries are loaded.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.AsyncTask;

import com.braverex.safebox.call.BkavCallLogDetailPrivateActivity;

import java.util.ArrayList;

public final class CallLogDetailLoadTask extends AsyncTask implements DialogInterface.OnCancelListener {
	final BkavCallLogDetailPrivateActivity activity;
	
	public CallLogDetailLoadTask(BkavCallLogDetailPrivateActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return loadCallLogs();
	}

	@Override
	protected final void onPostExecute(Object result) {
		Void _result = (Void) result;
		BkavCallLogDetailPrivateActivity.setLoading(activity, false);
		BkavCallLogDetailPrivateActivity.getHandler(activity).sendMessage(BkavCallLogDetailPrivateActivity.getHandler(activity).obtainMessage());
		// Example: a total of 45 and a first batch of 20 leave loadedCount at 20, so the scroll
		// listener stays. If counting threw, page and loadedCount both stay 0 and the listener is
		// removed.
		if (BkavCallLogDetailPrivateActivity.getLoadedCount(activity) >= BkavCallLogDetailPrivateActivity.getPage(activity)) {
			BkavCallLogDetailPrivateActivity.getListView(activity).setOnScrollListener(null);
		}

		super.onPostExecute(_result);
	}

	@Override
	protected final void onProgressUpdate(Object[] values) {
		CallLogEntry[] calls = (CallLogEntry[]) values;
		BkavCallLogDetailPrivateActivity.getCallLogs(activity).add(calls[0]);
		BkavCallLogDetailPrivateActivity.getAdapter(activity).notifyDataSetChanged();
		super.onProgressUpdate(calls);
	}

	private Void loadCallLogs() {
		BkavCallLogDetailPrivateActivity.setLoading(activity, true);
		// page holds the total count rather than a page number. A value of 0 means the total has
		// not been read yet.
		if (BkavCallLogDetailPrivateActivity.getPage(activity) == 0) {
			try {
				BkavCallLogDetailPrivateActivity.getCallLogDatabase(activity);
				BkavCallLogDetailPrivateActivity.getContext(activity);
				BkavCallLogDetailPrivateActivity.setPage(activity, CallLogDatabase.getCountForNumber(BkavCallLogDetailPrivateActivity.getNumber(activity)));
			} catch (Exception e) {
				return null;
			}
		}

		if (BkavCallLogDetailPrivateActivity.getPage(activity) > BkavCallLogDetailPrivateActivity.getLoadedCount(activity)) {
			try {
				BkavCallLogDetailPrivateActivity.getCallLogDatabase(activity);
				BkavCallLogDetailPrivateActivity.getContext(activity);
				ArrayList<CallLogEntry> callLogs = CallLogDatabase.getCallsByNumberPage(BkavCallLogDetailPrivateActivity.getNumber(activity), BkavCallLogDetailPrivateActivity.getLoadedCount(activity));
				if (callLogs.size() > 0) {
					for (int i = 0; i < callLogs.size() && !this.isCancelled(); ++i) {
						this.publishProgress(new CallLogEntry[]{callLogs.get(i)});
					}
				}

				// loadedCount becomes the offset for the next batch. If the query throws,
				// loadedCount stays unchanged.
				BkavCallLogDetailPrivateActivity.setLoadedCount(activity, BkavCallLogDetailPrivateActivity.getLoadedCount(activity) + callLogs.size());
			} catch (Exception e) {
				;
			}

			return null;
		} else {
			return null;
		}
	}

	@Override
	protected final void onPreExecute() {
		BkavCallLogDetailPrivateActivity.getAdapter(activity).notifyDataSetChanged();
		super.onPreExecute();
	}

	@Override
	protected final void onCancelled() {
		super.onCancelled();
	}

	@Override
	public final void onCancel(DialogInterface dialogInterface) {
		// cancel(true) lets the publish loop stop at its next isCancelled check.
		this.cancel(true);
	}
}
