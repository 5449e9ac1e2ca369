package unnamed;

import com.braverex.antivirus.ScanDiary;

/**
 * Diary dialog result listener: dismisses the popup and
 * opens the clear dialog on choice 1.
 *
 */
public final class DialogResultListener implements MenuListener {
	final ScanDiary diary;

	/**
	 *	Constructor
	 *	param	diary
	 */
	public DialogResultListener(final ScanDiary diary) {
		this.diary = diary;
	}

	@Override
	public final void onItemClick(int which) {
		// The popup is dismissed for every choice. Only choice 1 opens the clear dialog, and any
		// other value does nothing more.
		this.diary.popupMenu.dismiss();
		switch (which) {
		case 1:
			ScanDiary.triggerClearDialog(this.diary);
			break;
		}
	}
}
