/*
 * Handles the PIN screen's OK button in two modes. When creating a password it takes the PIN
 * twice, keeping the first entry in the activity's inputBuffer. On a match it stores the PIN's MD5
 * hex, clears any pattern hash and sets the lock type to PIN. Otherwise it compares the MD5 of the
 * typed PIN with the stored hash and unlocks on a match.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.braverex.safebox.applock.LockAppPINActivity;

public final class PinClickListener implements View.OnClickListener {
    final LockAppPINActivity activity;

    public PinClickListener(LockAppPINActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if(this.activity.createPassword) {
            // A non-empty buffer means the first entry was already taken, so this press is the
            // confirmation.
            if(this.activity.inputBuffer != null && !this.activity.inputBuffer.equals("")) {
                this.activity.loginOkView.setText(this.activity.getString(StringIds.login_re_enter_pass));
                if(this.activity.inputBuffer.equals(this.activity.passwordInput.getText().toString())) {
                    this.activity.preferences.putString("KEY_PATTERN_HASH", "");
                    this.activity.preferences.putString("KEY_PIN_HASH", AppUtils.md5Hex(this.activity.passwordInput.getText().toString().getBytes()));
                    this.activity.preferences.putString(this.activity.getString(StringIds.key_preference_lock_type), "PIN");
                    this.activity.finish();
                }
                else {
                    // A mismatch empties the buffer so the next press starts over as a first
                    // entry.
                    this.activity.inputBuffer = "";
                    this.activity.passwordInput.setText("");
                    this.activity.passwordInput.setHint(StringIds.bsb_enter_password);
                    this.activity.loginOkView.setText(this.activity.getString(StringIds.box_ok));
                    Toast.makeText(this.activity.context, this.activity.getString(StringIds.wrong_confirm_pass), Toast.LENGTH_SHORT).show();
                }
            }
            else {
                // First entry: keep it and clear the field so the same PIN can be typed again.
                this.activity.inputBuffer = this.activity.passwordInput.getText().toString();
                this.activity.passwordInput.setText("");
                this.activity.passwordInput.setHint(StringIds.login_re_enter_password);
                this.activity.loginOkView.setText(this.activity.getString(StringIds.login_re_enter_password));
            }

            return;
        }

        // Unlike the account password, the PIN hash has no salt and uses the platform default
        // charset; with no PIN saved the typed hash is compared with the default.
        if(AppUtils.md5Hex(this.activity.passwordInput.getText().toString().getBytes()).equals(this.activity.preferences.getString("KEY_PIN_HASH", ""))) {
            LockAppPINActivity.unlockSilently(this.activity);
            return;
        }

        this.activity.passwordInput.setText("");
        Toast.makeText(this.activity.context, this.activity.getString(StringIds.wrong_pass), Toast.LENGTH_SHORT).show();
    }
}
