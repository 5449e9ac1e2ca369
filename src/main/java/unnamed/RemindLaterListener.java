/*
 * Dialog button, used as the negative choice of the login prompt, that turns off the trusted-phone
 * reminder in the same way as RemindCancelListener.
 */
package unnamed;

import android.content.DialogInterface;

final class RemindLaterListener implements DialogInterface.OnClickListener {
    final TrustedPhoneFragment fragment;

    RemindLaterListener(final TrustedPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.prefs.putBoolean("REMIND_TRUSTED_PHONE", false);
    }
}
