/*
 * On click, calls AppUtils.setStatus(1) and then finishes the activity.
 */
package unnamed;

import android.view.View;

import com.braverex.safebox.applock.AppLockerActivity;

public final class FinishActivityClickListener implements View.OnClickListener {

	final AppLockerActivity activity;

	public FinishActivityClickListener(AppLockerActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
        AppUtils.setStatus(1);
        activity.finish();
    }
}
