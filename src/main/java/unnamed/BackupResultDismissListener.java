/*
 * Dismisses the dialog that BackupTask shows with the backup result when the dialog's OK button is
 * clicked.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

final class BackupResultDismissListener implements View.OnClickListener {
    final BackupTask backupTask;
    final Dialog dialog;

    BackupResultDismissListener(BackupTask backupTask, Dialog dialog) {
        this.backupTask = backupTask;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
