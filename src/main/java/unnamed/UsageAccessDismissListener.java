/*
 * Counts dismissals of the usage-access dialog in prefStore under ACTION_USAGE_ACCESS_SETTINGS,
 * then closes that dialog.
 */
package unnamed;

import android.view.View;

import com.braverex.safebox.applock.AppLockerActivity;

public final class UsageAccessDismissListener implements View.OnClickListener {

    final AppLockerActivity activity;

    public UsageAccessDismissListener(AppLockerActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        int i = activity.prefStore.getInt("ACTION_USAGE_ACCESS_SETTINGS", 0);
        // The prefix increment stores the new count, so a first dismissal reads the default 0 and
        // writes 1.
        activity.prefStore.putInt("ACTION_USAGE_ACCESS_SETTINGS", ++i);
        activity.usageDialog.dismiss();
    }
}
