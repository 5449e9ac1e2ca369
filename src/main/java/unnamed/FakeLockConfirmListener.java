/*
 * Handles the OK button of the fake-lock explanation dialog. It counts this close in
 * show_fake_dialog_count and turns the dialog off when its check box is ticked. It then sets the
 * app's fake-lock state to 1, shows the enabled indicator on the row that opened the dialog, and
 * dismisses the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckedTextView;

import com.braverex.safebox.applock.AppLockerActivity;

final class FakeLockConfirmListener implements View.OnClickListener {
    final FakeLockClickListener parent;
    final CheckedTextView checkBox;
    final AppItem2 appInfo;
    final Dialog dialog;

    FakeLockConfirmListener(FakeLockClickListener parent, CheckedTextView checkBox, AppItem2 appInfo, Dialog dialog) {
        this.parent = parent;
        this.checkBox = checkBox;
        this.appInfo = appInfo;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Increment dialog show count
        int count = parent.adapter.activity.prefStore.getInt("show_fake_dialog_count", 0) + 1;
        parent.adapter.activity.prefStore.putInt("show_fake_dialog_count", count);
        // A false show_fake_dialog stops FakeLockClickListener from opening the dialog whatever
        // the count.
        if (checkBox.isChecked()) {
            parent.adapter.activity.prefStore.putBoolean("show_fake_dialog", false);
        }
        AppLockerActivity.getLockDatabase(parent.adapter.activity);
        AppLockerActivity.getContext(parent.adapter.activity);
        AppLockManager.setFakeLockState(appInfo, 1);
        // The holder is the one captured when the dialog was opened.
        parent.holder.fakeLockButton.setBackgroundResource(Drawables.indicator_fake_lock_enable5);
        dialog.dismiss();
    }
}
