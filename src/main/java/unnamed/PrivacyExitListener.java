package unnamed;

import android.view.View;

import com.braverex.privacy.PrivacyActivity;

/**
 * Changes a recorded login (any non-zero value) to 3, then closes the activity.
 */
public final class PrivacyExitListener implements View.OnClickListener {
    final PrivacyActivity activity;

    public PrivacyExitListener(PrivacyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.prefs.getInt("LoginOk", 0) != 0) {
            activity.prefs.putInt("LoginOk", 3);
        }
        activity.finish();
    }
}
