package unnamed;

import android.view.View;

import com.braverex.setup.RegAgainActivity;

/** The close button of RegAgainActivity. */
public final class RegAgainCloseListener implements View.OnClickListener {
	final RegAgainActivity activity;

	public RegAgainCloseListener(RegAgainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
