/*
 * Forwards a click to PrivateContentFragment.onCallPrivateButtonClick, then sets the static
 * BkavPhoneUnlockReceiver.isRegistered flag, which the fragment's onResume clears again.
 */
package unnamed;

import android.view.View;

import com.braverex.safebox.applock.BkavPhoneUnlockReceiver;

final class CallButtonListener implements View.OnClickListener {
    final PrivateContentFragment fragment;

    CallButtonListener(PrivateContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.onCallPrivateButtonClick(view);
        BkavPhoneUnlockReceiver.isRegistered = true;
    }
}
