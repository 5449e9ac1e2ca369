/*
 * Receives the number-pad dialog's result and starts the e-mail update with the entered text, or
 * with an empty string when no EditText is given. Both submit and cancel hide the soft keyboard
 * afterwards.
 */
package unnamed;

import android.widget.EditText;

final class EmailInputCallback implements NumberPadCallback {
    final ContactUpdater helper;

    EmailInputCallback(ContactUpdater helper) {
        this.helper = helper;
    }

    @Override
    public final void onSubmit(EditText editText) {
        if (editText != null) {
            ContactUpdater.startEmailUpdate(helper, editText.getText().toString());
        } else {
            ContactUpdater.startEmailUpdate(helper, "");
        }

        WidgetHelper.hideKeyboard(helper.context, editText);
    }

    @Override
    public final void onCancel(EditText editText) {
        WidgetHelper.hideKeyboard(helper.context, editText);
    }
}
