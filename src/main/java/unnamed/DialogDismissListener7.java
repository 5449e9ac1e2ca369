/*
 * Dismisses the dialog it was given when clicked, and changes no activity state.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.braverex.safebox.applock.AppLockerActivity;

public final class DialogDismissListener7 implements View.OnClickListener {
    final AppLockerActivity activity;
    final Dialog dialog;

    public DialogDismissListener7(AppLockerActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
