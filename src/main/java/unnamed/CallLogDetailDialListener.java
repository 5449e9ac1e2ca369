/*
 * Click handler that takes the detail screen's number, read through the static getNumber accessor,
 * and passes it to AddressResolver.openChat, with no other work.
 */
package unnamed;

import android.view.View;

import com.braverex.safebox.call.BkavCallLogDetailPrivateActivity;

/**
 * Dial button handler; hands the screen's number to AddressResolver.openChat.
 */
public final class CallLogDetailDialListener implements View.OnClickListener {
	final BkavCallLogDetailPrivateActivity activity;
	
	public CallLogDetailDialListener(BkavCallLogDetailPrivateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		AddressResolver.openChat(activity, BkavCallLogDetailPrivateActivity.getNumber(activity));
		return;
	}
}
