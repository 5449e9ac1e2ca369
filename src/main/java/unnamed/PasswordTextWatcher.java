/*
 * Enables the OK button only while the password field holds more than three characters. Built with
 * the lock activity, it reads that activity's field and button. Built with the lock receiver, it
 * uses the receiver's field and the button passed in.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.braverex.safebox.applock.BkavLockActivity;
import com.braverex.safebox.applock.LockAppReceiver;

public final class PasswordTextWatcher implements TextWatcher {
    final BkavLockActivity activity;
    final LockAppReceiver receiver;
    final TextView okButton;

    public PasswordTextWatcher(BkavLockActivity activity) {
        this.activity = activity;
        this.receiver = null;
        this.okButton = null;
    }

    public PasswordTextWatcher(LockAppReceiver receiver, TextView okButton) {
        this.activity = null;
        this.receiver = receiver;
        this.okButton = okButton;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Each constructor sets exactly one of activity and receiver, so the activity null check
        // alone picks the source.
        EditText input = this.activity != null ? this.activity.passwordInput : this.receiver.passwordInput;
        TextView button = this.activity != null ? this.activity.loginOkButton : this.okButton;
        // For example three characters keep the button disabled, a fourth enables it, and deleting
        // back to three disables it again.
        if(input.length() > 3) {
            button.setEnabled(true);
        }
        else {
            button.setEnabled(false);
        }
    }
}
