/*
 * Confirms and places a call to the support hotline: on confirm this callback dials the fragment's
 * current hotline number directly, and cancelling does nothing.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

final class CallConfirmCallback implements ConfirmListener {
    final CallSupportClickListener parent;

    CallConfirmCallback(final CallSupportClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
        // A NullPointerException while building or launching the call is swallowed, so confirming
        // then has no effect.
        try {
            final Intent call = new Intent(Intent.ACTION_CALL);
            call.setData(Uri.parse("tel:" + parent.fragment.hotlineNumber));
            call.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            parent.fragment.startActivity(call);
        } catch (NullPointerException ignored) {
        }
    }

    @Override
    public void onCancel() {
    }
}
