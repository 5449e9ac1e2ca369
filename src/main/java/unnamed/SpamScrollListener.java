package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.braverex.antispam.SpamDiaryActivity;

/** Loads the next spam-diary page when the list comes within 10 rows of its end. */
public final class SpamScrollListener implements AbsListView.OnScrollListener {

    final SpamDiaryActivity activity;

    public SpamScrollListener(SpamDiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (visibleItemCount == totalItemCount || activity.loadingMore) {
            SpamDiaryActivity.getLoadMoreBar(activity).setVisibility(View.GONE);
            return;
        }
        if (!SpamDiaryActivity.isLoadingInProgress(activity) && firstVisibleItem + visibleItemCount + 10 >= totalItemCount
                && SpamDiaryActivity.getLastCount(activity) != 0) {
            SpamDiaryActivity.getLoadMoreBar(activity).setVisibility(View.VISIBLE);
            activity.loadNextPage();
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        SpamDiaryActivity.setLastCount(activity, scrollState);
    }
}
