/*
 * Click handler that toggles the activity's privacy layout. Opening requests permissions, closes
 * all panels and shows the layout without checking for a phone number. It attaches a
 * PrivacyFragment to container 0x7f0f042b, a different container and tag from the one
 * AccessTabListener uses. Any other visibility state hides the layout.
 */
package unnamed;

import android.view.View;

import com.braverex.ui.activity.BMSActivity;

public final class PrivacyToggleListener
    implements android.view.View.OnClickListener
{

    final BMSActivity activity;

    public PrivacyToggleListener(BMSActivity bmsactivity)
    {
        activity = bmsactivity;
    }

    @Override
    public final void onClick(View view)
    {
        if(activity.privacyLayout.getVisibility() == 8)
        {
            PermissionUtils.ensurePermissions(activity, 1);
            activity.hideAllPanels();
            activity.privacyLayout.setVisibility(View.VISIBLE);
            activity.privacyFragment = (PrivacyFragment)activity.getSupportFragmentManager().findFragmentById(0x7f0f042b);
            // The lookup targets container 0x7f0f042b, so a PrivacyFragment attached by
            // AccessTabListener in 0x7f0f0417 is not found here, and a second instance is created.
            if(activity.privacyFragment == null)
            {
                android.support.v4.app.FragmentTransaction fragmenttransaction = activity.getSupportFragmentManager().beginTransaction();
                activity.privacyFragment = new PrivacyFragment();
                fragmenttransaction.add(0x7f0f042b, activity.privacyFragment, "privacy_fragment");
                fragmenttransaction.setTransition(0);
                fragmenttransaction.commit();
            }
        } else
        {
            activity.privacyLayout.setVisibility(View.GONE);
        }
    }
}
