/*
 * Click handler that switches the shared content area of BMSActivity to the spam-filter fragment.
 * It shows the close button and hides the spam layout. It removes any PrivacyFragment from
 * container 0x7f0f0417 and adds a SpamFilterHelper to container 0x7f0f0416 only when none is
 * attached. Unlike AccessTabListener, it leaves the header title unchanged.
 */
package unnamed;

import android.view.View;

import com.braverex.ui.activity.BMSActivity;

public final class FirewallTabListener
    implements android.view.View.OnClickListener
{

    final BMSActivity activity;

    public FirewallTabListener(BMSActivity bmsactivity)
    {
        activity = bmsactivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.spamCloseButton.setVisibility(View.VISIBLE);
        activity.spamLayout.setVisibility(View.GONE);
        activity.privacyFragment = (PrivacyFragment)activity.getSupportFragmentManager().findFragmentById(0x7f0f0417);
        if(activity.privacyFragment != null)
            activity.getSupportFragmentManager().beginTransaction().remove(activity.privacyFragment).commit();
        // The field is reloaded from the manager, so an attached helper is reused and a new one is
        // created only when the lookup returns null.
        activity.spamFilterHelper = (SpamFilterHelper)activity.getSupportFragmentManager().findFragmentById(0x7f0f0416);
        if(activity.spamFilterHelper == null)
        {
            android.support.v4.app.FragmentTransaction fragmenttransaction = activity.getSupportFragmentManager().beginTransaction();
            activity.spamFilterHelper = new SpamFilterHelper();
            fragmenttransaction.add(0x7f0f0416, activity.spamFilterHelper, "firewall_fragment");
            fragmenttransaction.setTransition(0);
            fragmenttransaction.commit();
        }
    }
}
