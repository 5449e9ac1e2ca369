package unnamed;

import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Loads older messages when a conversation list is scrolled to its top, and after each page keeps
 * the message that was on top in view.
 */
public final class ScrollController implements AbsListView.OnScrollListener {
	private final ListView listView;
	private final GridTaskCallback<?> callback;
	private boolean refreshing;
	private int countBefore;

	public ScrollController(ListView listView, GridTaskCallback<?> callback) {
		this.listView = listView;
		this.callback = callback;
	}

	/**
	 * True while the list is bound and can be moved.
	 */
	public boolean isReady() {
		return listView != null && listView.getAdapter() != null;
	}

	/**
	 * Marks where the list stands before a page is added at its top.
	 */
	public void markPage(int count) {
		countBefore = count;
	}

	public void perform(ScrollAction action) {
		if (action == ScrollAction.RESET) {
			refreshing = false;
			int added = listView.getCount() - countBefore;
			listView.setSelection(Math.max(added, 0));
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		// pulled to the first row of a list taller than the screen: load the older page once
		if (!refreshing && firstVisibleItem == 0 && totalItemCount > visibleItemCount
				&& visibleItemCount > 0) {
			refreshing = true;
			callback.loadMessageList();
		}
	}
}
