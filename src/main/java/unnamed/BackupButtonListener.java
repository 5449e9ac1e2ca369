/*
 * Forwards a click to PrivateContentFragment.onBackupPrivateButtonClick, then sets the static
 * BkavPhoneUnlockReceiver.isRegistered flag, which the fragment's onResume clears again.
 */
package unnamed;

import android.view.View;

import com.braverex.safebox.applock.BkavPhoneUnlockReceiver;

final class BackupButtonListener implements View.OnClickListener {
    final PrivateContentFragment fragment;

    BackupButtonListener(PrivateContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.onBackupPrivateButtonClick(view);
        BkavPhoneUnlockReceiver.isRegistered = true;
    }
}
