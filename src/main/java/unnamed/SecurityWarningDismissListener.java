/*
 * On click, changes a nonzero LoginOk preference to 3 and then closes the SecurityWarningActivity.
 */
package unnamed;

import android.view.View;

import com.braverex.security.SecurityWarningActivity;

public final class SecurityWarningDismissListener
    implements android.view.View.OnClickListener
{

    final SecurityWarningActivity activity;

    public SecurityWarningDismissListener(SecurityWarningActivity securitywarningactivity)
    {
        activity = securitywarningactivity;
    }

    @Override
    public final void onClick(View view)
    {
        // A stored 0 stays 0; any other value, for example 1, becomes 3 before the screen closes.
        if(activity.prefs.getInt("LoginOk", 0) != 0)
            activity.prefs.putInt("LoginOk", 3);
        activity.finish();
    }
}
