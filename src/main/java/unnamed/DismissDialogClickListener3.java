/*
 * Cancel button of the recovery dialog: it dismisses the dialog that PasswordRecoveryClickListener
 * stored on the activity.
 */
package unnamed;

import android.view.View;

final class DismissDialogClickListener3 implements View.OnClickListener {
    final PasswordRecoveryClickListener owner;

    DismissDialogClickListener3(PasswordRecoveryClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        this.owner.activity.dialog.dismiss();
    }
}
