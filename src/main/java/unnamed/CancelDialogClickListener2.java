/*
 * Cancel handler for the add-contacts dialog shown after an import. It cancels that dialog, then
 * finishes the import activity held by the task.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

final class CancelDialogClickListener2
implements View.OnClickListener {
    final ImportProgressTask task;
    final Dialog dialog;

    CancelDialogClickListener2(ImportProgressTask importProgressTask, Dialog dialog) {
        this.task = importProgressTask;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.cancel();
        this.task.activity.finish();
    }
}
