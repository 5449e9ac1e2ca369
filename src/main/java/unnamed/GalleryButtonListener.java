/*
 * Opens GalleryActivity from the fragment's activity. It then sets the static
 * BkavPhoneUnlockReceiver.isRegistered flag, which PrivateContentFragment.onResume resets to
 * false.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.braverex.safebox.applock.BkavPhoneUnlockReceiver;
import com.braverex.safebox.main.GalleryActivity;

final class GalleryButtonListener implements View.OnClickListener {
    final PrivateContentFragment fragment;

    GalleryButtonListener(PrivateContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.startActivity(new Intent(this.fragment.getActivity(), GalleryActivity.class));
        BkavPhoneUnlockReceiver.isRegistered = true;
    }
}
