package unnamed;

import android.app.Dialog;
import android.view.View;

import com.braverex.safebox.note.BkavPrivateNoteActivity;

/**
 * Closes the help dialog of the notes screen.
 */
public final class DismissDialogListener3 implements View.OnClickListener {
    final BkavPrivateNoteActivity activity;
    final Dialog dialog;

    public DismissDialogListener3(BkavPrivateNoteActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
