/*
 * Click handler that toggles the activity's private panel layout holding a BlockTimeFragment.
 * Opening requests permissions and closes all panels. It then shows the license dialog and stops
 * when no phone number is stored. Otherwise it shows the panel and attaches the fragment to
 * container 0x7f0f0434 if none is there.
 */
package unnamed;

import android.view.View;

import com.braverex.ui.activity.BMSActivity;

public final class PrivateFragmentToggleListener
    implements android.view.View.OnClickListener
{

    final BMSActivity activity;

    public PrivateFragmentToggleListener(BMSActivity bmsactivity)
    {
        activity = bmsactivity;
    }

    @Override
    public final void onClick(View view)
    {
        if(activity.privatePanelLayout.getVisibility() == 8)
        {
            PermissionUtils.ensurePermissions(activity, 1);
            activity.hideAllPanels();
            if(activity.preferences.getString("HavePhoneNumber", "").isEmpty())
            {
                BMSActivity.showLicenseDialog(activity);
                return;
            }
            activity.privatePanelLayout.setVisibility(View.VISIBLE);
            // The field named privateFragment holds a BlockTimeFragment, not a
            // PrivateContentFragment; it is reloaded from container 0x7f0f0434 so an attached one
            // is reused.
            activity.privateFragment = (BlockTimeFragment)activity.getSupportFragmentManager().findFragmentById(0x7f0f0434);
            if(activity.privateFragment == null)
            {
                android.support.v4.app.FragmentTransaction fragmenttransaction = activity.getSupportFragmentManager().beginTransaction();
                activity.privateFragment = new BlockTimeFragment();
                fragmenttransaction.add(0x7f0f0434, activity.privateFragment, "private_fragment");
                fragmenttransaction.setTransition(0);
                fragmenttransaction.commit();
            }
        } else
        {
            activity.privatePanelLayout.setVisibility(View.GONE);
        }
    }
}
