/*
 * Click handler that opens AppLockerActivity from the fragment's activity. It then sets the static
 * BkavPhoneUnlockReceiver.isRegistered flag, which PrivateContentFragment.onResume resets to
 * false.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.braverex.safebox.applock.AppLockerActivity;
import com.braverex.safebox.applock.BkavPhoneUnlockReceiver;

final class AppLockButtonListener implements View.OnClickListener {
    final PrivateContentFragment fragment;

    AppLockButtonListener(PrivateContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.startActivity(new Intent(this.fragment.getActivity(), AppLockerActivity.class));
        BkavPhoneUnlockReceiver.isRegistered = true;
    }
}
