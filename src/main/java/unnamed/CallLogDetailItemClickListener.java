/*
 * Row-click handler for the detail list. The row position is ignored, so any row calls
 * AddressResolver.openChat with the screen's single number, the same as the dial button.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.braverex.safebox.call.BkavCallLogDetailPrivateActivity;

public final class CallLogDetailItemClickListener implements AdapterView.OnItemClickListener {
	final BkavCallLogDetailPrivateActivity activity;
	
	public CallLogDetailItemClickListener(BkavCallLogDetailPrivateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> arg0, View v, int position, long id) {
		AddressResolver.openChat(activity, BkavCallLogDetailPrivateActivity.getNumber(activity));
		return;
	}
}
