/*
 * Cancel button of the weekly schedule dialog. It saves weekly_SMS_backup as false, unchecks the
 * weekly checkbox and dismisses the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

final class WeeklyCancelClickListener implements View.OnClickListener {
    // CONSTRUCTOR
    WeeklyCancelClickListener(WeeklyBackupCheckListener listener, AlertDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        AppPrefs2.getInstance(listener.fragment.getActivity())
                .putBoolean("weekly_SMS_backup", false);
        // Unchecking calls WeeklyBackupCheckListener again with false, which clears the labels and
        // cancels any alarm.
        listener.fragment.monthlyBackupCheckbox.setChecked(false);
        dialog.dismiss();
    }

    private final WeeklyBackupCheckListener listener;
    private final AlertDialog dialog;

}
