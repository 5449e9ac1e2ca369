/*
 * Flags a load request on the ContactsActivity when the user scrolls near the end of the list.
 * Changes of scroll state are ignored.
 */
package unnamed;

import android.widget.AbsListView;

import com.braverex.util.ui.ContactsActivity;

public final class ListScrollListener implements AbsListView.OnScrollListener {

    final ContactsActivity activity;

    public ListScrollListener(ContactsActivity contactsActivity) {
        this.activity = contactsActivity;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // This fires within 10 items of the end: with first 30, 15 visible and 55 total, 30+15+10
        // = 55 >= 55. While loadRequested stays true no new request is raised, and loadCounter is
        // reset to 0 with each request.
        if ((firstVisibleItem + visibleItemCount + 10 >= totalItemCount) && (!activity.loadRequested)) {
            activity.loadCounter = 0;
            activity.loadRequested = true;
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {}
}
