/*
 * Opens the system usage-access settings and counts the attempt under
 * ACTION_USAGE_ACCESS_SETTINGS. It then schedules UsageAccessTooltipTask, which starts a tooltip
 * activity, and cancels the activity's usage dialog.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;

import com.braverex.safebox.applock.AppLockerActivity;

public final class UsageAccessClickListener implements View.OnClickListener {
    final AppLockerActivity activity;

    public UsageAccessClickListener(AppLockerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        try {
            Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
            activity.startActivity(intent);
            // The sleep blocks the calling thread for 500 ms, so together with the 600 ms delay
            // the tooltip starts about 1100 ms after the click.
            SystemClock.sleep(500L);
            Handler handler = new Handler();
            // The Handler uses the calling thread's Looper, which for a click listener is the UI
            // thread.
            handler.postDelayed(new UsageAccessTooltipTask(this), 600L);
            int count = activity.prefStore.getInt("ACTION_USAGE_ACCESS_SETTINGS", 0);
            activity.prefStore.putInt("ACTION_USAGE_ACCESS_SETTINGS", count + 1);
            // If no activity handles the settings intent, the catch below skips this line, the
            // count and the tooltip, and the dialog stays open.
            activity.usageDialog.cancel();
        } catch (ActivityNotFoundException _ex) {
        }
    }
}
