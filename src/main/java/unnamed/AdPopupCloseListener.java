package unnamed;

import android.view.View;

import com.braverex.ads.AdPopupActivity;

/**
 * Close button of the ad popup.
 */
public final class AdPopupCloseListener implements View.OnClickListener {
    final AdPopupActivity activity;

    public AdPopupCloseListener(AdPopupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
