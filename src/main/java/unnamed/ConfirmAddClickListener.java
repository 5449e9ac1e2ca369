/*
 * Confirm handler for the add-contacts dialog. When the number list is not empty, it starts an
 * AddContactsTask on that list, closes the dialog and finishes the import activity.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import java.util.ArrayList;

final class ConfirmAddClickListener
implements View.OnClickListener {
    final ArrayList threads;
    final ImportProgressTask task;
    final Dialog dialog;

    ConfirmAddClickListener(ImportProgressTask importProgressTask, ArrayList arrayList, Dialog dialog) {
        this.task = importProgressTask;
        this.threads = arrayList;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // With an empty list the tap does nothing and the dialog stays open.
        if (this.threads.size() > 0) {
            new AddContactsTask(this.task.activity, this.threads).execute(null, null, null);
            this.dialog.cancel();
            this.task.activity.finish();
        }
    }
}
