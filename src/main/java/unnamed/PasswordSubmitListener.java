/*
 * Checks the typed password on the lock screen and, on success, releases the lock and opens what
 * the constructor flags request. The input is wrapped between two lazily filled static salts,
 * hashed with AppUtils.md5Hex and compared with the stored MD5Pass value. A match marks the
 * activity logged in and records the package name from the launching intent. It then clears the
 * lock flags in ProtectService and lockManager, starts up to three activities and finishes. A
 * mismatch clears the input, shakes it, shows a toast and disables the OK button.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.braverex.safebox.applock.BkavLockActivity;
import com.braverex.safebox.applock.ProtectService;
import com.braverex.safebox.call.BkavCallLogPrivateActivity;
import com.braverex.safebox.message.BkavMessageActivity;
import com.braverex.safebox.message.BkavThreadActivity;

public final class PasswordSubmitListener implements View.OnClickListener {
    final BkavLockActivity activity;
    final boolean openMessages;
    final int threadId;
    final String number;
    final boolean openCallLog;
    final boolean openThread;

    public PasswordSubmitListener(BkavLockActivity activity, boolean openMessages, int threadId, String number, boolean openCallLog, boolean openThread) {
        this.activity = activity;
        this.openMessages = openMessages;
        this.threadId = threadId;
        this.number = number;
        this.openCallLog = openCallLog;
        this.openThread = openThread;
    }

    @Override
    public final void onClick(View view) {
        try {
            // The salts are filled once and cached in static fields shared by every instance.
            if (Salts.prefix == null) {
                Salts.prefix = UrlDecoder.decryptString("");
            }
            if (Salts.suffix == null) {
                Salts.suffix = UrlDecoder.decryptString("");
            }
            String pass = Salts.prefix + activity.passwordInput.getText().toString() + Salts.suffix;
            // With no MD5Pass stored, the digest is compared with the default text "null".
            if (AppUtils.md5Hex(pass.getBytes()).equals(activity.lockManager.getString("MD5Pass", "null"))) {
                activity.loggedIn = true;
                Intent intent;
                String packageName = "";
                if ((intent = activity.getIntent()) != null) {
                    if (intent.hasExtra("package_name")) {
                        packageName = intent.getExtras().getString("package_name");
                    }
                    // An empty or missing package_name extra leaves any previously stored package
                    // name in place.
                    if (packageName != null && packageName.length() > 0) {
                        activity.lockManager.putString("package_name", packageName);
                        ProtectService.lockedPackage = packageName;
                    }
                }
                // The lock flags are cleared before any requested screen is started.
                ProtectService.lockActive = false;
                activity.lockManager.putBoolean("isLock", false);
                // The three flags are independent, so with all three true, messages, the private
                // call log and the thread list start in that order.
                if (openMessages) {
                    Intent thread = new Intent(activity.context, BkavMessageActivity.class);
                    thread.putExtra("thread_id", threadId);
                    thread.putExtra("number", number);
                    thread.putExtra("lock", true);
                    thread.addFlags(872415232);
                    activity.startActivity(thread);
                }
                if (openCallLog) {
                    Intent callLog = new Intent(activity.context, BkavCallLogPrivateActivity.class);
                    callLog.putExtra("extras_open_from_notification", "open_from_notify");
                    callLog.addFlags(872415232);
                    activity.startActivity(callLog);
                }
                if (openThread) {
                    Intent threadList = new Intent(activity.context, BkavThreadActivity.class);
                    threadList.addFlags(872415232);
                    activity.startActivity(threadList);
                }
                // Background processes are killed only for the exact package name
                // "com.android.vending".
                if (packageName != null && packageName.equals("com.android.vending")) {
                    ActivityManager activitymanager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
                    activitymanager.killBackgroundProcesses(packageName);
                }
                // AppUtils.initialized is reset just before the lock screen closes.
                AppUtils.initialized = false;
                activity.finish();
            } else {
                activity.passwordInput.setText("");
                BkavLockActivity.shakeView(activity.passwordInput);
                Toast.makeText(activity.context, StringIds.login_wrong_pass2, Toast.LENGTH_SHORT).show();
                // Nothing in this listener enables the button again.
                activity.loginOkButton.setEnabled(false);
            }
        } catch (Exception exc) {
            // Any exception thrown in either branch is printed and swallowed, so the steps after
            // it do not run.
            exc.printStackTrace();
        }
    }
}
