/*
 * Click handler that finishes the note viewing activity, the same as its cancel handler, and saves
 * nothing.
 */
package unnamed;

import android.view.View;

import com.braverex.safebox.note.BkavPrivateNoteOpenActivity;

public final class NoteOpenDismissListener implements View.OnClickListener {
    final BkavPrivateNoteOpenActivity activity;

    public NoteOpenDismissListener(BkavPrivateNoteOpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
