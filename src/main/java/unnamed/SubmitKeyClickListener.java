/*
 * Joins the three key parts from the Account's fields into one string and starts KeyVerifyThread
 * with it while a progress dialog is shown. Three checks run first, in order: at least twelve
 * characters, a connected network, and a non-empty stored HavePhoneNumber. The first check that
 * fails shows its own alert or dialog, and nothing is sent.
 */
package unnamed;

import android.app.ProgressDialog;
import android.view.View;

import com.braverex.setup.Account;
import com.braverex.mobile.bms.batman.R;

public final class SubmitKeyClickListener implements View.OnClickListener {
	final Account account;

	public SubmitKeyClickListener(Account ownerAct) {
		account = ownerAct;
	}

	@Override
	public final void onClick(View v) {
		StringBuilder keyBuilder = new StringBuilder(Account.getKeyFirstField(account).getText().toString());
		keyBuilder.append(Account.getTrustedField(account).getText().toString());
		keyBuilder.append(Account.getEmailField(account).getText().toString());
		String fullKey = keyBuilder.toString();
		
		// Only a minimum is enforced. Parts of 4, 4 and 3 characters give 11 and are rejected,
		// while longer parts pass.
		if (fullKey.length() < 12) {
			Account.showAlert(account, account.getString(R.string.xac_thuc_key_sai));
		}
		else {
			boolean isNetworkAvailable = WidgetHelper.isNetworkConnected(account);
			if (!isNetworkAvailable) {
				WidgetHelper.showNoNetworkDialog(account);
			}
			else {
				String havePhoneNumber = Account.getPrefs().getString("HavePhoneNumber", "");
				if (havePhoneNumber.length() == 0) {
					Account.showAlert(account, account.getString(R.string.phone_empty_warning));
				}
				else {
					ProgressDialog progressDialog = new ProgressDialog(account);				
					// The dialog is stored on the Account before the thread starts, so code that
					// reads Account.getProgressDialog, such as RegisterResultHandler, can dismiss
					// it.
					Account.setProgressDialog(account, progressDialog);

					Account.getProgressDialog(account).setMessage(
									account.getString(R.string.please_wait));
					Account.getProgressDialog(account).show();

					String keystr = fullKey;
					new KeyVerifyThread(this, keystr).start();	
				}
			}
		}
	}
}
