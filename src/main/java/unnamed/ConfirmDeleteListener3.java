/*
 * OK-button handler for the delete-folder dialog: it closes the dialog, then starts a
 * DeleteFolderTask for the activity held by the parent listener.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

final class ConfirmDeleteListener3 implements View.OnClickListener {
    final DeleteFolderClickListener parent;
    final Dialog dialog;

    ConfirmDeleteListener3(DeleteFolderClickListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.cancel();
        // A new task is built on each click, since an AsyncTask can run only once.
        DeleteFolderTask deleteTask = new DeleteFolderTask(parent.activity, parent.activity.context);
        deleteTask.execute();
    }
}
