/*
 * OK button of the default-SMS prompt opened from the thread context menu. It stores the current
 * default SMS package under the key default_sms, then asks the system to make this app the default
 * with request code 11. Finally it closes the prompt and sets needsRefresh.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.braverex.safebox.message.BkavThreadActivity;

final class SetDefaultSmsOkListener implements View.OnClickListener {
    final ContextMenuItemClickListener parent;
    final Dialog dialog;

    SetDefaultSmsOkListener(final ContextMenuItemClickListener parent, final Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        // Remember the current default SMS app before switching to this one
        PrefStore.getInstance(BkavThreadActivity.getContext(this.parent.parent.activity)).putString("default_sms", AppUtils.getDefaultSmsPackage(BkavThreadActivity.getContext(this.parent.parent.activity)));
        // The saved package must be read before this request is sent; once the switch completes,
        // the current default would be this app.
        final Intent intent = new Intent("android.provider.Telephony.ACTION_CHANGE_DEFAULT");
        intent.putExtra("package", BkavThreadActivity.getContext(this.parent.parent.activity).getPackageName());
        this.parent.parent.activity.startActivityForResult(intent, 11);
        this.dialog.dismiss();
        this.parent.parent.activity.needsRefresh = true;
    }
}
