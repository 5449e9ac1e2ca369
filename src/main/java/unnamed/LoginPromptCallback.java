/*
 * Confirm path of the login prompt shown by ChangePhoneClickListener. Confirming starts the
 * password-entry activity from the owning fragment; cancelling does nothing here.
 */
package unnamed;

import android.content.Intent;

import com.braverex.setup.EnterPasswordActivity;

final class LoginPromptCallback implements ConfirmListener {
    final ChangePhoneClickListener parent;

    LoginPromptCallback(ChangePhoneClickListener parent) {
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
