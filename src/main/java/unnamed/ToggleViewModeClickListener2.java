/*
 * On click, switches the activity between mode 0 and mode 1, showing the add/edit bar in mode 0
 * and the bottom bar in mode 1, then refreshes the list adapter.
 */
package unnamed;

import android.view.View;

import com.braverex.safebox.applock.AppLockerActivity;

public final class ToggleViewModeClickListener2 implements View.OnClickListener {

    final AppLockerActivity activity;

    public ToggleViewModeClickListener2(AppLockerActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        // Any mode other than 0 falls to the else branch and returns to 0.
        if (AppLockerActivity.getMode(activity) == 0) {
            AppLockerActivity.setMode(activity, 1);
            // Each mode shows exactly one of the two bars.
            AppLockerActivity.getAddEditBar(activity).setVisibility(View.GONE);
            AppLockerActivity.getBottomBar(activity).setVisibility(View.VISIBLE);
        } else {
            AppLockerActivity.setMode(activity, 0);
            AppLockerActivity.getAddEditBar(activity).setVisibility(View.VISIBLE);
            AppLockerActivity.getBottomBar(activity).setVisibility(View.GONE);
        }
        // Rows are rebound after the switch, since AppItemClickListener2 reacts to taps only in
        // mode 1.
        AppLockerActivity.getAdapter(activity).notifyDataSetChanged();
    }
}
