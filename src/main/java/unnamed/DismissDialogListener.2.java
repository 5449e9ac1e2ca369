package unnamed;

import android.app.AlertDialog;
import android.view.View;

/**
 * Cancel button of the time picker dialogs. It closes the dialog and leaves the stored time
 * unchanged.
 */
final class DismissDialogListener implements View.OnClickListener {
    final AlertDialog dialog;
    final BlockTimeFragment fragment;

    DismissDialogListener(BlockTimeFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
