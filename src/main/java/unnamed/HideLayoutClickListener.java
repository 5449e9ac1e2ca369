/*
 * Click handler that sets the activity's spam panel layout to View.GONE; it leaves every other
 * panel and fragment untouched.
 */
package unnamed;

import android.view.View;

import com.braverex.ui.activity.BMSActivity;

public final class HideLayoutClickListener
    implements android.view.View.OnClickListener
{

    final BMSActivity activity;

    public HideLayoutClickListener(BMSActivity bmsactivity)
    {
        activity = bmsactivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.spamPanelLayout.setVisibility(View.GONE);
    }
}
