/*
 * Dialog button that turns off the trusted-phone reminder by storing false under
 * REMIND_TRUSTED_PHONE.
 */
package unnamed;

import android.content.DialogInterface;

public final class RemindCancelListener implements DialogInterface.OnClickListener {
    final TrustedPhoneFragment fragment;

    public RemindCancelListener(final TrustedPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.prefs.putBoolean("REMIND_TRUSTED_PHONE", false);
    }
}
