/*
 * Click handler for the no-photo dialog's OK button: it finishes the task's activity, then
 * dismisses the dialog it was given.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

final class FinishOnClickListener implements View.OnClickListener {
    final ImageQueryTask task;

    final Dialog dialog;

    FinishOnClickListener(ImageQueryTask task, Dialog dialog) {
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        task.activity.finish();
        dialog.dismiss();
    }
}
