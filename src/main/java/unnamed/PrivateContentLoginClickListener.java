/*
 * Handles the login button on the private-content screen. With no stored MD5Pass and neither
 * account conflict nor xac_thuc_chua_co_pass set, it starts login, or setup when the location is
 * 3, if the network is up. Otherwise it checks the typed password against the stored hash. A match
 * opens the private call log or a locked conversation, depending on the open type, and finishes. A
 * missing hash or a mismatch leads to startSync when online.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.braverex.receiver.SmsReceiver;
import com.braverex.safebox.call.BkavCallLogPrivateActivity;
import com.braverex.safebox.message.BkavMessageActivity;
import com.braverex.ui.activity.PrivateContentLoginActivity;

public final class PrivateContentLoginClickListener implements View.OnClickListener {
    final PrivateContentLoginActivity activity;

    public PrivateContentLoginClickListener(PrivateContentLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // All three conditions must hold; if either flag is set, an empty MD5Pass instead reaches
        // the password branch below.
        if (activity.mLockAccount.getString("MD5Pass", "").length() == 0
                && !activity.mLockAccount.getBoolean(
                "account conflict", false)
                && !activity.mLockAccount.getBoolean(
                "xac_thuc_chua_co_pass", false)) {
            if (!WidgetHelper.isNetworkConnected(activity
                    .getApplicationContext()))
                WidgetHelper.showNoNetworkDialog(activity);
            else if (activity.mLockAccount.getInt(
                    "Account's Location", 0) != 3)
                PrivateContentLoginActivity.runLogin(activity);
            else
                PrivateContentLoginActivity.runSetup(activity);
        } else {
            activity.password = activity.passwordInput.getText()
                    .toString();
            // The typed text is published to SmsReceiver.pendingNumber before any check, so it is
            // set even when the password is wrong.
            SmsReceiver.pendingNumber = activity.password;
            String MD5Pass = activity.mLockAccount.getString(
                    "MD5Pass", "");
            // With no hash here, one of the flags was set: username comes from HavePhoneNumber,
            // and startSync runs when online.
            if (MD5Pass.length() == 0) {
                activity.username = activity.mLockAccount.getString(
                        "HavePhoneNumber", "");
                if (!WidgetHelper.isNetworkConnected(activity
                        .getApplicationContext()))
                    WidgetHelper.showNoNetworkDialog(activity);
                else
                    PrivateContentLoginActivity.startSync(activity);
            } else if (WidgetHelper.md5Hex((Salts.prefix + activity.password
                    + Salts.suffix).getBytes()).equals(MD5Pass)) {
                // On a match, flag is set and pendingNumber is written again with the same text.
                activity.flag = true;
                SmsReceiver.pendingNumber = activity.password;
                // Open type 1 opens the private call log. Type 0 forwards thread_id (default 0)
                // and number from this activity's intent, plus lock=true, with flags that reuse an
                // existing instance and clear screens above it. Any other type opens nothing but
                // still finishes.
                if (PrivateContentLoginActivity.getOpenType() == 1) {
                    Intent intent = new Intent(activity.getApplicationContext(),
                            BkavCallLogPrivateActivity.class);
                    activity.startActivity(intent);
                } else if (PrivateContentLoginActivity.getOpenType() == 0) {
                    int original_thread_id = activity.getIntent().getIntExtra("thread_id", 0);
                    String mess_number = activity.getIntent().getStringExtra("number");
                    Intent conversationIntent = new Intent(activity.getApplicationContext(),
                            BkavMessageActivity.class);
                    conversationIntent.putExtra("thread_id", original_thread_id);
                    conversationIntent.putExtra("number", mess_number);
                    conversationIntent.putExtra("lock", true);
                    conversationIntent
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
                                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(conversationIntent);

                }
                activity.finish();
            } else {
                activity.username = activity.mLockAccount.getString(
                        "HavePhoneNumber", "");
                if (!WidgetHelper.isNetworkConnected(activity
                        .getApplicationContext())) {
                    // An offline mismatch clears the input and shows a toast, while an online
                    // mismatch hands over to startSync.
                    activity.passwordInput.setText("");
                    WidgetHelper.showToast(activity.getApplicationContext(),
                            activity.getString(2131231490), 1);
                } else
                    PrivateContentLoginActivity.startSync(activity);
            }
        }
    }
}
