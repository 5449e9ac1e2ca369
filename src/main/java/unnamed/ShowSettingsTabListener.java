/*
 * Switches to the settings page and sets its two checkboxes from preferences and the build flag.
 */
package unnamed;

import android.view.View;

final class ShowSettingsTabListener implements View.OnClickListener {
    final ScanFragment fragment;
    
    private ShowSettingsTabListener(ScanFragment fragment) {
        this.fragment = fragment;
    }

    ShowSettingsTabListener(ScanFragment fragment, byte unused) {
        this(fragment);
    }
    
    @Override
    public final void onClick(View view) {
        fragment.antiVirusTabShown = false;
        fragment.antiVirusLayout.setVisibility(View.GONE);
        fragment.generalScanLayout.setVisibility(View.GONE);
        fragment.schedulerLayout.setVisibility(View.GONE);
        fragment.settingsLayout.setVisibility(View.VISIBLE);
        fragment.titleLabel.setText(fragment.getString(StringResources.settings));
        fragment.tabLayout.setVisibility(View.VISIBLE);
        // prefs may still be null here, so it is fetched before the reads.
        if (fragment.prefs == null) {
            fragment.prefs = AppPrefs.getInstance(fragment.getActivity().getApplicationContext());
        }
        // When the build flag is on, the anti-virus box is always ticked. Otherwise it is ticked
        // unless "experied" is set.
        if (!fragment.prefs.getBuildBphone(false)) {
            if (fragment.prefs.getBoolean("experied", false)) {
                fragment.antiVirusCheckBox.setChecked(false);
            } else {
                fragment.antiVirusCheckBox.setChecked(true);
            }
        } else {
            fragment.antiVirusCheckBox.setChecked(true);
        }
        // The sdcard option defaults to ticked when nothing has been stored.
        fragment.sdcardScanCheckBox.setChecked(fragment.prefs.getBoolean("sdcardScanCheckBox", true));
    }
}
