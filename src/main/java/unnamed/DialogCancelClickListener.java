/*
 * Cancel listener that cancels whichever dialog was last stored in the activity's shared dialog
 * field, without starting any action.
 */
package unnamed;

import android.view.View;

import com.braverex.safebox.message.BkavThreadActivity;

public final class DialogCancelClickListener implements View.OnClickListener {
    final BkavThreadActivity activity;

    public DialogCancelClickListener(final BkavThreadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        this.activity.btalkDialog.cancel();
    }
}
