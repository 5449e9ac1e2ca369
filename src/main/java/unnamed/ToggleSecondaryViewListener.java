/*
 * Click handler that toggles the activity's scan layout. When the layout is GONE it closes every
 * panel and shows this one, attaching no fragment and checking nothing. In any other state it
 * hides the layout.
 */
package unnamed;

import android.view.View;

import com.braverex.ui.activity.BMSActivity;

public final class ToggleSecondaryViewListener
    implements android.view.View.OnClickListener
{

    final BMSActivity activity;

    public ToggleSecondaryViewListener(BMSActivity bmsactivity)
    {
        activity = bmsactivity;
    }

    @Override
    public final void onClick(View view)
    {
        if(activity.scanLayout.getVisibility() == 8)
        {
            activity.hideAllPanels();
            activity.scanLayout.setVisibility(View.VISIBLE);
        } else
        {
            activity.scanLayout.setVisibility(View.GONE);
        }
    }
}
