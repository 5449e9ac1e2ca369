/*
 * Reacts to account-check results posted to HelpActivity. It closes the activity's progressDialog,
 * the field HelpProgressClickListener fills, then reads the string under "data" and runs every if
 * block whose code matches. The blocks are independent, so "3" runs both its success block and the
 * shared 3/4/5 block. Reactions write preference flags, show toasts or an OK dialog, start update
 * or sync checks, and mostly finish the activity. The activity is held weakly, and any Exception,
 * including one from a missing data string, is swallowed.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.braverex.core.AutoProtect;
import com.braverex.ui.activity.HelpActivity;

import java.lang.ref.WeakReference;

public final class HelpActivityHandler extends Handler {
    private final WeakReference<HelpActivity> activityRef;

    public HelpActivityHandler(HelpActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public final void handleMessage(Message msg) {
        HelpActivity activity = activityRef.get();
        try {
            if (activity == null) return;

            // progressDialog must already be set; if it is null, the resulting exception ends this
            // message silently in the catch.
            if (activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
            Bundle bundle = msg.getData();
            String result = bundle.getString("data");
            // For -1, a fresh HelpActivity is started with title and content extras, a toast is
            // shown, and this instance finishes, so the screen is replaced rather than stacked.
            if ("-1".equals(result)) {
                String title = activity.getString(2131231340);
                String content = activity.getString(2131230926);
                Intent dialog = new Intent(activity, HelpActivity.class);
                dialog.putExtra("bms.main.help_content", content);
                dialog.putExtra("bms.main.help_title", title);
                activity.startActivity(dialog);
                WidgetHelper.showToast(activity,
                        activity.getString(2131230942), 1);
                activity.finish();
            }
            if ("-2".equals(result)) {
                activity.finish();
            }
            if ("0".equals(result)) {
                WidgetHelper.showToast(activity,
                        activity.getString(2131231445), 1);
                activity.finish();
            }
            if ("2".equals(result)) {
                WidgetHelper.showToast(activity,
                        activity.getString(2131231114),
                        1);
                activity.finish();

            }
            // Clears User_dang_ky_voi_so_khac, verifyNumberFailure and account conflict, and marks
            // the exist-user check as passed. It also resets OlderDayTime to 0 and starts an
            // update check, or a sync check when the location is 3.
            if ("3".equals(result)) {
                activity.preferences.putBoolean(
                        "User_dang_ky_voi_so_khac", false);
                activity.preferences.putBoolean(
                        "verifyNumberFailure", false);
                activity.preferences.putBoolean(
                        "account conflict", false);
                activity.preferences.setCheckExistUserSuccess(true);
                activity.preferences.putLong("OlderDayTime", 0L);
                if (activity.preferences.getInt(
                        "Account's Location", 0) != 3)
                    WidgetHelper.startUpdateCheck(activity);
                else
                    WidgetHelper.startSyncCheck(activity);
                // The same string is the dialog message and the label FinishOnClickListener2
                // compares, which is what makes OK finish the activity.
                String isSuccess = activity.getString(2131231459);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(activity.getString(2131231424));
                builder.setMessage(isSuccess);
                DialogInterface.OnClickListener clickListener = new FinishOnClickListener2(
                        activity, isSuccess);
                builder.setPositiveButton("OK", clickListener);
                builder.show();
                AutoProtect.showStatusNotification(activity
                        .getApplicationContext());
                AppUtils.syncPhoneNumber(activity.getApplicationContext());
            }

            // Also runs for 3, after the success block: it shows a toast, blanks every REG_AGAIN_
            // preference and finishes.
            if (result.equals("3") || result.equals("4") || result.equals("5")) {
                WidgetHelper.showToast(activity.getApplicationContext(),
                        activity.getString(2131230942), 1);
                activity.preferences.putString("REG_AGAIN_USERNAME", "");
                activity.preferences.putString("REG_AGAIN_PASSWORD", "");
                activity.preferences.putString("REG_AGAIN_EMAIL", "");
                activity.preferences.putString("REG_AGAIN_CUSTOMER_NAME",
                        "");
                activity.preferences.putString("REG_AGAIN_PHONE", "");
                activity.preferences.putString("REG_AGAIN_EMEI", "");
                activity.preferences
                        .putString("REG_AGAIN_REPASSWORD", "");
                activity.finish();
            }
            // Sets experied and account conflict and User_dang_ky_voi_so_khac to true, and stores
            // the current time in user_begin_expired_liesence.
            if ("6".equals(result)) {
                activity.preferences.putBoolean(
                        "experied", true);
                activity.preferences.putLong("user_begin_expired_liesence",
                        System.currentTimeMillis());
                activity.preferences.putBoolean(
                        "account conflict", true);
                activity.preferences.putBoolean(
                        "User_dang_ky_voi_so_khac", true);
                activity.finish();
            }
            // 10 only starts an update or sync check and leaves the activity open.
            if ("10".equals(result)) {
                if (activity.preferences.getInt(
                        "Account's Location", 0) != 3)
                    WidgetHelper.startUpdateCheck(activity
                            .getApplicationContext());
                else
                    WidgetHelper
                            .startSyncCheck(activity.getApplicationContext());
            }
            // Writes the same expiry values as 6 and also marks the wrong cooperate version, but
            // it leaves both conflict flags alone and does not finish the activity.
            if ("wrong_cooperate".equals(result)) {
                activity.preferences.setWrongCooperateVersion(true);
                activity.preferences.putBoolean("experied", true);
                activity.preferences.putLong("user_begin_expired_liesence", System.currentTimeMillis());
            }
        } catch (Exception ignored) {
        }
    }
}
