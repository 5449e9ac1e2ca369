/*
 * Click handler that opens the activity's help dialog with the shared help title 0x7f080157 and
 * message 0x7f08015e.
 */
package unnamed;

import android.view.View;

import com.braverex.ui.activity.BMSActivity;

public final class ShowInfoDialogClickListener
    implements android.view.View.OnClickListener
{

    final BMSActivity activity;

    public ShowInfoDialogClickListener(BMSActivity bmsactivity)
    {
        activity = bmsactivity;
    }

    @Override
    public final void onClick(View view)
    {
        BMSActivity.showHelpFromActivity(activity, activity.getString(0x7f080157), activity.getString(0x7f08015e));
    }
}
