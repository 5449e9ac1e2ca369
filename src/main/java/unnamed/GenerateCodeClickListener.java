/*
 * Makes a six-digit code when the recovery dialog's first button is pressed. If the second check
 * box is ticked, a ready SIM is required first; otherwise a toast is shown and nothing else
 * happens. Each digit comes from SecureRandom, and the code is stored on the activity as
 * newPassword. The code is then wrapped in Salts.prefix and Salts.suffix and passed through
 * WidgetHelper.md5Hex into newPasswordHash, and that value goes to
 * PrivateContentLoginActivity.startTask.
 */
package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Toast;

import com.braverex.ui.activity.PrivateContentLoginActivity;

import java.security.SecureRandom;
import java.util.Random;

final class GenerateCodeClickListener
        implements View.OnClickListener {
    final PasswordRecoveryClickListener owner;

    GenerateCodeClickListener(PasswordRecoveryClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View arg0) {
        // The second check box is the one PasswordRecoveryClickListener labels with the stored
        // phone number, so only that choice checks the SIM.
        if (this.owner.activity.secondCheckBox.isChecked()) {
            TelephonyManager manager = (TelephonyManager) this.owner.activity
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (manager.getSimState() != TelephonyManager.SIM_STATE_READY) {
                WidgetHelper.showToast(this.owner.activity
                        .getApplicationContext(), this.owner.activity
                        .getString(2131231086), Toast.LENGTH_LONG);
                return;
            }
        }
        // six random digits form the verification code
        Random generator = new SecureRandom();
        // Building starts from an empty string, and each nextInt(10) appends one digit from 0 to
        // 9; draws of 4, 0, 7, 1, 9, 3 give "407193". Leading zeros are kept because the digits
        // are joined as text.
        this.owner.activity.newPassword = "";
        this.owner.activity.newPassword = Integer.toString(generator
                .nextInt(10));
        PasswordRecoveryClickListener passwordRecoveryClickListener = this.owner;
        passwordRecoveryClickListener.activity.newPassword = passwordRecoveryClickListener.activity.newPassword
                + Integer.toString(generator.nextInt(10));
        passwordRecoveryClickListener = this.owner;
        passwordRecoveryClickListener.activity.newPassword = passwordRecoveryClickListener.activity.newPassword
                + Integer.toString(generator.nextInt(10));
        passwordRecoveryClickListener = this.owner;
        passwordRecoveryClickListener.activity.newPassword = passwordRecoveryClickListener.activity.newPassword
                + Integer.toString(generator.nextInt(10));
        passwordRecoveryClickListener = this.owner;
        passwordRecoveryClickListener.activity.newPassword = passwordRecoveryClickListener.activity.newPassword
                + Integer.toString(generator.nextInt(10));
        passwordRecoveryClickListener = this.owner;
        passwordRecoveryClickListener.activity.newPassword = passwordRecoveryClickListener.activity.newPassword
                + Integer.toString(generator.nextInt(10));
        // The plain code stays in newPassword, while only the wrapped and hashed form is handed to
        // startTask.
        this.owner.activity.newPasswordHash = Salts.prefix
                + this.owner.activity.newPassword
                + Salts.suffix;
        this.owner.activity.newPasswordHash = WidgetHelper
                .md5Hex(this.owner.activity.newPasswordHash.getBytes());
        PrivateContentLoginActivity.startTask(this.owner.activity,
                this.owner.activity.newPasswordHash);
    }
}
