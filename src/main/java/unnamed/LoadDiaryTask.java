/*
 * Loads one page of diary entries off the UI thread through PrivateDiaryActivity.fetchPage, then
 * adds them to the DiaryAdapter when the task completes. Both the completion path and the
 * cancellation path call resetLoadingInProgress, so the activity's in-progress state is cleared
 * whether the load finishes or is cancelled.
 */
package unnamed;

import android.os.AsyncTask;

import com.braverex.antispam.PrivateDiaryActivity;

import java.util.ArrayList;

public final class LoadDiaryTask extends AsyncTask {

    final PrivateDiaryActivity activity;
    DiaryAdapter adapter = null;
    ArrayList<DiaryEntry> results = null;

    public LoadDiaryTask(PrivateDiaryActivity activity, DiaryAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    /**
     * This runs on a worker thread. The page is kept in results and also returned, so it reaches
     * onPostExecute.
     */
    protected final Object doInBackground(Object[] params) {
        this.results = this.activity.fetchPage();
        return this.results;
    }

    protected final void onCancelled() {
        PrivateDiaryActivity.resetLoadingInProgress(this.activity);
        super.onCancelled();
    }

    /**
     * A null or empty page sets loadingMore to true. A non-empty page is added to the adapter one
     * entry at a time.
     */
    protected final void onPostExecute(Object result) {
        ArrayList<DiaryEntry> entries = (ArrayList<DiaryEntry>) result;
        if ((entries != null) && (entries.size() > 0)) {
            for (DiaryEntry entry : entries) {
                this.adapter.add(entry);
            }
        } else {
            this.activity.loadingMore = true;
        }
        PrivateDiaryActivity.resetLoadingInProgress(this.activity);

        super.onPostExecute(result);
    }

    protected final void onPreExecute() {
        super.onPreExecute();
    }
}
