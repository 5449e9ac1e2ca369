package unnamed;

import android.view.View;

import com.braverex.safebox.call.BkavCallLogDetailPrivateActivity;

/**
 * Close button handler: records status 1 through AppUtils, then closes the detail activity.
 */
public final class CallLogDetailActionListener implements View.OnClickListener {
	final BkavCallLogDetailPrivateActivity activity;
	
	public CallLogDetailActionListener(BkavCallLogDetailPrivateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		AppUtils.setStatus(1);
		BkavCallLogDetailPrivateActivity.closeActivity(activity);
		return;
	}
}
