/*
 * Click listener on the password screen. It clears the password field, then runs PasswordRecovery
 * with the activity, the field's current text and the fragment's login and menu layouts, and
 * finally hides the keyboard.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class SendClickListener implements View.OnClickListener {

   final PrivateContentFragment fragment;


   private SendClickListener(PrivateContentFragment fragment) {
      this.fragment = fragment;
   }

   SendClickListener(PrivateContentFragment fragment, byte ignored) {
      this(fragment);
   }

   @Override
   public final void onClick(View view) {
      this.fragment.passwordEdit.setText("");
      PasswordRecovery recovery = new PasswordRecovery(this.fragment.getActivity(),
              this.fragment.passwordEdit.getText().toString(), this.fragment.loginLayout, this.fragment.menuLayout);
      recovery.recoverPassword();
      InputMethodManager inputManager = (InputMethodManager)this.fragment.getActivity().getSystemService("input_method");
      // HIDE_NOT_ALWAYS leaves the keyboard open if the user had explicitly forced it open.
      inputManager.hideSoftInputFromWindow(this.fragment.passwordEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
   }
}
