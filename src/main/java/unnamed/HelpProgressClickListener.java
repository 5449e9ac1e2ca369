/*
 * Starts the account check from HelpActivity. It shows a new progress dialog stored in the
 * activity's progressDialog field, which the handler later dismisses. It then asks AccountUtility
 * for an exist-user check, or a user check when the stored location is 3, passing the activity's
 * helper either way.
 */
package unnamed;

import android.app.ProgressDialog;
import android.view.View;

import com.braverex.ui.activity.HelpActivity;

public final class HelpProgressClickListener implements View.OnClickListener {
    final HelpActivity activity;

    public HelpProgressClickListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.progressDialog = new ProgressDialog(this.activity);
        this.activity.progressDialog.setMessage(this.activity.getString(2131230927));
        this.activity.progressDialog.show();
        if (this.activity.preferences.getInt("Account's Location", 0) != 3) {
            AccountUtility.startExistUserCheck(this.activity, this.activity.helper);
        } else {

            AccountUtility.startUserCheck(this.activity,this.activity.helper);
        }
    }
}
