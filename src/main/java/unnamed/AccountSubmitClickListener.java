/*
 * Handles the submit tap on the account form. It reads the second phone and the account name, and
 * shows an alert if the name is empty. Otherwise it stores the name, reads the email, and rejects
 * a second phone already found in the stored number. If none of that stops it, it starts
 * registration through Account.startRegister.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.braverex.setup.Account;
import com.braverex.mobile.bms.batman.R;

public final class AccountSubmitClickListener implements View.OnClickListener {
	final Account account;

	public AccountSubmitClickListener(Account owner) {
		account = owner;
	}

	@Override
	public final void onClick(View view) {
		// Refreshes the phone value from the stored HavePhoneNumber preference, which falls back
		// to an empty string when unset.
		Account.setPhoneField(Account.getPrefs().getString("HavePhoneNumber", ""));

		Account.setSecondPhone(Account.getSecondPhoneField(account).getText().toString());
		Account.setAccountName(Account
				.getPasswordField(account).getText().toString());
		// An empty name ends the tap here; no preference is written and nothing is sent.
		if (Account.getAccountName().length() == 0) {
			Account.showAlert(account, account.getString(R.string.account_invalid));
		}
		else {
			Account.getPrefs().putString("Account's name",
					Account.getAccountName());

			Account.setEmail(Account
					.getEmailInputField(account).getText()
					.toString());
			try {
				if (Account.getSecondPhone().length() != 0) {
					// contains is a substring test. A stored number that holds the normalized
					// second phone anywhere inside it counts as already used.
					String have_phone_number = Account.getPrefs().getString("HavePhoneNumber", "");				
					String normalize_number = WidgetHelper.normalizePhoneNumber(account.getApplicationContext(), Account.getSecondPhone());
					if (have_phone_number.contains(normalize_number)) {
						AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(account);
						alertDialogBuilder.setTitle(account.getString(R.string.message));
						String text = account.getString(R.string.phone_has_used);
						alertDialogBuilder.setMessage(text);
						alertDialogBuilder.setPositiveButton("OK",
								new EmptyDialogClickListener(this));

						alertDialogBuilder.show();
						// Returning here skips registration. The OK button's listener does
						// nothing, so the alert is the only effect.
						return;
					}
				}
			} catch (Exception e) {
				// Any failure while normalizing or comparing also ends the tap, with no
				// registration and no message.
				return;
			}

			Account.startRegister(account);

		}

	}
}
