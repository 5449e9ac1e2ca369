/*
 * Cancel-button handler for the dialog that DeleteFolderClickListener builds: a click cancels that
 * dialog and does nothing else.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

final class CancelDialogListener implements View.OnClickListener {
    final DeleteFolderClickListener parent;
    final Dialog dialog;

    CancelDialogListener(DeleteFolderClickListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.cancel();
    }
}
