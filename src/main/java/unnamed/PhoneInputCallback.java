/*
 * Handles the phone-number input dialog for a ContactUpdater. Submit hides the keyboard, puts the
 * stored country code in front of the normalized input, starts the phone update and returns true.
 * Skip sets LoginOk to 2 and opens the contacts screen, while cancel only hides the keyboard.
 */
package unnamed;

import android.content.Intent;
import android.widget.EditText;

import com.braverex.setting.GetContacts;

final class PhoneInputCallback implements InputDialogCallback {
    final ContactUpdater helper;

    PhoneInputCallback(ContactUpdater helper) {
        this.helper = helper;
    }

    @Override
    public final boolean onSubmit(EditText editText) {
        WidgetHelper.hideKeyboard(helper.context, editText);

        if (editText != null) {
            String phoneInput = editText.getText().toString();
            // The country code is prepended as stored. For example, a code of +84 with the input
            // normalized to 912345678 sends +84912345678.
            String phoneNumber = helper.preferences.getString("countrycode", "")
                    + WidgetHelper.normalizePhoneNumber(helper.context, phoneInput);
            ContactUpdater.startPhoneUpdate(helper, phoneNumber);
        } else {
            // With no EditText the update still starts, carrying only the country code.
            ContactUpdater.startPhoneUpdate(helper, helper.preferences.getString("countrycode", ""));
        }
        return true;
    }

    @Override
    public final void onSkip(EditText editText) {
        WidgetHelper.hideKeyboard(helper.context, editText);
        // Writing 2 makes LoginOk nonzero, so the click listeners that test for 0 stop showing the
        // login prompt.
        helper.preferences.putInt("LoginOk", 2);

        Intent intent = new Intent(helper.context, GetContacts.class);
        helper.context.startActivity(intent);
    }

    @Override
    public final void onCancel(EditText editText) {
        WidgetHelper.hideKeyboard(helper.context, editText);
    }
}
