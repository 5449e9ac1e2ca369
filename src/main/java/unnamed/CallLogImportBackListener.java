/*
 * Back button handler that closes the import activity through the static
 * BkavCallLogImportActivity.closeActivity accessor, with no other work.
 */
package unnamed;

import android.view.View;

import com.braverex.safebox.call.BkavCallLogImportActivity;

public final class CallLogImportBackListener implements View.OnClickListener {
	final BkavCallLogImportActivity activity;
	
	public CallLogImportBackListener(BkavCallLogImportActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		BkavCallLogImportActivity.closeActivity(activity);
		return;
	}
}
