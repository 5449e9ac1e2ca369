package unnamed;

import android.app.Dialog;
import android.view.View;

final class ConfirmDeleteCancelListener implements View.OnClickListener {

    final Dialog dialog;
    
    final ConfirmDeleteListener confirmDeleteListener;

    ConfirmDeleteCancelListener(final ConfirmDeleteListener confirmDeleteListener, final Dialog dialog) 
    {
        this.confirmDeleteListener = confirmDeleteListener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v) {
        // Closes the confirmation without touching the selection, and cancel() also fires any
        // cancel listener.
        dialog.cancel();
    }

}
