/*
 * Loads every note off the UI thread and hands the list to the note activity. doInBackground
 * initialises the note store and loads the notes, then publishes progress. onProgressUpdate then
 * assigns the list to activity.notes and refreshes the adapter on the UI thread. Finally,
 * onPostExecute shows the description layout when there are no notes, or the note grid otherwise.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.braverex.safebox.note.BkavPrivateNoteActivity;

import java.util.ArrayList;

public final class NoteLoadTask extends AsyncTask {
    final BkavPrivateNoteActivity activity;
    private ArrayList<PrivateNote> loadedNotes;

    public NoteLoadTask(BkavPrivateNoteActivity bkavPrivateNoteActivity) {
        activity = bkavPrivateNoteActivity;
    }

    protected final Object doInBackground(Object[] obj) {
        NoteStore.init(activity.getApplicationContext());
        loadedNotes = NoteStore.loadNotes(activity);
        // Asks for activity.notes to be assigned and the adapter refreshed on the UI thread
        // as soon as the notes are loaded, before the task finishes.
        publishProgress(new Void[0]);
        return null;
    }

    protected final void onPostExecute(Object obj) {
        Void void1 = (Void) obj;
        // Both the adapter and the list are checked, so a zero count from either one shows the
        // empty-state description.
        if (activity.adapter.isEmpty() || activity.notes.size() == 0) {
            activity.descriptionLayout.setVisibility(View.VISIBLE);
            activity.noteGrid.setVisibility(View.GONE);
        } else {
            activity.descriptionLayout.setVisibility(View.GONE);
            activity.noteGrid.setVisibility(View.VISIBLE);
        }
        super.onPostExecute(void1);
    }

    protected final void onProgressUpdate(Object aobj[]) {
        Void avoid[] = (Void[]) aobj;
        activity.notes = loadedNotes;
        activity.adapter.notifyDataSetChanged();
        super.onProgressUpdate(avoid);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }
}
