/*
 * Click listener that sets the shared status in AppUtils to 1 and then finishes the thread
 * activity, so the status is updated before the screen closes.
 */
package unnamed;

import android.view.View;

import com.braverex.safebox.message.BkavThreadActivity;

public final class CloseClickListener3 implements View.OnClickListener {
    final BkavThreadActivity activity;

    public CloseClickListener3(final BkavThreadActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        AppUtils.setStatus(1);
        this.activity.finish();
    }
}
