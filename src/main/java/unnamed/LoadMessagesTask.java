/*
 * Fetches one page of a conversation's messages in the background and merges it into the shared
 * message list on the UI thread. The total count is looked up only when the activity still records
 * 0, and a page is fetched only while fewer messages are loaded than that total. The page waits in
 * the page field until onPostExecute adds it, raises the loaded count and, once everything is
 * loaded, removes the list's scroll listener.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;

import com.braverex.safebox.message.BkavMessageActivity;

import java.util.ArrayList;
import java.util.Collections;

public final class LoadMessagesTask extends AsyncTask implements
		DialogInterface.OnCancelListener {
	final BkavMessageActivity activity;
	private Context context;
	/**
	 * The loaders in this code pass the activity's thread id here, and it is used both to count
	 * messages and to fetch the page.
	 */
	private int offset;
	// number of messages need to be loaded
	private int count;
	// page fetched in the background, added to the shared list on the UI thread
	private ArrayList<SmsMessage2> page;

	public LoadMessagesTask(BkavMessageActivity activity, Context context, int count,
			int offset) {
		this.activity = activity;
		this.context = context;
		BkavMessageActivity.setResources(activity, context.getResources());
		this.offset = offset;
		this.count = count;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return loadMessages();
	}

	/**
	 * Load messages
	 */
	private Void loadMessages() {
		if (BkavMessageActivity.getTotalCount(activity) == 0) {
			try {
				// A failed count is ignored and leaves the total at 0, so with a non-negative
				// loaded count the fetch below is skipped.
				int number = SmsHelper.countInThread(context, offset);
				BkavMessageActivity.setTotalCount(activity, number);
			} catch (Exception e) {
			}
		}
		int totalCount = BkavMessageActivity.getTotalCount(activity);
		int loadedSize = BkavMessageActivity.getLoadedCount(activity);
		try {
			// The isCancelled check skips the fetch for a task that was cancelled before this
			// point; a cancelled task never runs onPostExecute, so no page is merged.
			if (totalCount > loadedSize && !isCancelled()) {
				// Reset page
				BkavMessageActivity.resetPaging();
				// Get list message to show
				ArrayList<SmsMessage2> messages = SmsDao
						.getMessagesPage(context, offset, count,
								BkavMessageActivity.getLoadedCount(activity));

				page = messages;
			}
		} catch (Exception e) {
			Log.w("LoadMessagesTask", "Could not load messages page", e);
		}
		return null;
	}

	@Override
	protected void onProgressUpdate(Object[] values) {
		Void[] texts = (Void[]) values;
		super.onProgressUpdate(texts);
	}

	@Override
	protected void onPostExecute(Object result) {
		if (page != null) {
			// Reverse list to add into normal position
			Collections.reverse(BkavMessageActivity.getMessages());
			// Together with the reverse calls around it, this puts the page at the front in
			// reverse order: list [a, b] with page [x, y] becomes [y, x, a, b].
			BkavMessageActivity.getMessages().addAll(page);
			Collections.reverse(BkavMessageActivity.getMessages());

			BkavMessageActivity.setLoadedCount(activity,
					page.size() + BkavMessageActivity.getLoadedCount(activity));
			page = null;
		}
		BkavMessageActivity.getAdapter().notifyDataSetChanged();

		// Set max content onscroll listener
		if (BkavMessageActivity.getLoadedCount(activity) >= BkavMessageActivity.getTotalCount(activity)) {
			BkavMessageActivity.getListView(activity).setOnScrollListener(null);
		}

		// Re set scroll controller
		ScrollController controller = BkavMessageActivity.getScrollController(activity);
		if (controller.isReady()) {
			controller.perform(ScrollAction.RESET);
		}
		super.onPostExecute(result);
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		this.cancel(true);
	}

}
