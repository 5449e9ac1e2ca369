/*
 * Click listener for a dialog that points the user to a separate messaging app, identified by a
 * fixed package name. It closes the activity's dialog. If that package is missing, it opens the
 * app's store page. If the package is installed but is not the default SMS app, it asks the system
 * to make it the default. If it is already the default, nothing more happens.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.braverex.safebox.message.BkavThreadActivity;

public final class DefaultSmsClickListener implements View.OnClickListener {
    final BkavThreadActivity activity;

    public DefaultSmsClickListener(final BkavThreadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        this.activity.btalkDialog.dismiss();
        if (!AppUtils.isPackageInstalled("bkav.android.btalk", BkavThreadActivity.getContext(this.activity))) {
            this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=bkav.android.btalk")));
        }
        else if (AppUtils.isPackageInstalled("bkav.android.btalk", BkavThreadActivity.getContext(this.activity)) && !"bkav.android.btalk".equals(AppUtils.getDefaultSmsPackage(BkavThreadActivity.getContext(this.activity)))) {
            final Intent intent = new Intent("android.provider.Telephony.ACTION_CHANGE_DEFAULT");
            intent.putExtra("package", "bkav.android.btalk");
            this.activity.startActivity(intent);
        }
    }
}
