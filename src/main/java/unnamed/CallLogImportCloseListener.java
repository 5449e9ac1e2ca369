/*
 * Close button handler. Like the back button, it only calls
 * BkavCallLogImportActivity.closeActivity, so both leave the screen the same way.
 */
package unnamed;

import android.view.View;

import com.braverex.safebox.call.BkavCallLogImportActivity;

public final class CallLogImportCloseListener implements View.OnClickListener {
	final BkavCallLogImportActivity activity;
	
	public CallLogImportCloseListener(BkavCallLogImportActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		BkavCallLogImportActivity.closeActivity(activity);
		return;
	}
}
