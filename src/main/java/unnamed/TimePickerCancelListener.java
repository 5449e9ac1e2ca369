/*
 * Cancel button of the time-picker dialogs. It only dismisses the dialog, leaving the button text
 * and the stored minutes as they were.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

final class TimePickerCancelListener implements View.OnClickListener {
    final AlertDialog dialog;
    final BlockTimeFragment fragment;

    TimePickerCancelListener(BlockTimeFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
