/*
 * Asks the input method manager to show the soft keyboard for the lock activity's password field,
 * printing any exception instead of letting it escape the runnable.
 */
package unnamed;

import android.view.inputmethod.InputMethodManager;

import com.braverex.safebox.applock.BkavLockActivity;

public final class ShowKeyboardRunnable3 implements Runnable {
    final BkavLockActivity activity;

    public ShowKeyboardRunnable3(BkavLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            ((InputMethodManager)this.activity.getSystemService("input_method")).showSoftInput(this.activity.passwordInput, InputMethodManager.SHOW_IMPLICIT);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
}
