/*
 * Click handler for the FolderOpen screen that dismisses the dialog passed in with it; the screen
 * reference is not consulted on click.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.braverex.safebox.file.FolderOpen;

public final class DismissDialogListener2 implements View.OnClickListener {
    final FolderOpen folderOpen;
    final Dialog dialog;

    public DismissDialogListener2(FolderOpen folderOpen,
            Dialog dialog) {
        this.folderOpen = folderOpen;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
