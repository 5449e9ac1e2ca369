/*
 * Button handler for the no-messages dialog shown by ThreadLoadTask. It finishes the import
 * activity, then dismisses the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

final class DismissClickListener3
implements View.OnClickListener {
    final Dialog dialog;
    final ThreadLoadTask task;

    DismissClickListener3(ThreadLoadTask threadLoadTask, Dialog dialog) {
        this.task = threadLoadTask;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.task.activity.finish();
        this.dialog.dismiss();
    }
}
