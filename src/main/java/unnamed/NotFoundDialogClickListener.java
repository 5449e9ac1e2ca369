/*
 * Button handler for the empty-list dialog: it closes the app selection screen, opens
 * AppLockerActivity, and dismisses the dialog passed in.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.braverex.safebox.applock.AppLockerActivity;

final class NotFoundDialogClickListener implements View.OnClickListener {
    final LoadAppsTask loader;
    final Dialog dialog;

    NotFoundDialogClickListener(LoadAppsTask loadAppsTask, Dialog notFoundDialog) {
        loader = loadAppsTask;
        dialog = notFoundDialog;
    }

    public final void onClick(View view) {
        loader.activity.finish();
        Intent intent = new Intent(loader.activity, AppLockerActivity.class);
        loader.activity.startActivity(intent);

        dialog.dismiss();
    }
}
