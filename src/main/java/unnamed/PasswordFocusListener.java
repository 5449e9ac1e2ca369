/*
 * Hides the soft keyboard from the password field's window once that field loses focus; gaining
 * focus does nothing here.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class PasswordFocusListener implements View.OnFocusChangeListener {
    final PrivateContentFragment fragment;

    PasswordFocusListener(PrivateContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        //hide keyboard
        if (!hasFocus) {
            InputMethodManager inputManager = (InputMethodManager) fragment.getActivity().getSystemService("input_method");
            if (inputManager != null) {
                // Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS, so a keyboard the user opened
                // explicitly stays up.
                inputManager.hideSoftInputFromWindow(fragment.passwordEdit.getWindowToken(), 2);
            }
        }
    }
}
