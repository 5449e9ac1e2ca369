/*
 * Forwards a click to PrivateContentFragment.onSettingPrivateButtonClick, then sets the static
 * BkavPhoneUnlockReceiver.isRegistered flag, which the fragment's onResume clears again.
 */
package unnamed;

import android.view.View;

import com.braverex.safebox.applock.BkavPhoneUnlockReceiver;

final class SettingButtonListener implements View.OnClickListener {
    final PrivateContentFragment fragment;

    SettingButtonListener(PrivateContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.onSettingPrivateButtonClick(view);
        BkavPhoneUnlockReceiver.isRegistered = true;
    }
}
