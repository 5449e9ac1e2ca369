/*
 * Positive button of the login prompt. Without a login it flags CHANGING_TRUSTED_PHONE and opens
 * the password screen, so onResume finishes the change afterwards; with a login it normalises
 * trustedPhone and starts the change at once.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.braverex.setting.GetContacts;
import com.braverex.setup.EnterPasswordActivity;

final class LoginDialogClickListener implements DialogInterface.OnClickListener {
    final TrustedPhoneFragment fragment;

    LoginDialogClickListener(final TrustedPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        if (fragment.prefs.getInt("LoginOk", 0) == 0) {
            fragment.prefs.putBoolean("CHANGING_TRUSTED_PHONE", true);
            Intent intent = new Intent(fragment.getActivity(), EnterPasswordActivity.class);
            fragment.startActivity(intent);
        } else {
            // After a contact pick, the picked contact's number replaces the typed one.
            if (TrustedPhoneFragment.loginRequested) {
                TrustedPhoneFragment.trustedPhone = GetContacts.phoneNumber;
            }
            // A leading "0" is swapped for the stored country code, a number without "+" gets the
            // code prepended, and "+" numbers are kept. Example with countrycode "+84":
            // "0912345678" and "912345678" both become "+84912345678".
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
