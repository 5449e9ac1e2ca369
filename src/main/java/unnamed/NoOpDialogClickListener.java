/*
 * Positive-button listener for the reset-support alert; clicking it adds nothing to the dialog's
 * own closing.
 */
package unnamed;

import android.content.DialogInterface;

final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    final ResetPasswordClickListener owner;

    NoOpDialogClickListener(ResetPasswordClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
