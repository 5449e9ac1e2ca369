/*
 * Starts password recovery on the private-content login screen. With no stored MD5Pass it shows an
 * alert whose message depends on the account location, and with no network it shows the no-network
 * dialog. Otherwise, if a phone number longer than the country code or an e-mail is stored, it
 * builds a custom dialog with one check box per available contact and two buttons. The dialog's
 * views are stored on the activity, where GenerateCodeClickListener and
 * DismissDialogClickListener3 read them. If neither contact is stored, a plain alert is shown
 * instead.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.braverex.ui.activity.PrivateContentLoginActivity;

public final class PasswordRecoveryClickListener
        implements View.OnClickListener {
    final PrivateContentLoginActivity activity;

    public PasswordRecoveryClickListener(PrivateContentLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View arg0) {
        // An empty or missing MD5Pass is checked before the network, so this alert appears even
        // when offline.
        if (this.activity.mLockAccount.getString("MD5Pass", "").length() == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(activity.getString(2131231424));
            // Location 1 gets one message, and any other value, including the default 0, gets the
            // other.
            if (activity.mLockAccount.getInt(
                    "Account's Location", 0) == 1)
                builder.setMessage(activity
                        .getString(2131231289));
            else
                builder.setMessage(activity
                        .getString(2131231290));
            builder.setPositiveButton("OK", null);
            builder.show();
        } else if (WidgetHelper.isNetworkConnected(activity
                .getApplicationContext())) {
            String havePhoneNumber = activity.mLockAccount.getString(
                    "Have2PhoneNumber", "");
            String email = activity.mLockAccount.getString(
                    "BMISEmail", "");
            // A number counts only when it is longer than the stored country code: with a
            // 3-character code, a 12-character number passes, but a value equal to the code alone
            // does not. Any non-empty e-mail also passes.
            if (havePhoneNumber.length() > activity.mLockAccount.getString(
                    "countrycode", "").length()
                    || email.length() > 0) {
                Button.OnClickListener listener = null;
                Button.OnClickListener cancelListener = null;
                // The dialog, check boxes and buttons are stored on the activity, replacing any
                // from an earlier tap, because the button listeners read them back through
                // owner.activity.
                activity.dialog = new Dialog(activity,
                        2131558666);
                activity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                activity.dialog.setContentView(2130968688);
                TextView tvSelect = (TextView) activity.dialog
                        .findViewById(2131690055);
                activity.firstCheckBox = (CheckBox) activity.dialog
                        .findViewById(2131690057);
                activity.secondCheckBox = (CheckBox) activity.dialog
                        .findViewById(2131690056);
                activity.firstButton = (Button) activity.dialog
                        .findViewById(2131690058);
                activity.firstButton.setText(activity
                        .getString(2131231287));
                // The first button runs code generation, and the second button only dismisses the
                // dialog.
                listener = new GenerateCodeClickListener(this);
                activity.firstButton.setOnClickListener(listener);
                activity.secondButton = (Button) activity.dialog
                        .findViewById(2131690059);
                activity.secondButton
                        .setText(activity.getString(2131230914));
                cancelListener = new DismissDialogClickListener3(this);
                activity.secondButton.setOnClickListener(cancelListener);
                tvSelect.setText(activity.getString(2131231288));
                // Each check box is visible only if its contact passed the test above, so at least
                // one stays visible. The phone label shows the country code followed by the number
                // as normalizePhoneNumber returns it.
                if (email.length() > 0)
                    activity.firstCheckBox.setText(activity
                            .getString(2131231333)
                            + " ("
                            + email
                            + ")");
                else
                    activity.firstCheckBox.setVisibility(View.GONE);
                if (havePhoneNumber
                        .length() > activity.mLockAccount
                        .getString("countrycode", "")
                        .length())
                    activity.secondCheckBox
                            .setText(activity
                                    .getString(2131231334)
                                    + " ("
                                    + activity.mLockAccount.getString("countrycode", "")
                                    + WidgetHelper.normalizePhoneNumber(activity,
                                    havePhoneNumber) + ")");
                else
                    activity.secondCheckBox.setVisibility(View.GONE);
                activity.dialog.show();
            } else {
                // Reached when online with neither contact stored; it reuses the location-1
                // message from the first alert.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(activity.getString(2131231424));
                builder.setMessage(activity
                        .getString(2131231289));
                builder.setIcon(android.R.drawable.ic_dialog_alert);
                DialogInterface.OnClickListener dialogClickListener = new NoOpClickListener(this);
                builder.setPositiveButton("OK", dialogClickListener);
                builder.show();
            }
        } else
            WidgetHelper.showNoNetworkDialog(activity);
    }
}
