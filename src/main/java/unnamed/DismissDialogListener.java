package unnamed;

import android.app.Dialog;
import android.view.View;

import com.braverex.safebox.call.BkavCallLogImportActivity;

/**
 * Click handler for the empty call log dialog: it dismisses the dialog and then closes the import
 * activity.
 */
final class DismissDialogListener implements View.OnClickListener {
    final CallLogImportTask2 task;
    final Dialog dialog;

    DismissDialogListener(final CallLogImportTask2 callLogImportTask2, final Dialog d) {
        task = callLogImportTask2;
        dialog = d;
    }

    @Override
    public final void onClick(final View v) {
        dialog.dismiss();
        BkavCallLogImportActivity.closeActivity(task.importActivity);
    }
}
