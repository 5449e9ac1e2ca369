/*
 * Handles result codes of the kind the login, password-change and reset threads post, running on
 * the thread that created the Handler. Each message carries one code under "data". The shared
 * progress dialog is dismissed first, then the matching branch shows a toast, opens a screen,
 * stores account flags or finishes the activity. The activity is held weakly, so a message that
 * arrives after the activity is collected does nothing.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.braverex.core.AutoProtect;
import com.braverex.safebox.call.BkavCallLogPrivateActivity;
import com.braverex.safebox.message.BkavMessageActivity;
import com.braverex.sms.SendSMSService;
import com.braverex.ui.activity.PrivateContentLoginActivity;

import java.lang.ref.WeakReference;

public final class LoginHandler extends Handler {
	/**
	 * A weak reference, so queued messages do not keep a closed activity in memory.
	 */
	private final WeakReference<PrivateContentLoginActivity> activityRef;

	public LoginHandler(PrivateContentLoginActivity pCLA) {
		this.activityRef = new WeakReference<>(pCLA);
	}

	@Override
	public final void handleMessage(Message message) {
        PrivateContentLoginActivity activity = this.activityRef.get();
        if (activity != null) {
            // progressDialog is a static field of the activity and is dismissed for every code,
            // whether or not a branch matches it.
            if (PrivateContentLoginActivity.progressDialog.isShowing()) {
                PrivateContentLoginActivity.progressDialog.dismiss();
            }

            // Codes are tested with "x".equals(str), so a message without "data" matches no
            // branch.
            String str = message.getData().getString("data");
            if ("-2".equals(str)) {
                WidgetHelper.openHelpActivity(activity.getApplicationContext());
            }

            // "-1" means no usable reply; the activity closes after the toast.
            if ("-1".equals(str)) {
                WidgetHelper.showToast(activity.getApplicationContext(), activity.getString(2131230942), 0);
                activity.finish();
            }

            if ("0".equals(str)) {
                WidgetHelper.showToast(activity.getApplicationContext(), activity.getString(2131231445), 1);
            }

            // "1" is a successful login. The same salted MD5 hash that LoginRequestThread sent is
            // stored as MD5Pass, which later change and reset requests send. Open type 1 then
            // leads to the private call log, and 0 leads to the message thread named by the
            // thread_id and number extras.
            if ("1".equals(str)) {
                String passSource = Salts.prefix + activity.password + Salts.suffix;
                activity.mLockAccount.putString("MD5Pass", WidgetHelper.md5Hex(passSource.getBytes()));
                WidgetHelper.showToast(activity.getApplicationContext(), activity.getString(2131231116), 0);
                if (PrivateContentLoginActivity.getOpenType() == 1) {
                    Intent intent = new Intent(activity.getApplicationContext(), BkavCallLogPrivateActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                } else if (PrivateContentLoginActivity.getOpenType() == 0) {
                    int threadId = activity.getIntent().getIntExtra("thread_id", 0);
                    String number = activity.getIntent().getStringExtra("number");
                    Intent intent = new Intent(activity.getApplicationContext(), BkavMessageActivity.class);
                    intent.putExtra("thread_id", threadId);
                    intent.putExtra("number", number);
                    intent.putExtra("lock", true);
                    // CLEAR_TOP with SINGLE_TOP reuses an existing message screen at the top of
                    // its task instead of stacking a second one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    activity.startActivity(intent);
                }
            }

            if ("2".equals(str)) {
                WidgetHelper.showToast(activity.getApplicationContext(), activity.getString(2131231114), 1);
            }

            // "3" clears the conflict and failure flags and marks the user as existing. It then
            // starts an update check, or a sync check when "Account's Location" is 3.
            if ("3".equals(str)) {
                activity.mLockAccount.putBoolean("User_dang_ky_voi_so_khac", false);
                activity.mLockAccount.putBoolean("verifyNumberFailure", false);
                activity.mLockAccount.putBoolean("account conflict", false);
                activity.mLockAccount.putBoolean("USER_EXISTED_SUCCESS", true);
                activity.mLockAccount.setCheckExistUserSuccess(true);
                activity.editor.commit();
                if (activity.mLockAccount.getInt("Account's Location", 0) != 3) {
                    WidgetHelper.startUpdateCheck(activity.getApplicationContext());
                } else {
                    WidgetHelper.startSyncCheck(activity.getApplicationContext());
                }
                AutoProtect.showStatusNotification(activity.getApplicationContext());
                AppUtils.syncPhoneNumber(activity.getApplicationContext());
            }

            // "4" follows a successful password change. The new hash is stored and written to the
            // credentials file before the new password is sent out: by SMS to Have2PhoneNumber
            // when the second box is ticked, and through runInBackground when the first box is
            // ticked and an email is stored. Both can run.
            if ("4".equals(str)) {
                String havenumber = activity.mLockAccount.getString("Have2PhoneNumber", "");
                String havemail = activity.mLockAccount.getString("BMISEmail", "");
                // The number must be longer than the stored country code, so with a 3-character
                // code only a number of 4 or more characters is used.
                if (activity.secondCheckBox.isChecked() && havenumber.length() > activity.mLockAccount.getString("countrycode", "").length()) {
                    activity.mLockAccount.putString("MD5Pass", activity.newPasswordHash);
                    activity.editor.commit();
                    WidgetHelper.writeCredentialsFile(activity, activity.newPasswordHash);
                    Intent sendIntent = new Intent(activity, SendSMSService.class);
                    sendIntent.putExtra("phone number", havenumber);
                    // The SMS text is a string resource followed by the new password in plain
                    // form.
                    sendIntent.putExtra("content", activity.getString(2131231288) + activity.newPassword);
                    activity.startService(sendIntent);
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(activity.getString(2131231424));
                    builder.setMessage(activity.getString(2131231250) + ":" + " " + havenumber);
                    builder.setPositiveButton("OK", new HandlerDialogListener(this));
                    builder.setIcon(17301543);
                    activity.alertDialog = builder.create();
                    activity.alertDialog.show();
                }

                if (activity.firstCheckBox.isChecked() && havemail.length() > 0) {
                    activity.mLockAccount.putString("MD5Pass", activity.newPasswordHash);
                    activity.editor.commit();
                    WidgetHelper.writeCredentialsFile(activity, activity.newPasswordHash);
                    PrivateContentLoginActivity.runInBackground(activity);
                }
            }

            // "6" records an account conflict and starts the expired state at the current time.
            if ("6".equals(str)) {
                activity.mLockAccount.putBoolean("account conflict", true);
                activity.mLockAccount.putBoolean("experied", true);
                activity.mLockAccount.putLong("user_begin_expired_liesence", System.currentTimeMillis());
                activity.mLockAccount.putBoolean("User_dang_ky_voi_so_khac", true);
                activity.editor.commit();
            }

            // "10" makes the same update-or-sync choice as "3", then closes the activity.
            if ("10".equals(str)) {
                if (activity.mLockAccount.getInt("Account's Location", 0) != 3) {
                    WidgetHelper.startUpdateCheck(activity.getApplicationContext());
                } else {
                    WidgetHelper.startSyncCheck(activity.getApplicationContext());
                }
                activity.mLockAccount.setCheckExistUserSuccess(true);
                activity.editor.commit();
                activity.finish();
            }

            // "wrong_cooperate" marks the version mismatch and expiry, then closes the activity.
            if ("wrong_cooperate".equals(str)) {
                activity.mLockAccount.setWrongCooperateVersion(true);
                activity.mLockAccount.putBoolean("experied", true);
                activity.mLockAccount.putLong("user_begin_expired_liesence", System.currentTimeMillis());
                activity.editor.commit();
                activity.finish();
            }

            if ("7".equals(str)) {
                WidgetHelper.showToast(activity.getApplicationContext(), activity.getString(2131230922), 1);
            }

        }
    }
}
