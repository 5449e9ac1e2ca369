/*
 * With a stored account password and a network connection, it reads the saved trusted phone and
 * email. If neither is usable it shows a support alert; otherwise it builds a dialog with one
 * checkbox per usable channel and wires its reset and cancel buttons. Both checkboxes are stored
 * on the activity, where the reset-code listener and result handler later read which channel was
 * chosen.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.braverex.safebox.applock.BkavLockActivity;

/*
 * Offers the password reset options, or a support message when no account password is stored.
 */
public final class ResetPasswordClickListener implements View.OnClickListener {
    final BkavLockActivity activity;
    
    public ResetPasswordClickListener(BkavLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AppPrefs prefs = AppPrefs.getInstance(this.activity.context);
        // An empty MD5Pass means no account password, which leads to the support-message branch at
        // the end.
        if(prefs.getString("MD5Pass", "").length() != 0) {
            if(!WidgetHelper.isNetworkConnected(this.activity.getApplicationContext())) {
                WidgetHelper.showNoNetworkDialog(this.activity.context);
            }
            else {
                String phoneNumber = prefs.getString("Have2PhoneNumber", "");
                String email = prefs.getString("BMISEmail", "");
                // A phone no longer than the country code holds nothing beyond it and counts as
                // missing; e.g. a 3-character country code with a 3-character saved phone and no
                // email shows the support alert.
                if(phoneNumber.length() <= prefs.getString("countrycode", "").length() && email.length() <= 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this.activity.context);
                    builder.setTitle(this.activity.getString(StringIds.title));
                    builder.setMessage(this.activity.getString(StringIds.reset_pass_supporter));
                    builder.setIcon(android.R.drawable.ic_dialog_alert);
                    builder.setPositiveButton("OK", new NoOpDialogClickListener(this));
                    builder.show();
                }
                else {
                    // Each click builds a new dialog, so the checkbox fields on the activity
                    // always point at the latest one.
                    Dialog dialog = new Dialog(this.activity.context, StyleRes3.Theme_Dialog_Transparent);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(LayoutIds5.dialog_reset_pass_layout);
                    TextView contentView = (TextView)dialog.findViewById(ResourceIds5.textview_content);
                    // showPasswordCheckBox holds the email option and showHintCheckBox the phone
                    // option; the handler reads them by these roles.
                    this.activity.showPasswordCheckBox = ((CheckBox)dialog.findViewById(ResourceIds5.checkbox_email));
                    this.activity.showHintCheckBox = ((CheckBox)dialog.findViewById(ResourceIds5.checkbox_phone));
                    Button button = (Button)dialog.findViewById(ResourceIds5.change_pass_button);
                    button.setText(this.activity.getString(StringIds.reset_pass));
                    button.setOnClickListener(new ResetCodeClickListener(this));
                    button = (Button)dialog.findViewById(ResourceIds5.cancel_button);
                    button.setText(this.activity.getString(StringIds.cancel));
                    button.setOnClickListener(new DismissDialogClickListener4(this, dialog));
                    contentView.setText(this.activity.getString(StringIds.reset_pass_notify));
                    // A channel without data is hidden rather than labelled, so only usable
                    // channels are offered.
                    if(email.length() > 0) {
                        this.activity.showPasswordCheckBox.setText(this.activity.getString(StringIds.send_by_email) + " (" + email + ")");
                    }
                    else {
                        this.activity.showPasswordCheckBox.setVisibility(View.GONE);
                    }

                    // Same length test as above, so this box is shown exactly when the phone
                    // counts as present.
                    if(phoneNumber.length() > prefs.getString("countrycode", "").length()) {
                        this.activity.showHintCheckBox.setText(this.activity.getString(StringIds.send_by_trusted_phone) + " (" + prefs.getString("countrycode", "") + WidgetHelper.normalizePhoneNumber(this.activity.context, phoneNumber) + ")");
                    }
                    else {
                        this.activity.showHintCheckBox.setVisibility(View.GONE);
                    }

                    dialog.show();
                }
            }
        }
        else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity.context);
            builder.setTitle(this.activity.getString(StringIds.title));
            // Both inner branches set the same message, so only the account location value changes
            // the text.
            if(prefs.getInt("Account\'s Location", 0) == 1) {
                if(prefs.getBuildBphone(false)) {
                    builder.setMessage(this.activity.getString(StringIds.reset_pass_supporter));
                }
                else {
                    builder.setMessage(this.activity.getString(StringIds.reset_pass_supporter));
                }
            }
            else {
                builder.setMessage(this.activity.getString(StringIds.reset_pass_supporter_internal));
            }

            // A null listener means OK just closes the alert.
            builder.setPositiveButton("OK", null);
            builder.show();
        }
    }
}
