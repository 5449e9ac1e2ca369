/*
 * Validates the password step in a fixed order. The value read from getPhoneField must be
 * non-empty, at least six characters long and not accepted by Account.isCommonPassword. The value
 * from getPassField must then be non-empty and equal to it. Each failure shows one alert and
 * stops. On success the value goes to SmsReceiver.pendingNumber, the password layout is hidden,
 * the email layout is shown, autoLogin is set, and focus moves to the getPasswordField field.
 */
package unnamed;

import android.view.View;

import com.braverex.receiver.SmsReceiver;
import com.braverex.setup.Account;
import com.braverex.mobile.bms.batman.R;

public final class PhoneVerifyClickListener implements View.OnClickListener {
	final Account account;

	public PhoneVerifyClickListener(Account ownerAct) {
		account = ownerAct;
	}

	@Override
	public final void onClick(View v) {
		Account.setPhoneField(Account.getPrefs().getString(
				"HavePhoneNumber", ""));
		Account.setPassword(Account.getPhoneField(account).getText()
				.toString());

		if (Account.getPassword().length() == 0) {
			Account.showAlert(account, account.getString(R.string.txt_input_phone));
		}
		else {
			// Length counts UTF-16 chars, so a five-character entry is rejected and a
			// six-character entry passes this check.
			if (Account.getPassword().length() < 6) {
				String alertStr = account.getString(R.string.min_password);
				Account.showAlert(account, alertStr);
			}
			else {
				if (Account.isCommonPassword(Account.getPassword())) {
					String alertStr = account.getString(R.string.password_failure);
					Account.showAlert(account, alertStr);
				}
				else {
					Account.setRePassword(Account.getPassField(account).getText().toString());
					if (Account.getRePassword().length() == 0) {
						Account.showAlert(account, account.getString(R.string.txt_input_password));
					}
					else {
						if (!Account.getPassword().equals(Account.getRePassword())) {
							Account.showAlert(account, account.getString(R.string.password_different));
						}
						else {
							// The value is handed to SmsReceiver as a static field shared with
							// that class.
							SmsReceiver.pendingNumber = Account.getPassword();
							Account.getPasswordLayout(account).setVisibility(View.GONE);
							Account.getHintView(account).setText(account.getString(R.string.fill_email));
							Account.getEmailLayout(account).setVisibility(View.VISIBLE);

							Account.autoLogin = true;
							// The keyboard is forced open only when the focus request succeeds.
							if (Account.getPasswordField(account).requestFocus()) {
								// 5 is WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE,
								// which keeps the soft keyboard shown for the window.
								account.getWindow().setSoftInputMode(5);
							}
						}
					}

				}

			}
		}
	}
}
