package unnamed;

import android.os.AsyncTask;

import com.braverex.antispam.SpamDiaryActivity;

import java.util.ArrayList;

/**
 * Fetches the next spam-diary page off the UI thread and appends it to the adapter.
 */
public final class SpamLoadTask extends AsyncTask<Void, Void, ArrayList<DiaryEntry>> {

    final SpamDiaryActivity activity;
    final SpamDiaryAdapter adapter;

    public SpamLoadTask(SpamDiaryActivity activity, SpamDiaryAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    protected final ArrayList<DiaryEntry> doInBackground(Void... params) {
        return activity.fetchPage(activity);
    }

    @Override
    protected final void onCancelled() {
        SpamDiaryActivity.resetLoadingInProgress(activity);
        super.onCancelled();
    }

    @Override
    protected final void onPostExecute(ArrayList<DiaryEntry> entries) {
        if (entries != null && entries.size() > 0) {
            for (DiaryEntry entry : entries) {
                adapter.add(entry);
            }
        } else {
            activity.loadingMore = true;
        }
        SpamDiaryActivity.resetLoadingInProgress(activity);
        super.onPostExecute(entries);
    }
}
