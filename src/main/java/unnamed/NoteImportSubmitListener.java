/*
 * Click handler that stores an imported note. It passes the title and body text through the
 * activity's decryptText, adds the results as a new note, starts an asynchronous export and
 * finishes the activity.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.braverex.safebox.note.BkavPrivateNoteImportActivity;

public final class NoteImportSubmitListener implements View.OnClickListener {

    final BkavPrivateNoteImportActivity activity;

    public NoteImportSubmitListener(BkavPrivateNoteImportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String s = activity.decryptText(activity.titleText.getText().toString());
        String s1 = activity.decryptText(activity.bodyEdit.getText().toString());
        // Input counts as incomplete when either decryptText call returns null or the raw body
        // text is empty. The activity still finishes in that case, after a long toast.
        if (s == null || s1 == null || activity.bodyEdit.getText().toString().equals("")) {
            Toast.makeText(activity.context, activity.getString(StringIds.note_import_incomplete), Toast.LENGTH_LONG).show();
            activity.finish();
        } else {
            PrivateNote note = new PrivateNote(s, s1);
            // init is given the context before add, the same order NoteLoadTask uses before
            // loadNotes.
            NoteStore.init(activity.context);
            NoteStore.add(note);
            BackupManager2.startAsyncExport(activity.context);
            Toast.makeText(activity.context, activity.getString(StringIds.note_import_complete), Toast.LENGTH_LONG).show();
            activity.finish();
        }
    }
}
