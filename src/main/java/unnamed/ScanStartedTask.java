/*
 * Posted when a scan starts. It shows the percent text and hides the storage and apps lines until
 * progress tasks reveal them again.
 */
package unnamed;

import android.view.View;

final class ScanStartedTask implements Runnable
{
    final ScanCallback owner;

    //CONSTRUCTOR

    ScanStartedTask(final ScanCallback owner)
    { this.owner = owner; }

    //PUBLIC METHODS

    public final void run()
    {
        this.owner.fragment.percentText.setVisibility(View.VISIBLE);
        this.owner.fragment.storageText.setVisibility(View.GONE);
        this.owner.fragment.appsText.setVisibility(View.GONE);
    }
}
