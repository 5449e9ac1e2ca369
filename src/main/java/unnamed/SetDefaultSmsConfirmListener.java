/*
 * OK button of the default-SMS prompt from DeleteSelectedClickListener2. It asks the system to
 * make this app the default SMS package with request code 11, closes the prompt and sets the
 * activity's needsRefresh flag. Unlike the context-menu variant, it does not save the previous
 * default.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.braverex.safebox.message.BkavThreadActivity;

final class SetDefaultSmsConfirmListener implements View.OnClickListener {
    final DeleteSelectedClickListener2 parent;
    final Dialog dialog;

    SetDefaultSmsConfirmListener(final DeleteSelectedClickListener2 parent, final Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        final Intent intent = new Intent("android.provider.Telephony.ACTION_CHANGE_DEFAULT");
        intent.putExtra("package", BkavThreadActivity.getContext(this.parent.activity).getPackageName());
        this.parent.activity.startActivityForResult(intent, 11);
        this.dialog.dismiss();
        this.parent.activity.needsRefresh = true;
    }
}
