package unnamed;

import android.view.View;

import com.braverex.antispam.CallLogSmsActivity;

/**
 * The back button of the call-log/SMS picker: leaves it as the back key does (a set LoginOk
 * becomes 3, so the screen below does not ask for the password again).
 */
public final class CallLogSmsBackListener implements View.OnClickListener {
	final CallLogSmsActivity activity;

	public CallLogSmsBackListener(CallLogSmsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (activity.preferences.getInt("LoginOk", 0) != 0) {
			activity.preferences.putInt("LoginOk", 3);
		}
		activity.finish();
	}
}
