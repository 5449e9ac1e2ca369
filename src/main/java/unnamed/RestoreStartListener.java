/*
 * Handles OK on RestoreSelectedTask's result dialog: it starts RestoreAllTask on that task's
 * activity, then dismisses the dialog while the new task runs.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

final class RestoreStartListener implements View.OnClickListener {
    final RestoreSelectedTask task;
    final Dialog dialog;

    RestoreStartListener(RestoreSelectedTask task, Dialog dialog) {
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        RestoreAllTask task = new RestoreAllTask(this.task.activity);
        task.execute(new Void[0]);
        this.dialog.dismiss();
    }
}
