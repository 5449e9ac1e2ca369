/*
 * Click handler that toggles the activity's clean layout. When opening, it closes the other
 * panels, makes sure a CleanerFragment sits in container 0x7f0f0404 and starts its scan if the
 * fragment is already attached. Any other visibility state hides the layout.
 */
package unnamed;

import android.view.View;

import com.braverex.ui.activity.BMSActivity;

public final class CleanToggleListener
    implements android.view.View.OnClickListener
{

    final BMSActivity activity;

    public CleanToggleListener(BMSActivity bmsactivity)
    {
        activity = bmsactivity;
    }

    @Override
    public final void onClick(View view)
    {
        if(activity.cleanLayout.getVisibility() == 8)
        {
            activity.hideAllPanels();
            activity.cleanLayout.setVisibility(View.VISIBLE);
            activity.cleanFragment = (CleanerFragment)activity.getSupportFragmentManager().findFragmentById(0x7f0f0404);
            if(activity.cleanFragment == null)
            {
                android.support.v4.app.FragmentTransaction fragmenttransaction = activity.getSupportFragmentManager().beginTransaction();
                activity.cleanFragment = new CleanerFragment();
                // replace is used here where the other toggles use add, so anything else in the
                // container is removed when a new CleanerFragment is put in.
                fragmenttransaction.replace(0x7f0f0404, activity.cleanFragment, "clean_fragment");
                fragmenttransaction.setTransition(0);
                fragmenttransaction.commit();
            }
            // commit() is asynchronous, so a fragment created on this click is not yet added and
            // the scan is skipped; the scan runs at once only on later opens with an attached
            // fragment.
            if(activity.cleanFragment.isAdded() && activity.cleanFragment.getActivity() != null)
                activity.cleanFragment.startScan();
        } else
        {
            activity.cleanLayout.setVisibility(View.GONE);
        }
    }
}
