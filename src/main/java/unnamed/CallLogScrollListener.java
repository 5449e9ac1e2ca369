/*
 * Scroll callback that flags the call log activity once the list nears its end.
 */
package unnamed;

import android.widget.AbsListView;

import com.braverex.antispam.CallLogSmsActivity;

public final class CallLogScrollListener implements AbsListView.OnScrollListener {
    final CallLogSmsActivity activity;

    public CallLogScrollListener(CallLogSmsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

        // Fires when ten or fewer items remain below the visible ones, e.g. first 35 + 6 visible +
        // 10 = 51 ≥ 50 total; the loaded flag limits the reset to the first time.
        if (firstVisibleItem + visibleItemCount + 10 >= totalItemCount) {
            if (!activity.loaded) {
                activity.position = 0;
                activity.loaded = true;
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }
}
