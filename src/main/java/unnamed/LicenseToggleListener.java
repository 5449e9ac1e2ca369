/*
 * Click handler that toggles the activity's license layout. Opening closes all panels, and if no
 * phone number is stored it shows the license dialog instead and stops. Otherwise it shows the
 * layout and attaches a LicenseFragment to container 0x7f0f0423 when none is there. Unlike the
 * backup and privacy toggles, it does not request permissions first.
 */
package unnamed;

import android.view.View;

import com.braverex.ui.activity.BMSActivity;

public final class LicenseToggleListener
    implements android.view.View.OnClickListener
{

    final BMSActivity activity;

    public LicenseToggleListener(BMSActivity bmsactivity)
    {
        activity = bmsactivity;
    }

    @Override
    public final void onClick(View view)
    {
        if(activity.licenseLayout.getVisibility() == 8)
        {
            activity.hideAllPanels();
            // An empty "HavePhoneNumber" value, including a missing key, blocks the panel; since
            // panels were already hidden, the screen is left with none open.
            if(activity.preferences.getString("HavePhoneNumber", "").isEmpty())
            {
                BMSActivity.showLicenseDialog(activity);
                return;
            }
            activity.licenseLayout.setVisibility(View.VISIBLE);
            activity.licenseFragment = (LicenseFragment)activity.getSupportFragmentManager().findFragmentById(0x7f0f0423);
            if(activity.licenseFragment == null)
            {
                android.support.v4.app.FragmentTransaction fragmenttransaction = activity.getSupportFragmentManager().beginTransaction();
                activity.licenseFragment = new LicenseFragment();
                fragmenttransaction.add(0x7f0f0423, activity.licenseFragment, "license_fragment");
                fragmenttransaction.setTransition(0);
                fragmenttransaction.commit();
            }
        } else
        {
            activity.licenseLayout.setVisibility(View.GONE);
        }
    }
}
