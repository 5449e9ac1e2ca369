/*
 * Click handler that returns the shared content area to its main state. It shows the spam layout,
 * hides the close button and sets the main header text. It removes whichever of the
 * SpamFilterHelper and PrivacyFragment is attached, undoing what the firewall and access tabs add.
 */
package unnamed;

import android.view.View;

import com.braverex.ui.activity.BMSActivity;

public final class MainTabListener
    implements android.view.View.OnClickListener
{

    final BMSActivity activity;

    public MainTabListener(BMSActivity bmsactivity)
    {
        activity = bmsactivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.spamLayout.setVisibility(View.VISIBLE);
        activity.spamCloseButton.setVisibility(View.GONE);
        activity.headerTitle.setText(activity.getString(0x7f080141));
        activity.spamFilterHelper = (SpamFilterHelper)activity.getSupportFragmentManager().findFragmentById(0x7f0f0416);
        // Each removal is a separate commit and runs only for a fragment that is actually present,
        // so clicking with neither attached changes only the views and title.
        if(activity.spamFilterHelper != null)
            activity.getSupportFragmentManager().beginTransaction().remove(activity.spamFilterHelper).commit();
        activity.privacyFragment = (PrivacyFragment)activity.getSupportFragmentManager().findFragmentById(0x7f0f0417);
        if(activity.privacyFragment != null)
            activity.getSupportFragmentManager().beginTransaction().remove(activity.privacyFragment).commit();
    }
}
