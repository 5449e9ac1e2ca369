/*
 * Loads one page of diary records off the UI thread and feeds them to the diary list one at a time
 * through publishProgress. On the UI thread, each record starts a VirusDiaryFixer thread and is
 * appended to diary.entries under that list's lock. A null page marks the diary as exhausted so
 * that scrolling stops asking for more.
 */
package unnamed;

import android.os.AsyncTask;

import com.braverex.antivirus.ScanDiary;

import java.util.ArrayList;

/**
 * Diary Load Task Class
 *
 */
public final class DiaryLoadTask extends AsyncTask {
	final ScanDiary diary;

	/**
	 *	Constructor
	 *	param	diary
	 */
	private DiaryLoadTask(final ScanDiary diary) {
		this.diary = diary;
	}

	public DiaryLoadTask(final ScanDiary diary, final byte marker) {
		this(diary);
	}

	@Override
	protected final Object doInBackground(final Object[] params) {
		ArrayList<DiaryRecord> data = new ArrayList<DiaryRecord>();
		// Without a log store the list stays empty but not null, so nothing is published and the
		// diary is not marked exhausted.
		if (ScanDiary.getLogStore(this.diary) != null) {
			data = ScanDiary.fetchPage(this.diary);
		}
		if (data != null) {
			for (DiaryRecord xx : data) {
				publishProgress(new DiaryRecord[] { xx });
			}
		} else {
			ScanDiary.markExhausted(
					this.diary);
		}
		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute((Void)result);
	}

	@Override
	protected final void onProgressUpdate(Object[] values) {
		super.onProgressUpdate(values);
		synchronized (this.diary.entries) {
			// fix stale entry data in the background
			new Thread(
					new VirusDiaryFixer(
							this.diary, ScanDiary.getLogStore(this.diary),
							((DiaryRecord[])values)[0])).start();
			// The fixer locks the same entries list, so it waits until this block has added the
			// record and refreshed the adapter.
			this.diary.entries.add(((DiaryRecord[])values)[0]);
			ScanDiary.getAdapter(
					this.diary).notifyDataSetChanged();
		}
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}
}
