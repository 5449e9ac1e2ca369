package unnamed;

import android.view.View;

import com.braverex.setup.LoginActivity;

/** The close button of LoginActivity. */
public final class CloseLoginListener implements View.OnClickListener {
	final LoginActivity activity;

	public CloseLoginListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.closeActivity(v);
	}
}
