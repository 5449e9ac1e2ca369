package unnamed;

import android.view.View;

import com.braverex.setup.RegAgainActivity;

/** The action button of RegAgainActivity: asks the server to take the phone's old activation again. */
public final class RegAgainButtonListener implements View.OnClickListener {
	final RegAgainActivity activity;

	public RegAgainButtonListener(RegAgainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (!WidgetHelper.isNetworkConnected(activity.getApplicationContext())) {
			WidgetHelper.showNoNetworkDialog(activity);
			return;
		}
		RegAgainActivity.showProgressAndStart(activity);
	}
}
