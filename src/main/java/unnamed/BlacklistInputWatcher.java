/*
 * Enables the add-to-blacklist button only while the blacklist number box holds at least one
 * character. The other two TextWatcher callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

final class BlacklistInputWatcher implements TextWatcher {
    final SpamFragment fragment;

    BlacklistInputWatcher(SpamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Runs after every edit, so clearing the box turns the button off again.
        if (editable.toString().length() > 0) {
            fragment.addPhoneBlacklistButton.setEnabled(true);
        } else {
            fragment.addPhoneBlacklistButton.setEnabled(false);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence string, int start,
                                        int count, int after) {
    }


    @Override
    public final void onTextChanged(CharSequence string, int start,
                                    int before, int count) {
    }

}
