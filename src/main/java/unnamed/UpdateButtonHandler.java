/*
 * Resets the private video screen's action buttons whenever any message arrives. Restore and
 * delete are disabled, the restore label goes back to its default text, and the grid adapter is
 * notified. The message contents are never read.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.braverex.safebox.video.BkVideoPrivateActivity;
import com.braverex.mobile.bms.batman.R;

public final class UpdateButtonHandler extends Handler {
	final BkVideoPrivateActivity activity;

	public UpdateButtonHandler(final BkVideoPrivateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(final Message msg) {
		BkVideoPrivateActivity.getRestoreButton(activity).setEnabled(false);
		BkVideoPrivateActivity.getDeleteButton(activity).setEnabled(false);
		BkVideoPrivateActivity.getRestoreButton(activity).setText(
				activity.getString(R.string.button_restore));
		BkVideoPrivateActivity.getVideoAdapter(activity).notifyDataSetChanged();

	}
}
