/*
 * Click handler that finishes the note import activity, the same as the cancel handler, and stores
 * nothing.
 */
package unnamed;

import android.view.View;

import com.braverex.safebox.note.BkavPrivateNoteImportActivity;

public final class NoteImportDismissListener implements View.OnClickListener {
    final BkavPrivateNoteImportActivity activity;

    public NoteImportDismissListener(BkavPrivateNoteImportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
