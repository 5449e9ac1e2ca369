/*
 * Confirm path of the login prompt shown by TrustedPhoneClickListener. Confirming opens the
 * password-entry screen from the owning fragment; cancelling does nothing here.
 */
package unnamed;

import android.content.Intent;

import com.braverex.setup.EnterPasswordActivity;

final class TrustedPhoneCallback implements ConfirmListener {
    final TrustedPhoneClickListener parent;

    TrustedPhoneCallback(TrustedPhoneClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onConfirm() {
        Intent intent = new Intent(parent.owner.getActivity(), EnterPasswordActivity.class);
        parent.owner.startActivity(intent);
    }

    @Override
    public final void onCancel() {
    }
}
