/*
 * OK-button handler that does nothing itself; pressing it only closes the alert
 * PasswordRecoveryClickListener shows when no recovery contact is stored.
 */
package unnamed;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
    @SuppressWarnings("unused")
    final PasswordRecoveryClickListener owner;

    NoOpClickListener(PasswordRecoveryClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
