/*
 * Runnable that ProgressTask posts 500 ms after focusing the password field; it asks the input
 * method manager to show the keyboard for that field.
 */
package unnamed;

import android.view.inputmethod.InputMethodManager;

final class SoftInputShower implements Runnable {

   final ProgressTask task;


   SoftInputShower(ProgressTask task) {
      this.task = task;
   }

   @Override
   public final void run() {
      InputMethodManager inputManager = (InputMethodManager)this.task.fragment.getActivity().getSystemService("input_method");
      inputManager.showSoftInput(this.task.fragment.passwordEdit, 1);
   }
}
