/*
 * Moves focus to the field passed to the constructor when the watched text reaches four
 * characters, for the grouped input fields of the WelcomeSony screen.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.braverex.ui.activity.WelcomeSony;

public final class PinFocusWatcher implements TextWatcher {
	final WelcomeSony welcomeSony;
	final EditText pinField;

	public PinFocusWatcher(WelcomeSony welcomeSony, EditText editText) {
		this.welcomeSony = welcomeSony;
		this.pinField = editText;
	}

	@Override
	public final void onTextChanged(CharSequence charsequence, int i,
			int j, int k) {
	}

	@Override
	public final void beforeTextChanged(CharSequence charsequence, int i,
			int j, int k) {
	}

	@Override
	public final void afterTextChanged(Editable editable) {
		// The check is for equality with 4: deleting back to 4 characters also moves focus, while
		// reaching 5 or more does not.
		if (editable.length() == 4) {
			this.pinField.requestFocus();
			return;
		}
	}
}
