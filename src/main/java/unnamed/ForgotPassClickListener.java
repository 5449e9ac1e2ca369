package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.braverex.safebox.applock.LockAppReceiver;

import java.security.SecureRandom;
import java.util.Random;

/*
 * "Forgot password" on the app-lock password screen: offers to send a new password by e-mail or to
 * the trusted phone, or a support message when no account password is stored. The dialog's reset
 * button comes back here: it makes a new six-digit password and asks the server to change to it.
 */
public final class ForgotPassClickListener implements View.OnClickListener {
    final LockAppReceiver receiver;

    public ForgotPassClickListener(LockAppReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void onClick(View view) {
        if(view.getId() == ResourceIds5.change_pass_button) {
            resetPassword();
            return;
        }
        AppPrefs prefs = AppPrefs.getInstance(this.receiver.context);
        if(prefs.getString("MD5Pass", "").length() != 0) {
            if(!WidgetHelper.isNetworkConnected(this.receiver.getApplicationContext())) {
                WidgetHelper.showNoNetworkDialog(this.receiver.context);
            }
            else {
                String phoneNumber = prefs.getString("Have2PhoneNumber", "");
                String email = prefs.getString("BMISEmail", "");
                if(phoneNumber.length() <= prefs.getString("countrycode", "").length() && email.length() <= 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this.receiver.context);
                    builder.setTitle(this.receiver.getString(StringIds.title));
                    builder.setMessage(this.receiver.getString(StringIds.reset_pass_supporter));
                    builder.setIcon(android.R.drawable.ic_dialog_alert);
                    builder.setPositiveButton("OK", null);
                    builder.show();
                }
                else {
                    Dialog dialog = new Dialog(this.receiver.context, StyleRes3.Theme_Dialog_Transparent);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(LayoutIds5.dialog_reset_pass_layout);
                    TextView contentView = (TextView)dialog.findViewById(ResourceIds5.textview_content);
                    this.receiver.protectHasAppBox = ((CheckBox)dialog.findViewById(ResourceIds5.checkbox_email));
                    this.receiver.lockOnScreenOffBox = ((CheckBox)dialog.findViewById(ResourceIds5.checkbox_phone));
                    Button button = (Button)dialog.findViewById(ResourceIds5.change_pass_button);
                    button.setText(this.receiver.getString(StringIds.reset_pass));
                    button.setOnClickListener(this);
                    button = (Button)dialog.findViewById(ResourceIds5.cancel_button);
                    button.setText(this.receiver.getString(StringIds.cancel));
                    button.setOnClickListener(new DialogDismissListener(dialog));
                    contentView.setText(this.receiver.getString(StringIds.reset_pass_notify));
                    if(email.length() > 0) {
                        this.receiver.protectHasAppBox.setText(this.receiver.getString(StringIds.send_by_email) + " (" + email + ")");
                    }
                    else {
                        this.receiver.protectHasAppBox.setVisibility(View.GONE);
                    }

                    if(phoneNumber.length() > prefs.getString("countrycode", "").length()) {
                        this.receiver.lockOnScreenOffBox.setText(this.receiver.getString(StringIds.send_by_trusted_phone) + " (" + prefs.getString("countrycode", "") + WidgetHelper.normalizePhoneNumber(this.receiver.context, phoneNumber) + ")");
                    }
                    else {
                        this.receiver.lockOnScreenOffBox.setVisibility(View.GONE);
                    }

                    dialog.show();
                }
            }
        }
        else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.receiver.context);
            builder.setTitle(this.receiver.getString(StringIds.title));
            if(prefs.getInt("Account\'s Location", 0) == 1) {
                builder.setMessage(this.receiver.getString(StringIds.reset_pass_supporter));
            }
            else {
                builder.setMessage(this.receiver.getString(StringIds.reset_pass_supporter_internal));
            }

            builder.setPositiveButton("OK", null);
            builder.show();
        }
    }

    private void resetPassword() {
        if(this.receiver.lockOnScreenOffBox.isChecked() && ((TelephonyManager)this.receiver.getSystemService(Context.TELEPHONY_SERVICE)).getSimState() != TelephonyManager.SIM_STATE_READY) {
            WidgetHelper.showToast(this.receiver.getApplicationContext(), this.receiver.getString(StringIds.insert_sim_remind), 1);
            return;
        }
        // Six random digits form the new password; the old hash goes with the request.
        Random random = new SecureRandom();
        StringBuilder password = new StringBuilder();
        for(int i = 0; i < 6; ++i) {
            password.append(random.nextInt(10));
        }
        this.receiver.oldPassword = AppPrefs.getInstance(this.receiver.context).getString("MD5Pass", "");
        this.receiver.newPassword = password.toString();
        LockAppReceiver.changePassword(this.receiver, WidgetHelper.md5Hex((Salts.prefix + this.receiver.newPassword + Salts.suffix).getBytes()));
    }
}
