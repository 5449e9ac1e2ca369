/*
 * Click listener that dismisses the dialog passed to its constructor, whichever view it is
 * attached to.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

final class DialogDismissListener implements View.OnClickListener {
    final Dialog dialog;

    DialogDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
