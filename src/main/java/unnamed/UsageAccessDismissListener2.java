/*
 * Handles the dismiss button of the usage-access dialog. It still adds one to the
 * ACTION_USAGE_ACCESS_SETTINGS count, like the buttons that open settings, then closes the dialog
 * without opening settings.
 */
package unnamed;

import android.view.View;

import com.braverex.safebox.applock.AppLockerActivity;

public final class UsageAccessDismissListener2 implements View.OnClickListener {
    final AppLockerActivity activity;

    public UsageAccessDismissListener2(AppLockerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int count = activity.prefStore.getInt("ACTION_USAGE_ACCESS_SETTINGS", 0);
        activity.prefStore.putInt("ACTION_USAGE_ACCESS_SETTINGS", count + 1);
        activity.usageDialog.dismiss();
    }
}
