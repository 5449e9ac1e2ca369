/*
 * Receives reset outcomes on its own thread and turns each "data" code into UI. "-2" opens help,
 * "-1" shows a connection error and closes the activity, and "0" shows failure. "4" applies the
 * new password through the chosen channel, and "7" reports that the email was sent. The activity
 * is held weakly, so a message that arrives after it is collected is dropped.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.braverex.safebox.applock.BkavLockActivity;

import java.lang.ref.WeakReference;

public final class ResetResultHandler extends Handler {
    private final WeakReference<BkavLockActivity> activityRef;

    public ResetResultHandler(BkavLockActivity activity) {
        this.activityRef = new WeakReference<BkavLockActivity>(activity);
    }

    @Override
    public final void handleMessage(Message msg) {
        BkavLockActivity activity = this.activityRef.get();
        if(activity != null) {
            // The static progress dialog is closed first for every message, whatever its code.
            if(BkavLockActivity.progressDialog.isShowing()) {
                BkavLockActivity.progressDialog.dismiss();
            }

            String data = msg.getData().getString("data");
            // Codes are tested with separate ifs; each message carries one code, so at most one
            // branch runs.
            if("-2".equals(data)) {
                WidgetHelper.openHelpActivity(activity.getApplicationContext());
            }

            if("-1".equals(data)) {
                WidgetHelper.showToast(activity.getApplicationContext(), activity.getString(StringIds.connection_error), 0);
                activity.finish();
            }

            if("0".equals(data)) {
                WidgetHelper.showToast(activity.getApplicationContext(), activity.getString(StringIds.unsuccess), 1);
            }

            if("4".equals(data)) {
                String phoneNumber = activity.settings.getString("Have2PhoneNumber", "");
                String email = activity.settings.getString("BMISEmail", "");
                // Phone channel needs the phone box checked and a number longer than the country
                // code, the same test the dialog used to show that box.
                if(activity.showHintCheckBox.isChecked() && phoneNumber.length() > activity.settings.getString("countrycode", "").length()) {
                    // savedNumber, not savedPassword, is stored as MD5Pass and written to the
                    // credentials file before the SMS goes out.
                    activity.settings.putString("MD5Pass", activity.savedNumber);
                    activity.prefsEditor.commit();
                    WidgetHelper.writeCredentialsFile(activity, activity.savedNumber);
                    Intent intent = new Intent();
                    intent.setClassName(activity, "com.braverex.sms.SendSMSService");
                    intent.putExtra("phone number", phoneNumber);
                    // The SMS text is the reset notice followed by the new six-digit password.
                    intent.putExtra("content", activity.getString(StringIds.reset_pass_notify) + activity.savedPassword);
                    activity.startService(intent);
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(activity.getString(StringIds.title));
                    builder.setMessage(activity.getString(StringIds.recover_pass_sent) + ": " + phoneNumber);
                    builder.setPositiveButton("OK", new AlertOkClickListener(this));
                    builder.setIcon(android.R.drawable.ic_dialog_alert);
                    activity.alertDialog = builder.create();
                    activity.alertDialog.show();
                }

                // The email channel is tested separately, so with both boxes checked both steps
                // run.
                if(activity.showPasswordCheckBox.isChecked() && email.length() > 0) {
                    activity.settings.putString("MD5Pass", activity.savedNumber);
                    activity.prefsEditor.commit();
                    WidgetHelper.writeCredentialsFile(activity, activity.savedNumber);
                    BkavLockActivity.startSync(activity);
                }
            }

            // "7" comes from the email reset runnable once the server returns a result of 1.
            if("7".equals(data)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(activity.getString(StringIds.title));
                builder.setMessage(activity.getString(StringIds.recover_pass_sent) + ": " + activity.settings.getString("BMISEmail", ""));
                builder.setPositiveButton("OK", new AlertOkClickListener(this));
                activity.alertDialog = builder.create();
                activity.alertDialog.show();
            }
        }
    }
}
