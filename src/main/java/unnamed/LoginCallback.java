package unnamed;

import android.os.Handler;
import android.os.Message;

import com.braverex.core.AutoProtect;
import com.braverex.setup.LoginActivity;

import java.lang.ref.WeakReference;

/**
 * Receives the result codes ("data") of the account threads started by LoginActivity (the
 * existing-user checks, LoginThread, VerifyAccountThread, BackgroundTaskRunnable) and acts on them
 * on the main thread.
 */
public final class LoginCallback extends Handler {
	private final WeakReference<LoginActivity> activityRef;

	public LoginCallback(LoginActivity activity) {
		this.activityRef = new WeakReference<LoginActivity>(activity);
	}

	@Override
	public final void handleMessage(Message message) {
		LoginActivity activity = this.activityRef.get();
		if (activity == null) {
			return;
		}
		if (LoginActivity.progressDialog != null && LoginActivity.progressDialog.isShowing()) {
			LoginActivity.progressDialog.dismiss();
		}
		String str = message.getData().getString("data");
		AppPrefs prefs = activity.prefs;

		if ("-2".equals(str)) {
			WidgetHelper.openHelpActivity(activity.getApplicationContext());
		} else if ("-1".equals(str)) {
			// The server could not be reached or gave no usable answer.
			WidgetHelper.showToast(activity.getApplicationContext(), activity.getString(2131230942), 0);
		} else if ("0".equals(str)) {
			// The server refused the password.
			activity.passwordInput.setText("");
			WidgetHelper.showToast(activity.getApplicationContext(), activity.getString(2131231445), 1);
		} else if ("1".equals(str)) {
			// The server accepted the password: its salted hash is stored as the account password.
			String passSource = Salts.prefix + activity.accountPassword + Salts.suffix;
			prefs.putString("MD5Pass", WidgetHelper.md5Hex(passSource.getBytes()));
			prefs.putBoolean("xac_thuc_chua_co_pass", false);
			prefs.putInt("LoginOk", 1);
			WidgetHelper.showToast(activity.getApplicationContext(), activity.getString(2131231116), 0);
			activity.finish();
		} else if ("2".equals(str)) {
			WidgetHelper.showToast(activity.getApplicationContext(), activity.getString(2131231114), 1);
		} else if ("3".equals(str)) {
			prefs.putBoolean("User_dang_ky_voi_so_khac", false);
			prefs.putBoolean("verifyNumberFailure", false);
			prefs.putBoolean("account conflict", false);
			prefs.putBoolean("USER_EXISTED_SUCCESS", true);
			prefs.setCheckExistUserSuccess(true);
			if (prefs.getInt("Account's Location", 0) != 3) {
				WidgetHelper.startUpdateCheck(activity.getApplicationContext());
			} else {
				WidgetHelper.startSyncCheck(activity.getApplicationContext());
			}
			AutoProtect.showStatusNotification(activity.getApplicationContext());
			AppUtils.syncPhoneNumber(activity.getApplicationContext());
		} else if ("6".equals(str)) {
			prefs.putBoolean("account conflict", true);
			prefs.putBoolean("experied", true);
			prefs.putLong("user_begin_expired_liesence", System.currentTimeMillis());
			prefs.putBoolean("User_dang_ky_voi_so_khac", true);
			WidgetHelper.showToast(activity.getApplicationContext(), activity.getString(2131231262), 1);
		} else if ("10".equals(str)) {
			if (prefs.getInt("Account's Location", 0) != 3) {
				WidgetHelper.startUpdateCheck(activity.getApplicationContext());
			} else {
				WidgetHelper.startSyncCheck(activity.getApplicationContext());
			}
			prefs.setCheckExistUserSuccess(true);
			activity.finish();
		} else if ("wrong_cooperate".equals(str)) {
			prefs.setWrongCooperateVersion(true);
			prefs.putBoolean("experied", true);
			prefs.putLong("user_begin_expired_liesence", System.currentTimeMillis());
			activity.finish();
		} else if ("7".equals(str)) {
			WidgetHelper.showToast(activity.getApplicationContext(), activity.getString(2131230922), 1);
		}
	}
}
