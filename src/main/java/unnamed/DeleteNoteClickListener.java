package unnamed;

import android.view.View;

import com.braverex.safebox.note.BkavPrivateNoteActivity;

import java.util.ArrayList;

/**
 * The delete button of the notes screen's edit mode: deletes the checked notes and leaves edit
 * mode.
 */
public final class DeleteNoteClickListener implements View.OnClickListener {
    final BkavPrivateNoteActivity activity;

    public DeleteNoteClickListener(BkavPrivateNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        NoteStore.init(activity.getApplicationContext());
        ArrayList<PrivateNote> kept = new ArrayList<PrivateNote>();
        int deleted = 0;
        for (PrivateNote note : activity.notes) {
            if (note.selected) {
                deleted += NoteStore.delete(note);
            } else {
                kept.add(note);
            }
        }
        activity.notes.clear();
        activity.notes.addAll(kept);
        if (deleted > 0) {
            BackupManager2.startAsyncExport(activity.context);
        }
        activity.onClickEdit(view);
        if (activity.notes.isEmpty()) {
            activity.descriptionLayout.setVisibility(View.VISIBLE);
            activity.noteGrid.setVisibility(View.GONE);
        }
    }
}
