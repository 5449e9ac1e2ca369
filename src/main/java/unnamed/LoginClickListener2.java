package unnamed;

import android.view.View;

import com.braverex.setup.LoginActivity;

/**
 * The login button of LoginActivity. A typed password whose salted hash matches the stored
 * "MD5Pass" logs in at once; with no hash stored, or a different one, the server decides
 * (LoginThread), and without a network a wrong password is refused.
 */
public final class LoginClickListener2 implements View.OnClickListener {
	final LoginActivity activity;

	public LoginClickListener2(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		String password = activity.passwordInput.getText().toString();
		if (password.length() == 0) {
			WidgetHelper.showToast(activity.getApplicationContext(), activity.getString(2131231028), 0);
			return;
		}
		activity.accountPassword = password;
		activity.accountName = activity.prefs.getString("HavePhoneNumber", "");
		String md5Pass = activity.prefs.getString("MD5Pass", "");
		if (md5Pass.length() != 0
				&& WidgetHelper.md5Hex((Salts.prefix + password + Salts.suffix).getBytes()).equals(md5Pass)) {
			activity.prefs.putInt("LoginOk", 1);
			WidgetHelper.showToast(activity.getApplicationContext(), activity.getString(2131231116), 0);
			activity.finish();
		} else if (!WidgetHelper.isNetworkConnected(activity.getApplicationContext())) {
			activity.passwordInput.setText("");
			WidgetHelper.showToast(activity.getApplicationContext(), activity.getString(2131231490), 1);
		} else {
			LoginActivity.doLogin3(activity);
		}
	}
}
