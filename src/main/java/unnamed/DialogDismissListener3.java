/*
 * Click handler that dismisses the dialog passed to its constructor when its view is clicked.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.braverex.safebox.file.FolderZipOpen;

public final class DialogDismissListener3 implements View.OnClickListener {
    private final FolderZipOpen zipActivity;
    private final Dialog dialog;
    
    public DialogDismissListener3(FolderZipOpen zipOpen, Dialog dialog) {
        this.zipActivity = zipOpen;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
