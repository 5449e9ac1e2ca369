/*
 * Handles the Cancel button of the fake-lock explanation dialog. It adds one to
 * show_fake_dialog_count and closes the dialog without changing the app's fake-lock state; once
 * the count reaches 3, the dialog no longer opens.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

final class FakeLockCancelListener implements View.OnClickListener {
    final FakeLockClickListener parent;
    final Dialog dialog;

    FakeLockCancelListener(FakeLockClickListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        int count = parent.adapter.activity.prefStore.getInt("show_fake_dialog_count", 0) + 1;
        parent.adapter.activity.prefStore.putInt("show_fake_dialog_count", count);
        dialog.dismiss();
    }
}
