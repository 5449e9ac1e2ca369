/*
 * On click, promotes a positive LoginOk preference to 3 and closes the diary screen; a zero or
 * missing value is left unchanged.
 */
package unnamed;

import android.view.View;

import com.braverex.antivirus.ScanDiary;

/**
 * Diary Login Click Listener
 *
 */
public final class DiaryLoginClickListener implements View.OnClickListener {
	final ScanDiary diary;

	/**
	 *	Constructor
	 *	param	diary
	 */
	public DiaryLoginClickListener(final ScanDiary diary) {
		this.diary = diary;
	}

	@Override
	public final void onClick(View v) {
		final AppPrefs prefs = AppPrefs.getInstance(
				this.diary.getApplicationContext());
		if (prefs.getInt("LoginOk", 0) > 0) {
			prefs.putInt("LoginOk", 3);
		}
		this.diary.finish();
	}
}
