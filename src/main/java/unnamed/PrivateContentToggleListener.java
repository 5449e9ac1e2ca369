/*
 * Click handler that toggles the activity's private layout holding a PrivateContentFragment.
 * Opening requests permissions and closes all panels. It then falls back to the license dialog
 * when no phone number is stored. Otherwise it shows the layout and attaches the fragment to
 * container 0x7f0f043d if needed.
 */
package unnamed;

import android.view.View;

import com.braverex.ui.activity.BMSActivity;

public final class PrivateContentToggleListener
    implements android.view.View.OnClickListener
{

    final BMSActivity activity;

    public PrivateContentToggleListener(BMSActivity bmsactivity)
    {
        activity = bmsactivity;
    }

    @Override
    public final void onClick(View view)
    {
        if(activity.privateLayout.getVisibility() == 8)
        {
            PermissionUtils.ensurePermissions(activity, 1);
            activity.hideAllPanels();
            // When the number is missing, the method returns after the permission request and
            // panel reset, so the private layout stays hidden.
            if(activity.preferences.getString("HavePhoneNumber", "").isEmpty())
            {
                BMSActivity.showLicenseDialog(activity);
                return;
            }
            activity.privateLayout.setVisibility(View.VISIBLE);
            // The securityPanel field holds the PrivateContentFragment; it is reloaded from the
            // manager so an attached instance is reused.
            activity.securityPanel = (PrivateContentFragment)activity.getSupportFragmentManager().findFragmentById(0x7f0f043d);
            if(activity.securityPanel == null)
            {
                android.support.v4.app.FragmentTransaction fragmenttransaction = activity.getSupportFragmentManager().beginTransaction();
                activity.securityPanel = new PrivateContentFragment();
                fragmenttransaction.add(0x7f0f043d, activity.securityPanel, "private_content_fragment");
                fragmenttransaction.setTransition(0);
                fragmenttransaction.commit();
            }
        } else
        {
            activity.privateLayout.setVisibility(View.GONE);
        }
    }
}
