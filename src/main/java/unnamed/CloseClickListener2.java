/*
 * Closes the spam-rule list screen when clicked, first rewriting the "LoginOk" value in the
 * activity's preferences.
 */
package unnamed;

import android.view.View;

import com.braverex.antispam.ListRuleSpamActivity;

public final class CloseClickListener2 implements View.OnClickListener {
    final ListRuleSpamActivity activity;

    public CloseClickListener2(ListRuleSpamActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Only a non-zero value is changed, and it becomes 3; a stored 0 stays 0.
        if (activity.preferences.getInt("LoginOk", 0) != 0) {
            activity.preferences.putInt("LoginOk", 3);
        }
        activity.finish();
    }
}
