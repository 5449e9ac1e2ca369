package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.braverex.safebox.applock.LockAppReceiver;

import java.lang.ref.WeakReference;

/**
 * Results of the forgot-password requests of the app-lock password screen, by the "data" code:
 * -2 the device is not the account's, -1 no answer, 0 refused, 4 password changed (the new one is
 * then sent by SMS and/or e-mail), 7 the e-mail has been sent.
 */
public final class LockActionListener extends Handler {
    private final WeakReference<LockAppReceiver> receiverRef;

    public LockActionListener(LockAppReceiver receiver) {
        this.receiverRef = new WeakReference<LockAppReceiver>(receiver);
    }

    @Override
    public final void handleMessage(Message msg) {
        LockAppReceiver receiver = this.receiverRef.get();
        if(receiver == null) {
            return;
        }
        if(LockAppReceiver.progressDialog != null && LockAppReceiver.progressDialog.isShowing()) {
            LockAppReceiver.progressDialog.dismiss();
        }

        String data = msg.getData().getString("data");
        if("-2".equals(data)) {
            WidgetHelper.openHelpActivity(receiver.getApplicationContext());
        }

        if("-1".equals(data)) {
            WidgetHelper.showToast(receiver.getApplicationContext(), receiver.getString(StringIds.connection_error), 0);
        }

        if("0".equals(data)) {
            WidgetHelper.showToast(receiver.getApplicationContext(), receiver.getString(StringIds.unsuccess), 1);
        }

        if("4".equals(data)) {
            String newHash = WidgetHelper.md5Hex((Salts.prefix + receiver.newPassword + Salts.suffix).getBytes());
            String phoneNumber = receiver.settings.getString("Have2PhoneNumber", "");
            String email = receiver.settings.getString("BMISEmail", "");
            if(receiver.lockOnScreenOffBox.isChecked() && phoneNumber.length() > receiver.settings.getString("countrycode", "").length()) {
                receiver.settings.putString("MD5Pass", newHash);
                receiver.prefsEditor.commit();
                WidgetHelper.writeCredentialsFile(receiver, newHash);
                Intent intent = new Intent();
                intent.setClassName(receiver, "com.braverex.sms.SendSMSService");
                intent.putExtra("phone number", phoneNumber);
                intent.putExtra("content", receiver.getString(StringIds.reset_pass_notify) + receiver.newPassword);
                receiver.startService(intent);
                showSent(receiver, phoneNumber);
            }

            if(receiver.protectHasAppBox.isChecked() && email.length() > 0) {
                receiver.settings.putString("MD5Pass", newHash);
                receiver.prefsEditor.commit();
                WidgetHelper.writeCredentialsFile(receiver, newHash);
                LockAppReceiver.runInBackground(receiver);
            }
        }

        if("7".equals(data)) {
            showSent(receiver, receiver.settings.getString("BMISEmail", ""));
        }
    }

    private void showSent(LockAppReceiver receiver, String destination) {
        AlertDialog.Builder builder = new AlertDialog.Builder(receiver);
        builder.setTitle(receiver.getString(StringIds.title));
        builder.setMessage(receiver.getString(StringIds.recover_pass_sent) + ": " + destination);
        builder.setPositiveButton("OK", null);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        receiver.dialog = builder.create();
        receiver.dialog.show();
    }
}
