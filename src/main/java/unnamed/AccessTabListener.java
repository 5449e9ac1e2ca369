/*
 * Click handler that switches a shared content area of BMSActivity to the privacy fragment. It
 * shows the close button, hides the spam layout and sets the header text. It then removes any
 * SpamFilterHelper sitting in container 0x7f0f0416 and adds a PrivacyFragment to container
 * 0x7f0f0417 only when that container is empty.
 */
package unnamed;

import android.view.View;

import com.braverex.ui.activity.BMSActivity;

public final class AccessTabListener
    implements android.view.View.OnClickListener
{

    final BMSActivity activity;

    public AccessTabListener(BMSActivity bmsactivity)
    {
        activity = bmsactivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.spamCloseButton.setVisibility(View.VISIBLE);
        activity.spamLayout.setVisibility(View.GONE);
        activity.headerTitle.setText(activity.getString(0x7f0801fe));
        // The field is refreshed from the fragment manager rather than trusted, so a fragment the
        // manager re-created is found; null means nothing is attached there.
        activity.spamFilterHelper = (SpamFilterHelper)activity.getSupportFragmentManager().findFragmentById(0x7f0f0416);
        if(activity.spamFilterHelper != null)
            activity.getSupportFragmentManager().beginTransaction().remove(activity.spamFilterHelper).commit();
        activity.privacyFragment = (PrivacyFragment)activity.getSupportFragmentManager().findFragmentById(0x7f0f0417);
        // A PrivacyFragment is created only when none is attached, so repeated clicks reuse the
        // existing one; the tag lets it be looked up by name later.
        if(activity.privacyFragment == null)
        {
            android.support.v4.app.FragmentTransaction fragmenttransaction = activity.getSupportFragmentManager().beginTransaction();
            activity.privacyFragment = new PrivacyFragment();
            fragmenttransaction.add(0x7f0f0417, activity.privacyFragment, "access_fragment");
            fragmenttransaction.setTransition(0);
            fragmenttransaction.commit();
        }
    }
}
