/*
 * Watches the whitelist box. It switches the add button's drawable and enabled state according to
 * whether the box is empty. It also copies the text into "selected_number", cut before the first
 * "(", so an entry labelled with a contact name stores only its number part.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

final class WhitelistInputWatcher implements TextWatcher {

    final SpamFragment fragment;

    WhitelistInputWatcher(SpamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Runs after every edit, so the button state always matches whether the box is empty.
        if (editable.toString().length() > 0) {
            fragment.addPhoneWhitelistButton
                    .setBackgroundResource(DrawableIds2.add);
            fragment.addPhoneWhitelistButton.setEnabled(true);
        } else {
            fragment.addPhoneWhitelistButton
                    .setBackgroundResource(DrawableIds2.add_0);
            fragment.addPhoneWhitelistButton.setEnabled(false);
        }
        // For example "5551234 (Name)" stores "5551234 " with the trailing space kept, because the
        // cut is made exactly at the "("; text with no "(" is stored whole.
        if (!editable.toString().contains("(")) {
            fragment.prefs.putString("selected_number",
                    editable.toString());
        } else
            fragment.prefs.putString(
                    "selected_number",
                    editable.toString().substring(0,
                            editable.toString().indexOf("(")));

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
