/*
 * Click handler for the no-messages notice shown by LoadSmsTask: it finishes the task's import
 * activity, then dismisses the notice dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

final class DismissFinishClickListener implements View.OnClickListener {

    DismissFinishClickListener(LoadSmsTask loadsmstask, Dialog dialog) {
        task = loadsmstask;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
       task.activity.finish();
      dialog.dismiss();
    }

    final LoadSmsTask task;
    final Dialog dialog;
}
