package unnamed;

import com.braverex.antivirus.ScanDiary;

/**
 * Diary Clear Listener Class
 *
 */
public final class ClearDiaryListener implements ConfirmListener {
	final ScanDiary diary;

	/**
	 *	Constructor
	 *	param	diary
	 */
	public ClearDiaryListener(final ScanDiary diary) {
		this.diary = diary;
	}

	@Override
	public final void onConfirm() {
		// Stored rows are cleared before the in-memory list and adapter, so both end up empty. The
		// getLogStore result is not used.
		ScanDiary.getLogStore(this.diary);
		// clear database entries
		VirusDiaryDatabaseHelper.clearAll();

		// clear ui
		this.diary.entries.clear();
		ScanDiary.getAdapter(
				this.diary).notifyDataSetChanged();
	}

	@Override
	public final void onCancel() {
		// do nothing
	}
}
