/*
 * Click handler that only dismisses the dialog it was given; the stored thread activity is not
 * used by the click.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.braverex.safebox.message.BkavThreadActivity;

public final class DismissClickListener2 implements View.OnClickListener {

    public DismissClickListener2(BkavThreadActivity bkavThreadListActivity, Dialog dialog1) {
        activity = bkavThreadListActivity;
        dialog = dialog1;
    }

    public final void onClick(View view) {
        dialog.dismiss();
    }

    final BkavThreadActivity activity;
    final Dialog dialog;
}
