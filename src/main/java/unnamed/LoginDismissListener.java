/*
 * Opens the password-entry screen from the fragment that owns the parent LoginClickListener. It
 * does so whenever the attached recommendation dialog is dismissed, without checking how the
 * dialog closed.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.braverex.setup.EnterPasswordActivity;

final class LoginDismissListener implements DialogInterface.OnDismissListener {
    final LoginClickListener parent;

    LoginDismissListener(LoginClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        Intent intent = new Intent(parent.owner.getActivity(), EnterPasswordActivity.class);
        parent.owner.startActivity(intent);
    }
}
