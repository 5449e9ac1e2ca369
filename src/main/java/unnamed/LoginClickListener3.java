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
        AppConfig.key = StringDecoder.decryptString("");
        if(AppConfig.prefix == null) {
            AppConfig.prefix = StringDecoder.decryptString("");
        }

        if(AppConfig.suffix == null) {
            AppConfig.suffix = StringDecoder.decryptString("");
        }

        String hash = AppUtils.md5Hex((AppConfig.prefix + password + AppConfig.suffix).getBytes(Charset.forName("UTF-8")));
        if(this.receiver.preferences.getValue("MD5Pass", "null").equals(hash)) {
            LockAppReceiver.unlockSilently(this.receiver);
        }
        else {
            this.receiver.passwordInput.setText("");
            LockAppReceiver.shakeInput(this.receiver.passwordInput);
            Toast.makeText(this.receiver.context, this.receiver.getString(StringResourceIds2.wrong_pass), Toast.LENGTH_SHORT).show();
            this.view.setEnabled(false);
        }
    }
}
