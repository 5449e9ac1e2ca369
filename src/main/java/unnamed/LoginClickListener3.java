/*
 * Verifies a typed password on the lock overlay. It salts the text with a prefix and suffix, takes
 * an MD5 hex digest of its UTF-8 bytes, and compares that with the stored MD5Pass. A match
 * unlocks. Otherwise the field is cleared and shaken, a toast is shown, and the clicked button is
 * disabled.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.braverex.safebox.applock.LockAppReceiver;

import java.nio.charset.Charset;

public final class LoginClickListener3 implements View.OnClickListener {
    final LockAppReceiver receiver;
    final TextView view;

    public LoginClickListener3(LockAppReceiver receiver, TextView view) {
        this.receiver = receiver;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        String password = this.receiver.passwordInput.getText().toString();
        Salts.key = UrlDecoder.decryptString("");
        // Prefix and suffix are cached in static fields and decoded only once; the reset flow
        // salts new passwords with the same two values.
        if(Salts.prefix == null) {
            Salts.prefix = UrlDecoder.decryptString("");
        }

        if(Salts.suffix == null) {
            Salts.suffix = UrlDecoder.decryptString("");
        }

        String hash = AppUtils.md5Hex((Salts.prefix + password + Salts.suffix).getBytes(Charset.forName("UTF-8")));
        if(this.receiver.preferences.getString("MD5Pass", "null").equals(hash)) {
            LockAppReceiver.unlockSilently(this.receiver);
        }
        else {
            this.receiver.passwordInput.setText("");
            LockAppReceiver.shakeInput(this.receiver.passwordInput);
            Toast.makeText(this.receiver.context, this.receiver.getString(StringIds.wrong_pass), Toast.LENGTH_SHORT).show();
            // Disabling the clicked view stops repeated submits of the now emptied field.
            this.view.setEnabled(false);
        }
    }
}
