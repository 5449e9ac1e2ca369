/*
 * Moves input focus to the field returned by Account.getTrustedField as soon as the watched text
 * holds exactly four characters.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.braverex.setup.Account;

public final class FirstSegmentWatcher implements TextWatcher {
	final Account account;

	public FirstSegmentWatcher(Account owner) {
		account = owner;
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {

	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public final void afterTextChanged(Editable s) {
		// This is an equality test, so an edit that jumps from three characters to five leaves
		// focus where it is.
		if (s.length() == 4) {
			Account.getTrustedField(account).requestFocus();
		}
	}
}
