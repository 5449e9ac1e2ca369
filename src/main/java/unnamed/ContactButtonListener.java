/*
 * Forwards a click to PrivateContentFragment.onContactPrivateButtonClick, then sets the static
 * BkavPhoneUnlockReceiver.isRegistered flag, which the fragment's onResume clears again.
 */
package unnamed;

import android.view.View;

import com.braverex.safebox.applock.BkavPhoneUnlockReceiver;

final class ContactButtonListener implements View.OnClickListener {
    final PrivateContentFragment fragment;

    ContactButtonListener(PrivateContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.onContactPrivateButtonClick(view);
        BkavPhoneUnlockReceiver.isRegistered = true;
    }
}
