/*
 * Confirm button of the phone-entry dialog: stores the typed number in the shared static
 * trustedPhone, then either asks for a login or, when logged in, normalises the number with the
 * country code and starts the change.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

public final class PhoneInputDialogListener implements DialogInterface.OnClickListener {
    final TrustedPhoneFragment fragment;
    final EditText phoneInput;

    public PhoneInputDialogListener(final TrustedPhoneFragment fragment, final EditText phoneInput) {
        this.fragment = fragment;
        this.phoneInput = phoneInput;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // Stored before the login check so that the password flow begun from showLoginPrompt can
        // reuse it in onResume.
        TrustedPhoneFragment.trustedPhone = phoneInput.getText().toString();
        if (fragment.prefs.getInt("LoginOk",
                0) == 0) {
            // Without a login the number is kept as typed; normalisation happens when the change
            // is resumed.
            fragment.showLoginPrompt();
        } else {
            if (TrustedPhoneFragment.trustedPhone.startsWith("0")) {
                TrustedPhoneFragment.trustedPhone = fragment.prefs.getString("countrycode", "") + TrustedPhoneFragment.trustedPhone
                        .substring(1, TrustedPhoneFragment.trustedPhone.length());
            } else if (!TrustedPhoneFragment.trustedPhone.startsWith("+")) {
                TrustedPhoneFragment.trustedPhone = fragment.prefs.getString("countrycode", "") + TrustedPhoneFragment.trustedPhone;
            }
            TrustedPhoneFragment.startPhoneChange(fragment.getContext(), TrustedPhoneFragment.trustedPhone, fragment.resultHandler);
        }
    }
}
