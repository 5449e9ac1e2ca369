/*
 * Dismisses a RestoreFromFileTask's result dialog when its OK button is clicked; nothing else is
 * started.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

final class RestoreResultDismissListener implements View.OnClickListener {
    final RestoreFromFileTask task;
    final Dialog dialog;

    RestoreResultDismissListener(RestoreFromFileTask task, Dialog dialog) {
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
