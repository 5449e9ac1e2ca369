/*
 * Login-dialog button that sets LoginOk to 2, clears loginRequested and opens the GetContacts
 * picker. If no login existed beforehand it sets phoneChangePending, which onResume turns into a
 * login prompt, but only once loginRequested is true again.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.braverex.setting.GetContacts;

public final class LoginDialogOkListener implements DialogInterface.OnClickListener {
    final TrustedPhoneFragment fragment;

    public LoginDialogOkListener(final TrustedPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // update trusted phone
        if (fragment.prefs.getInt("LoginOk", 0)
                == 0) {
            TrustedPhoneFragment.phoneChangePending = true;
        }
        TrustedPhoneFragment.loginRequested = false;
        fragment.prefs.putInt("LoginOk", 2);
        final Intent intent = new Intent(fragment.getActivity(), GetContacts.class);
        fragment.startActivity(intent);
    }
}
