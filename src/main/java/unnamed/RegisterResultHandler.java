/*
 * Main-thread handler that reads the result code stored under data in each message. It dismisses
 * the owner's progress dialog, then compares the code against fixed values, each with its own
 * alerts, toasts, preference writes or navigation. Codes 1 and 6 record the registered user and
 * open BMSActivity, -1 reports no network, and 9 marks the licence expired. Any code longer than
 * seven characters is parsed as the licence end time. The owner is held weakly, so a message
 * arriving after it has been collected is ignored.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.braverex.core.AutoProtect;
import com.braverex.setup.Account;
import com.braverex.ui.activity.BMSActivity;

import java.lang.ref.WeakReference;
import com.braverex.mobile.bms.batman.R;

public final class RegisterResultHandler extends Handler {
	private final WeakReference<Account> accountRef;

	public RegisterResultHandler(Account owner) {
		accountRef = new WeakReference<Account>(owner);
	}

	@Override
	public final void handleMessage(Message msg) {
		Account owner = accountRef.get();
		if (owner != null) {
			// The dialog is dismissed before any code is examined, so it closes whatever the
			// result is.
			if (Account.getProgressDialog(owner).isShowing()) {
				Account.getProgressDialog(owner).dismiss();
			}

			Bundle responseBundle = msg.getData();
			// Every message must carry a data string, because the first comparison calls equals on
			// result directly.
			String result = responseBundle.getString("data");
			AppPrefs pref = AppPrefs.getInstance(owner.getApplicationContext());

			// The comparisons are separate if statements, but the codes are distinct strings, so
			// at most one short-code branch runs. The long-code branch depends only on length.
			if (result.equals("0")) {
				Account.showAlert(owner, 
						owner.getString(R.string.register_failse_by_user));
			}

			if ("1".equals(result)) {
				WidgetHelper.showToast(owner.getApplicationContext(),
						owner.getString(R.string.registation_success)
						, Toast.LENGTH_LONG);

				String phoneNumber = Account.getPhoneNumber();
				boolean phoneNumberIsNotEmpty = (phoneNumber.length() != 0);
				// An empty phone number leaves any previously stored HavePhoneNumber in place.
				if (phoneNumberIsNotEmpty) {
					pref.putString("HavePhoneNumber", Account.getPhoneNumber());
				}
				pref.putString("Have2PhoneNumber", Account.getSecondPhone());
				Account.accountId = Account.getPassword();
				
				// MD5Pass is the hex MD5 of the password wrapped in Salts.prefix and Salts.suffix.
				// It differs from the prefix-only hash RegisterThread posts, and RegisterThread
				// clears it on failure.
				String s = Salts.prefix + Account.getPassword() + Salts.suffix;
				String md5Password = WidgetHelper.md5Hex(s.getBytes());
				pref.putString("MD5Pass", md5Password);
				

				pref.putString("BMISEmail", Account.getEmail());
				pref.putInt("temp_login", 3);
				pref.putBoolean("USER_EXISTED_SUCCESS", true);

				Intent intent = new Intent(
						"bkav.bms.PHONE_NUMBER_RECEIVED_ACTION");
				intent.putExtra("bms_number", Account.getSecondPhone());
				// This broadcast and the one in SetupScreenHandler share an action and a
				// bms_number extra, so receivers learn the second phone the same way after either
				// change.
				owner.sendBroadcast(intent);

				AppUtils.syncPhoneNumber(owner.getApplicationContext());

				owner.startActivity(new Intent(owner,
						BMSActivity.class));
				// Calling finish after starting BMSActivity removes the setup screen from the back
				// stack.
				owner.finish();

				AutoProtect.showStatusNotification(owner
						.getApplicationContext());
			}

			if ("2".equals(result)) {
				WidgetHelper.showToast(owner.getApplicationContext(),
						owner.getString(R.string.register_failse),
						Toast.LENGTH_LONG);
			}

			if ("6".equals(result)) {
				WidgetHelper.showToast(owner.getApplicationContext(),
						owner.getString(R.string.register_success),
						Toast.LENGTH_LONG);
				pref.putBoolean("verifyNumberFailure", false);
				pref.putBoolean("USER_EXISTED_SUCCESS", true);

				AutoProtect.showStatusNotification(owner
						.getApplicationContext());
				owner.startActivity(new Intent(owner, BMSActivity.class));
				owner.finish();
			}

			if ("-1".equals(result)) {
				WidgetHelper.showToast(owner.getApplicationContext(),
						owner.getString(R.string.net_na), Toast.LENGTH_LONG);
			}

			if ("9".equals(result)) {
				pref.setWrongCooperateVersion(true);
				pref.putBoolean("experied", true);
				// Records when the expired state began, as epoch milliseconds.
				pref.putLong("user_begin_expired_liesence", System.currentTimeMillis());
			}

			// a long result carries the licence end date
			if (result.length() > 7) {
				String mDate_end = result;

				try {
					WidgetHelper.startBackgroundTask(owner.getApplicationContext());
					
					pref.putBoolean("UseLockRemote", true);
					pref.putBoolean("UseWipeRemote", true);

					pref.putBoolean("experied", false);
					// A long code that is not numeric makes parseLong throw. The catch then skips
					// the update check, alert and finish, but the background task has already
					// started and the three flags above are already written. For example, 12345678
					// is parsed, while 1234567 never reaches this branch.
					pref.putLong("date_end", Long.parseLong(mDate_end));
					pref.putLong("OlderDayTime", 0L);

					WidgetHelper.startUpdateCheck(owner);

					Account.showAlert(owner, 
							owner.getString(R.string.txt_sent_new_sim));

					// The screen closes only when every step before it succeeded.
					owner.finish();
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
