package unnamed;

import android.view.View;

import com.braverex.setup.LoginActivity;

/** The "no key" button of LoginActivity: skips the login, counted by closeActivity. */
public final class SkipLoginListener implements View.OnClickListener {
	final LoginActivity activity;

	public SkipLoginListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.closeActivity(v);
	}
}
