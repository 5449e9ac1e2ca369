/*
 * Click handler for the no-videos dialog's button: it finishes the scanning task's activity, then
 * dismisses the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

final class NoVideoDialogListener implements View.OnClickListener {
    final VideoScanTask task;
    final Dialog dialog;

    NoVideoDialogListener(VideoScanTask task1, Dialog dialog1) {
        task = task1;
        dialog = dialog1;
    }

    @Override
    public final void onClick(View view) {
        task.activity.finish();
        dialog.dismiss();
    }
}
