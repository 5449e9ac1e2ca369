/*
 * Click listener that opens a chat with the message activity's current address, passing the
 * activity's context and that address to AddressResolver.openChat.
 */
package unnamed;

import android.view.View;

import com.braverex.safebox.message.BkavMessageActivity;

public final class ActionClickListener implements View.OnClickListener {
    final BkavMessageActivity activity;

    public ActionClickListener(BkavMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AddressResolver.openChat(BkavMessageActivity.getContext(activity), BkavMessageActivity.getAddress(activity));
    }
}
