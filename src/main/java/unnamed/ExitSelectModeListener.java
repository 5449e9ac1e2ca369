package unnamed;

import android.view.View;

import com.braverex.safebox.note.BkavPrivateNoteActivity;

/**
 * The cancel button of the notes screen's edit mode: leaves edit mode.
 */
public final class ExitSelectModeListener implements View.OnClickListener {
    final BkavPrivateNoteActivity activity;

    public ExitSelectModeListener(BkavPrivateNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.editMode == 1) {
            activity.onClickEdit(view);
        }
    }
}
