/*
 * Loads the next page of diary records as the list nears its end. The scroll-state callback
 * records the latest scroll state, and the scroll callback reads it back.
 */
package unnamed;

import android.widget.AbsListView;

import com.braverex.antivirus.ScanDiary;

/**
 * Diary Content Scroll Listener class
 *
 */
public final class DiaryScrollListener2 implements AbsListView.OnScrollListener {
	final ScanDiary diary;

	/**
	 *	Constructor
	 *	param	diary
	 */
	private DiaryScrollListener2(final ScanDiary diary) {
		this.diary = diary;
	}

	public DiaryScrollListener2(final ScanDiary diary, final byte marker) {
		this(diary);
	}

	@Override
	public final void onScroll(AbsListView view, int first, int visible,
			int total) {
		// Example: total 50, first 35, visible 6 gives 51 >= 50, so the next page loads, provided
		// the last recorded scroll state is non-zero and the diary is not exhausted.
		if (visible != total
				&& !ScanDiary.isExhausted(this.diary)
				&& first + visible + 10 >=
						total && ScanDiary.getLastPosition(this.diary) != 0) {
			ScanDiary.reloadLog(this.diary);
		}
	}

	@Override
	public final void onScrollStateChanged(
			AbsListView view, int scrollState) {
		// The scroll state, not a row position, is what gets stored here and later read as the
		// last position.
		ScanDiary.setLastPosition(this.diary, scrollState);
	}
}
