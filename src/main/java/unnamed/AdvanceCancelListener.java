package unnamed;

import android.view.View;

import com.braverex.support.active.ServiceAdvanceActiveActivity;

/** The cancel button of ServiceAdvanceActiveActivity: leaves as the back key does. */
public final class AdvanceCancelListener implements View.OnClickListener {
	final ServiceAdvanceActiveActivity activity;

	public AdvanceCancelListener(ServiceAdvanceActiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		ServiceAdvanceActiveActivity.setResultIfPending(activity);
		activity.finish();
	}
}
