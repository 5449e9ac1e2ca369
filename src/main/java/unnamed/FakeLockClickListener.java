/*
 * Handles a tap on a row's fake-lock button. It reads the entry at the holder's current position;
 * if its fake-lock state is 1, it sets the state to 0 and shows the disabled indicator. Otherwise
 * it either enables fake lock at once, or opens an explanation dialog. The dialog opens while
 * show_fake_dialog is true and show_fake_dialog_count is below 3. Its OK, Cancel and check-box
 * listeners then decide the outcome.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ScrollView;

import com.braverex.safebox.applock.AppLockerActivity;

final class FakeLockClickListener implements View.OnClickListener {
    final AppLockAdapter adapter;
    final AppItemViewHolder holder;

    FakeLockClickListener(AppLockAdapter adapter, AppItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // The position is read at click time because getView updates it whenever the row is
        // recycled.
        TaggedValue tagPair = adapter.items.get(holder.position);
        final AppItem2 appinfo = (AppItem2) tagPair.value;
        new StringBuilder().append(appinfo.packageName);
        AppLockerActivity.getLockDatabase(adapter.activity);
        AppLockerActivity.getContext(adapter.activity);
        if (AppLockManager.getFakeLockState(appinfo.packageName) == 1) {
            AppLockerActivity.getLockDatabase(adapter.activity);
            AppLockerActivity.getContext(adapter.activity);
            AppLockManager.setFakeLockState(appinfo, 0);
            holder.fakeLockButton.setBackgroundResource(Drawables.indicator_fake_lock_disable);
        } else {
            // The explanation dialog is shown at most three times unless turned off
            if (adapter.activity.prefStore.getBoolean("show_fake_dialog", true) && adapter.activity.prefStore.getInt("show_fake_dialog_count", 0) < 3) {
                // Inflate dialog layouts
                View settingView = View.inflate(AppLockerActivity.getContext(adapter.activity), LayoutIds5.fake_lock_setting_dialog, null);
                // The setting view inflated above goes inside this dialog layout's ScrollView.
                View dialogView = View.inflate(AppLockerActivity.getContext(adapter.activity), LayoutIds5.dialog_fake_lock_setting, null);
                Button dialogInfoHideIconBtnOK = (Button) dialogView.findViewById(ResourceIds5.dialog_info_hide_icon_btnok);
                Button dialogInfoHideIconBtnCancle = (Button) dialogView.findViewById(ResourceIds5.dialog_info_hide_icon_cancle);
                // The check box belongs to the setting view, not to the dialog view.
                final CheckedTextView cb = (CheckedTextView) settingView.findViewById(ResourceIds5.fake_lock_checkbox);
                ScrollView scrollView = (ScrollView) dialogView.findViewById(ResourceIds5.dialog_info_hide_icon_scrollview);
                scrollView.addView(settingView);

                final Dialog dialog = new Dialog(AppLockerActivity.getContext(adapter.activity));
                dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
                dialog.setContentView(dialogView);
                // Listeners are attached after show on the same UI thread, so no click can be
                // handled before they are set.
                dialog.show();

                cb.setOnClickListener(new FakeLockCheckToggleListener(this, cb));

                // The state changes only through OK; closing the dialog another way, such as the
                // back key, leaves both the state and the counter unchanged.
                dialogInfoHideIconBtnOK.setOnClickListener(new FakeLockConfirmListener(this, cb, appinfo, dialog));

                dialogInfoHideIconBtnCancle.setOnClickListener(new FakeLockCancelListener(this, dialog));
            } else {
                // Reached once the dialog is turned off or the counter hits 3 (3 < 3 is false), so
                // the tap enables fake lock directly.
                AppLockerActivity.getLockDatabase(adapter.activity);
                AppLockerActivity.getContext(adapter.activity);
                AppLockManager.setFakeLockState(appinfo, 1);
                holder.fakeLockButton.setBackgroundResource(Drawables.indicator_fake_lock_enable5);
            }
        }
    }
}
