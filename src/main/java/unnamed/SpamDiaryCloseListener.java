package unnamed;

import android.view.View;

import com.braverex.antispam.SpamDiaryActivity;

/** The spam diary's back button: a positive LoginOk becomes 3, then the screen closes. */
public final class SpamDiaryCloseListener implements View.OnClickListener {

    final SpamDiaryActivity activity;

    public SpamDiaryCloseListener(SpamDiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.settings.getInt("LoginOk", 0) > 0) {
            activity.settings.putInt("LoginOk", 3);
        }
        activity.finish();
    }
}
