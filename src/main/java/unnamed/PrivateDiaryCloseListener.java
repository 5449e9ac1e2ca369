/*
 * Click handler that closes PrivateDiaryActivity, first updating the stored login state.
 */
package unnamed;

import android.view.View;

import com.braverex.antispam.PrivateDiaryActivity;

public final class PrivateDiaryCloseListener
    implements android.view.View.OnClickListener
{

    final PrivateDiaryActivity activity;

    public PrivateDiaryCloseListener(PrivateDiaryActivity privatediaryactivity)
    {
        activity = privatediaryactivity;
    }

    @Override
    public final void onClick(View view)
    {
        // Only a positive LoginOk value is overwritten with 3; a zero or missing value stays
        // untouched before the activity finishes.
        if(activity.settings.getInt("LoginOk", 0) > 0)
            activity.settings.putInt("LoginOk", 3);
        activity.finish();
    }
}
