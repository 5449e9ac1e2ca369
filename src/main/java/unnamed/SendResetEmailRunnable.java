/*
 * Runnable that asks the server to email a password reset and reports to the activity's listener
 * handler. It posts the saved phone number, current MD5 password, the activity's savedPassword and
 * the saved email. It sends "7" when a result entry equals 1 and "0" otherwise.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;

import com.braverex.safebox.applock.BkavLockActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public final class SendResetEmailRunnable implements Runnable {
    final BkavLockActivity activity;

    public SendResetEmailRunnable(BkavLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        boolean success = false;
        String body = "";
        try {
            String username = "username=" + URLEncoder.encode(this.activity.settings.getString("HavePhoneNumber", ""), "utf-8");
            String password = "&password=" + URLEncoder.encode(this.activity.settings.getString("MD5Pass", ""), "utf-8");
            String newPassword = "&new_password=" + URLEncoder.encode(this.activity.savedPassword, "utf-8");
            String email = "&email=" + URLEncoder.encode(this.activity.settings.getString("BMISEmail", ""), "utf-8");
            body = username + password + newPassword + email;
        }
        catch(UnsupportedEncodingException e) {
            WidgetHelper.appendBmsLog(e.getLocalizedMessage());
        }

        // Decoded once and kept in a static field, like the change-password URL.
        if(ServerConfig.resetPasswordUrl == null) {
            ServerConfig.resetPasswordUrl = UrlDecoder.decryptString("");
        }

        String response = WidgetHelper.postHttpsForm(ServerConfig.resetPasswordUrl, body);
        if(response != null && response.length() != 0) {
            List entries = BkavLockActivity.parseEntries(response);
            if(entries.isEmpty()) {
                Message message = new Message();
                Bundle bundle = new Bundle();
                bundle.putCharSequence("data", "0");
                message.setData(bundle);
                this.activity.listener.sendMessage(message);
            }

            // Starting true for an empty list keeps the check below from sending a second "0"; a
            // non-empty list starts false.
            success = entries.isEmpty();
            int index;
            for(index = 0; index < entries.size(); ++index) {
                KeyValue entry = (KeyValue)entries.get(index);
                // Each result entry of 1 sends a "7"; a later result with another value sets
                // success back to false.
                if("result".equalsIgnoreCase(entry.key)) {
                    if(entry.value.equals("1")) {
                        success = true;
                        Message message = new Message();
                        Bundle bundle = new Bundle();
                        bundle.putCharSequence("data", "7");
                        message.setData(bundle);
                        this.activity.listener.sendMessage(message);
                    }
                    else {
                        success = false;
                    }
                }
            }
        }

        // Also reached when the reply is null or empty, since success then stays false.
        if(!success) {
            Message message = new Message();
            Bundle bundle = new Bundle();
            bundle.putCharSequence("data", "0");
            message.setData(bundle);
            this.activity.listener.sendMessage(message);
        }
    }
}
