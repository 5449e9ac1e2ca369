/*
 * Cancel button of the delete confirmation dialog built by DeleteConfirmClickListener2. It only
 * cancels the dialog, so the thread list and any selections stay as they were.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

final class DeleteConfirmCancelListener2 implements View.OnClickListener {
    final DeleteConfirmClickListener2 parent;
    final Dialog dialog;

    DeleteConfirmCancelListener2(final DeleteConfirmClickListener2 parent, final Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        this.dialog.cancel();
    }
}
