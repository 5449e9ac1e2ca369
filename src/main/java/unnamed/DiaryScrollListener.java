/*
 * Pages a diary list. On each scroll it hides the activity's load-more bar once every row fits or
 * more is already loading. Otherwise it shows the bar and calls loadNextPage near the end of the
 * list while the list is moving.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.braverex.antispam.PrivateDiaryActivity;

public final class DiaryScrollListener implements AbsListView.OnScrollListener
{
    final PrivateDiaryActivity activity;

    public DiaryScrollListener(final PrivateDiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScroll(final AbsListView absListView, final int visibleItemCount, final int count, final int totalItemCount) {
        // By the OnScrollListener contract the three ints are first visible position, visible
        // count and total count, so count equal to the total means every row is on screen.
        if (count == totalItemCount || this.activity.loadingMore) {
            PrivateDiaryActivity.getLoadMoreBar(this.activity).setVisibility(View.GONE);
            return;
        }
        // Load the next page when the list nears its end
        if (!PrivateDiaryActivity.isLoadingInProgress(this.activity) && visibleItemCount + count + 10 >= totalItemCount && PrivateDiaryActivity.getLastCount(this.activity) != 0) {
            // Example: first visible 35, 8 visible and 50 in total give 35 + 8 + 10 = 53 >= 50, so
            // the next page loads, unless the stored scroll state is 0 (idle).
            PrivateDiaryActivity.getLoadMoreBar(this.activity).setVisibility(View.VISIBLE);
            this.activity.loadNextPage();
        }
    }

    @Override
    public final void onScrollStateChanged(final AbsListView absListView, final int lastCount) {
        // Stores the scroll state, 0 when idle, that the load check above reads.
        PrivateDiaryActivity.setLastCount(this.activity, lastCount);
    }
}
