/*
 * Handles the Reset button in the reset-password dialog. If the phone option is chosen but no SIM
 * is ready, it only shows a reminder. Otherwise it makes a new six-digit password, keeps it on the
 * activity, and passes its salted MD5 hex to the lock activity's change-password step.
 */
package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;

import com.braverex.safebox.applock.BkavLockActivity;

import java.security.SecureRandom;
import java.util.Random;

final class ResetCodeClickListener implements View.OnClickListener {
    final ResetPasswordClickListener owner;

    ResetCodeClickListener(ResetPasswordClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // showHintCheckBox is the phone option set up by the reset dialog, so that dialog must be
        // built before this listener runs.
        if(this.owner.activity.showHintCheckBox.isChecked() && ((TelephonyManager)this.owner.activity.getSystemService(Context.TELEPHONY_SERVICE)).getSimState() != TelephonyManager.SIM_STATE_READY) {
            WidgetHelper.showToast(this.owner.activity.getApplicationContext(), this.owner.activity.getString(StringIds.insert_sim_remind), 1);
        }
        else {
            // Six random digits form the new password
            Random random = new SecureRandom();
            // Each nextInt(10) gives 0 to 9 and becomes one character, so leading zeros survive,
            // e.g. digits 0,4,7,1,9,3 give "047193".
            this.owner.activity.savedPassword = "";
            this.owner.activity.savedPassword = this.owner.activity.savedPassword + Integer.toString(random.nextInt(10));
            this.owner.activity.savedPassword = this.owner.activity.savedPassword + Integer.toString(random.nextInt(10));
            this.owner.activity.savedPassword = this.owner.activity.savedPassword + Integer.toString(random.nextInt(10));
            this.owner.activity.savedPassword = this.owner.activity.savedPassword + Integer.toString(random.nextInt(10));
            this.owner.activity.savedPassword = this.owner.activity.savedPassword + Integer.toString(random.nextInt(10));
            this.owner.activity.savedPassword = this.owner.activity.savedPassword + Integer.toString(random.nextInt(10));
            // Salted with the same prefix and suffix as the login check, so the hash matches what
            // that check computes for these digits.
            BkavLockActivity.changePassword(this.owner.activity, WidgetHelper.md5Hex((Salts.prefix + this.owner.activity.savedPassword + Salts.suffix).getBytes()));
        }
    }
}
