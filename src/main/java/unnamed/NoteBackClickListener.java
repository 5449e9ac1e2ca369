package unnamed;

import android.view.View;

import com.braverex.safebox.note.BkavPrivateNoteActivity;

/**
 * The back button of the notes screen: closes it.
 */
public final class NoteBackClickListener implements View.OnClickListener {
    final BkavPrivateNoteActivity activity;

    public NoteBackClickListener(BkavPrivateNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
