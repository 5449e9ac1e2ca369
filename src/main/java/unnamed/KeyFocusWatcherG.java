package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.braverex.setup.KeyRequestActivity;

/** Moves the focus to the next key field once this one holds its four characters. */
public final class KeyFocusWatcherG implements TextWatcher {
	final KeyRequestActivity activity;

	public KeyFocusWatcherG(KeyRequestActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public final void afterTextChanged(Editable s) {
		if (s.length() == 4) {
			activity.thirdPart.requestFocus();
		}
	}
}
