/*
 * Click handler that closes the note import screen by finishing its activity, without storing any
 * note.
 */
package unnamed;

import android.view.View;

import com.braverex.safebox.note.BkavPrivateNoteImportActivity;

public final class NoteImportCancelListener implements View.OnClickListener {
    final BkavPrivateNoteImportActivity activity;

    public NoteImportCancelListener(BkavPrivateNoteImportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
