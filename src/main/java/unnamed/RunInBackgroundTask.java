package unnamed;

import android.os.Bundle;
import android.os.Message;

import com.braverex.safebox.applock.LockAppReceiver;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * Asks the server to e-mail the new password chosen on the app-lock password screen; the result
 * goes to the screen's LockActionListener ("7" sent, "0" not).
 */
public final class RunInBackgroundTask implements Runnable {
    final LockAppReceiver receiver;

    public RunInBackgroundTask(LockAppReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void run() {
        boolean success = false;
        String body = "";
        try {
            String username = "username=" + URLEncoder.encode(this.receiver.settings.getString("HavePhoneNumber", ""), "utf-8");
            String password = "&password=" + URLEncoder.encode(this.receiver.settings.getString("MD5Pass", ""), "utf-8");
            String newPassword = "&new_password=" + URLEncoder.encode(this.receiver.newPassword, "utf-8");
            String email = "&email=" + URLEncoder.encode(this.receiver.settings.getString("BMISEmail", ""), "utf-8");
            body = username + password + newPassword + email;
        }
        catch(UnsupportedEncodingException e) {
            WidgetHelper.appendBmsLog(e.getLocalizedMessage());
        }

        if(ServerConfig.resetPasswordUrl == null) {
            ServerConfig.resetPasswordUrl = UrlDecoder.decryptString("");
        }

        String response = WidgetHelper.postHttpsForm(ServerConfig.resetPasswordUrl, body);
        if(response != null && response.length() != 0) {
            List entries = LockAppReceiver.parsePairs(response);
            for(int index = 0; index < entries.size(); ++index) {
                KeyValue entry = (KeyValue)entries.get(index);
                if("result".equalsIgnoreCase(entry.key) && entry.value.equals("1")) {
                    success = true;
                }
            }
        }

        Message message = new Message();
        Bundle bundle = new Bundle();
        bundle.putCharSequence("data", success ? "7" : "0");
        message.setData(bundle);
        this.receiver.actionListener.sendMessage(message);
    }
}
