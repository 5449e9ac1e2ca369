package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.braverex.safebox.applock.BkavLockActivity;

public final class PasswordTextWatcher implements TextWatcher {
    final BkavLockActivity activity;

    public PasswordTextWatcher(BkavLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if(this.activity.passwordInput.length() > 3) {
            this.activity.loginOkButton.setEnabled(true);
        }
        else {
            this.activity.loginOkButton.setEnabled(false);
        }
    }
}
