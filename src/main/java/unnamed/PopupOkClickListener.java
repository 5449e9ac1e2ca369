/*
 * Forwards a click on the popup's OK view to NotificationPopupActivity.okButtonOnClick, passing
 * the same view, so the handling logic stays in the activity.
 */
package unnamed;

import android.view.View;

import com.braverex.ui.activity.NotificationPopupActivity;

public final class PopupOkClickListener implements View.OnClickListener {
    final NotificationPopupActivity activity;

    public PopupOkClickListener(NotificationPopupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.okButtonOnClick(v);
    }
}
