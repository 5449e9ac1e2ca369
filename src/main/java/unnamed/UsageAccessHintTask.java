/*
 * Runs on the Handler that UsageAccessRetryClickListener posts it to. It starts TooltipsActivity
 * with only the messenger extra set to the usage-access tooltip text; no message_extras value is
 * added.
 */
package unnamed;

import android.content.Intent;

import com.braverex.safebox.applock.AppLockerActivity;
import com.braverex.safebox.main.TooltipsActivity;

final class UsageAccessHintTask implements Runnable {
    final UsageAccessRetryClickListener owner;

    UsageAccessHintTask(UsageAccessRetryClickListener outerRef) {
        owner = outerRef;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(AppLockerActivity.getContext(owner.activity), TooltipsActivity.class);
        intent.putExtra("messenger", owner.activity.getString(StringIds.lock_select_enable_usage_access_tooltip));
        owner.activity.startActivity(intent);
    }
}
