/*
 * Click handler that saves an edited note. It builds a note from the decrypted body text and the
 * activity's stored title, and keeps the activity's note id so NoteStore.update targets the opened
 * entry. It then starts an asynchronous export and finishes.
 */
package unnamed;

import android.view.View;

import com.braverex.safebox.note.BkavPrivateNoteOpenActivity;

public final class NoteOpenSaveListener implements View.OnClickListener {
    final BkavPrivateNoteOpenActivity activity;

    public NoteOpenSaveListener(BkavPrivateNoteOpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PrivateNote note = new PrivateNote();
        note.body = BkavPrivateNoteOpenActivity.decryptText(activity, activity.bodyEdit.getText().toString());
        note.title = BkavPrivateNoteOpenActivity.decryptText(activity.getApplicationContext(), activity.noteTitle);
        note.id = activity.noteId;
        NoteStore noteStore = activity.noteStore;
        NoteStore.update(note);
        BackupManager2.startAsyncExport(activity.context);
        activity.finish();
    }
}
