/*
 * Cancel-button listener for the reset-password dialog that only dismisses the dialog it was built
 * with; the owner reference is kept but not used here.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

final class DismissDialogClickListener4 implements View.OnClickListener {
    final ResetPasswordClickListener owner;
    final Dialog dialog;

    DismissDialogClickListener4(ResetPasswordClickListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
