/*
 * Posted 500 ms after the password field takes focus; asks the input manager to show the keyboard
 * for that field, where flag 1 is SHOW_IMPLICIT.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

final class ShowKeyboardRunnable implements Runnable {
    final PrivateContentFragment fragment;

    ShowKeyboardRunnable(PrivateContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ((InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(this.fragment.passwordEdit, 1);
    }
}
