/*
 * Syncs the three schedule radios with the stored schedule mode and then closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

final class SchedulerDialogClickListener implements View.OnClickListener {
    final ScanFragment fragment;
    final AlertDialog dialog;

    SchedulerDialogClickListener(ScanFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // prefs may still be null here, so it is fetched before the read.
        if (fragment.prefs == null) {
            fragment.prefs = AppPrefs.getInstance(fragment.getActivity().getApplicationContext());
        }
        int scheduleMode = fragment.prefs.getInt("SchedulerScan", 0);
        // Mode 0 (nothing stored) is shown the same as mode 1, ticking daily. 2 ticks weekly and 3
        // ticks monthly.
        if (scheduleMode == 0 || scheduleMode == 1) {
            fragment.weeklyRadio.setChecked(false);
            fragment.monthlyRadio.setChecked(false);
            fragment.dailyRadio.setChecked(true);
        } else if (scheduleMode == 2) {
            fragment.weeklyRadio.setChecked(true);
            fragment.monthlyRadio.setChecked(false);
            fragment.dailyRadio.setChecked(false);
        } else if (scheduleMode == 3) {
            fragment.weeklyRadio.setChecked(false);
            fragment.monthlyRadio.setChecked(true);
            fragment.dailyRadio.setChecked(false);
        }
        // Any other stored value leaves the radios as they are, but the dialog is still dismissed.
        dialog.dismiss();
    }
}
