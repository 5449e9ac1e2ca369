/*
 * On click, when the LoginOk preference is 0, shows a recommendation dialog. LoginDismissListener
 * then opens the password-entry screen once that dialog is dismissed. Any other LoginOk value
 * makes the click do nothing.
 */
package unnamed;

import android.view.View;

final class LoginClickListener implements View.OnClickListener {
    final TrustedPhoneFragment owner;

    private LoginClickListener(TrustedPhoneFragment owner) {
        this.owner = owner;
    }

    LoginClickListener(TrustedPhoneFragment owner, byte marker) {
        this(owner);
    }

    @Override
    public final void onClick(View view) {
        if (owner.prefs.getInt("LoginOk", 0) == 0) {
            RecommendDialog dialog = new RecommendDialog(owner.getActivity(),
                    owner.getString(2131231165));
            dialog.setOnDismissListener(new LoginDismissListener(this));
            dialog.show();
        }
    }
}
