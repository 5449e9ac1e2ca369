/*
 * Switches the screen to the anti-virus page, hiding the other pages and the tab strip.
 */
package unnamed;

import android.view.View;

final class ShowAntiVirusTabListener implements View.OnClickListener {
    final ScanFragment fragment;
    
    private ShowAntiVirusTabListener(ScanFragment fragment) {
        this.fragment = fragment;
    }

    ShowAntiVirusTabListener(ScanFragment fragment, byte unused) {
        this(fragment);
    }
    
    @Override
    public final void onClick(View view) {
        fragment.generalScanLayout.setVisibility(View.GONE);
        fragment.schedulerLayout.setVisibility(View.GONE);
        fragment.settingsLayout.setVisibility(View.GONE);
        fragment.antiVirusLayout.setVisibility(View.VISIBLE);
        fragment.titleLabel.setText(fragment.getString(StringResources.anti_virus_title));
        fragment.tabLayout.setVisibility(View.GONE);
        // This is the only tab listener that sets the flag to true; the scheduler and settings
        // listeners clear it.
        fragment.antiVirusTabShown = true;
    }
}
