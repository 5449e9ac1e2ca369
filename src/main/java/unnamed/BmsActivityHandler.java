/*
 * Turns result codes posted to BMSActivity into UI reactions. Each Message carries a string under
 * the key "data", and the handler matches it to one reaction: a message dialog, the help screen or
 * the rate dialog. On a phone-change success it instead saves the cached number, sets a reminder
 * flag and broadcasts the number. The activity is held weakly, so a message that arrives after the
 * activity is collected is dropped.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.braverex.ui.activity.BMSActivity;

import java.lang.ref.WeakReference;

public final class BmsActivityHandler extends Handler {
    /**
     * Weak, so a queued message does not keep a finished activity reachable.
     */
    private final WeakReference<BMSActivity> activityRef;

    public BmsActivityHandler(BMSActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public final void handleMessage(Message msg) {
        BMSActivity activity = activityRef.get();
        if (activity == null)
            return;

        Bundle bundle = msg.getData();
        String result = bundle.getString("data");
        // Two if chains run in turn, but their codes do not overlap, so at most one reaction fires
        // per message; apart from this null-safe "-2" test, the comparisons call equals on result,
        // so the sender must always put a non-null "data" string.
        if ("-2".equals(result))
            WidgetHelper.openHelpActivity(activity.getApplicationContext());
        else if (result.equals("-1"))
            WidgetHelper.showMessageDialog(activity,
                    activity.getString(2131230942));
        else if (result.equals("0"))
            WidgetHelper.showMessageDialog(activity,
                    activity.getString(2131231098));
        else if (result.equals("3"))
            WidgetHelper.showMessageDialog(activity,
                    activity.getString(2131231100));
        else if (result.equals("5"))
            WidgetHelper.showMessageDialog(activity,
                    activity.getString(2131231099));
        if (result.equals("001")) {
            // Location 3 selects one message string, and every other value selects the other,
            // including the default 0 when the key is absent.
            if (activity.preferences.getInt("Account's Location", 0) != 3)
                WidgetHelper.showMessageDialog(activity,
                        activity.getString(2131230896));
            else
                WidgetHelper.showMessageDialog(activity,
                        activity.getString(2131231260));
        } else if (result.equals("000"))
            WidgetHelper.showMessageDialog(activity,
                    activity.getString(2131230893));
        else if (result.equals("2"))
            BMSActivity.showRateDialog(activity);
        else if (result.equals("4"))
            WidgetHelper.showMessageDialog(activity,
                    activity.getString(2131231186));
        else if ("changePhoneFailure".equals(result))
            WidgetHelper.showMessageDialog(activity,
                    activity.getString(2131231445));
        else if ("changePhoneSuccess".equals(result)) {
            // The same cached value is stored under Have2PhoneNumber and broadcast as bms_number,
            // so both places agree.
            activity.preferences.putString(
                    "Have2PhoneNumber",
                    BMSActivity.getCachedString());
            activity.preferences.putBoolean("REMIND_TRUSTED_PHONE", true);

            Intent broadcast = new Intent("bkav.bms.PHONE_NUMBER_RECEIVED_ACTION");
            broadcast.putExtra("bms_number", BMSActivity.getCachedString());
            activity.sendBroadcast(broadcast);

            // Only a number longer than the stored country code shows the extra dialog: a
            // 12-character number against a 3-character code passes, while an empty value or the
            // bare code shows nothing.
            if (BMSActivity.getCachedString().length() > activity.preferences.getString(
                    "countrycode", "").length())
                WidgetHelper.showMessageDialog(activity,
                        activity.getString(2131230919));
        } else
            result.length();
    }
}
