/*
 * Forwards a click to PrivateContentFragment.onSmsPrivateButtonClick, then sets the static
 * BkavPhoneUnlockReceiver.isRegistered flag, which the fragment's onResume clears again.
 */
package unnamed;

import android.view.View;

import com.braverex.safebox.applock.BkavPhoneUnlockReceiver;

final class SmsButtonListener implements View.OnClickListener {
    final PrivateContentFragment fragment;

    SmsButtonListener(PrivateContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.onSmsPrivateButtonClick(view);
        BkavPhoneUnlockReceiver.isRegistered = true;
    }
}
