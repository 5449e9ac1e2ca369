/*
 * Click handler that only dismisses the dialog passed in with it; the activity reference plays no
 * part in the click.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.braverex.safebox.file.FolderPrivateActivity;

public final class DialogDismissListener2 implements View.OnClickListener {
    final FolderPrivateActivity activity;
    final Dialog dialog;

    public DialogDismissListener2(FolderPrivateActivity activity,
            Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // dismiss, unlike cancel, does not fire the dialog's cancel listener.
        dialog.dismiss();
    }
}
