/*
 * Long-press handler on the fake crash screen that opens the real unlock screen for the package
 * this screen covers. The unlock screen is chosen by the lock type stored in preferences, which
 * defaults to "Password". Pattern and PIN screens are used only when their stored hash is
 * non-empty. Any other case takes the same path as Password, which depends on the SDK level. Every
 * path passes package_name so the opened screen knows which app to release.
 */
package unnamed;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.braverex.safebox.applock.BkavLockActivity;
import com.braverex.safebox.applock.LockAppPINActivity;
import com.braverex.safebox.applock.LockAppPatternActivity;
import com.braverex.safebox.applock.LockAppReceiver;
import com.braverex.safebox.applock.LockFakeCrashActivity;

public final class FakeCrashLongClickListener implements View.OnLongClickListener {
    final LockFakeCrashActivity activity;

    public FakeCrashLongClickListener(LockFakeCrashActivity fakeCrashActivity) {
        activity = fakeCrashActivity;
    }

    public final boolean onLongClick(View view) {
        String lockType = activity.preferences.getString(activity.context.getString(StringIds.key_preference_lock_type), "Password");

        Intent intent;

        if (lockType.equals("Password")) {

            // On SDK 21 and above it starts LockAppReceiver as an activity and leaves this screen
            // open; below 21 it starts the older lock activity with different flags and finishes
            // this one.
            if (Build.VERSION.SDK_INT >= 21) {

                intent = new Intent(activity.context, LockAppReceiver.class);
                intent.putExtra("package_name", activity.packageName);
                intent.addFlags(0x10018000);
                activity.context.startActivity(intent);
            } else {
                intent = new Intent(activity.context, BkavLockActivity.class);
                intent.putExtra("package_name", activity.packageName);
                intent.addFlags(0x1c200000);
                activity.context.startActivity(intent);

                activity.finish();
            }
        } else if (lockType.equals("Pattern") &&
                !activity.preferences.getString("KEY_PATTERN_HASH", "").equals("")) {
            // Reached only when a pattern hash is stored; a Pattern type without one falls through
            // to the final else.
            intent = new Intent(activity.context, LockAppPatternActivity.class);
            intent.putExtra("package_name", activity.packageName);
            intent.addFlags(0x10018000);
            activity.context.startActivity(intent);

            activity.finish();
        } else if (lockType.equals("PIN") &&
                !activity.preferences.getString("KEY_PIN_HASH", "").equals("")) {
            intent = new Intent(activity.context, LockAppPINActivity.class);
            intent.putExtra("package_name", activity.packageName);
            intent.addFlags(0x10018000);
            activity.context.startActivity(intent);

            activity.finish();
        } else {

            // Same behaviour as the Password branch, used for unknown types and for Pattern or PIN
            // with no stored hash.
            if (Build.VERSION.SDK_INT >= 21) {

                intent = new Intent(activity.context, LockAppReceiver.class);
                intent.putExtra("package_name", activity.packageName);
                intent.addFlags(0x10018000);
                activity.context.startActivity(intent);
            } else {
                intent = new Intent(activity.context, BkavLockActivity.class);
                intent.putExtra("package_name", activity.packageName);
                intent.addFlags(0x1c200000);
                activity.context.startActivity(intent);

                activity.finish();
            }
        }
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
