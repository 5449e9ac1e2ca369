/*
 * Switches to the general scan page with the tab strip visible and resets the scan option to the
 * first radio.
 */
package unnamed;

import android.view.View;

final class ShowGeneralScanTabListener implements View.OnClickListener {
    final ScanFragment fragment;

    private ShowGeneralScanTabListener(ScanFragment fragment) {
        this.fragment = fragment;
    }

    ShowGeneralScanTabListener(ScanFragment fragment, byte unused) {
        this(fragment);
    }

    @Override
    public final void onClick(View v) {
        fragment.antiVirusLayout.setVisibility(View.GONE);
        fragment.schedulerLayout.setVisibility(View.GONE);
        fragment.generalScanLayout.setVisibility(View.VISIBLE);
        fragment.settingsLayout.setVisibility(View.GONE);
        fragment.tabLayout.setVisibility(View.VISIBLE);
        fragment.titleLabel.setText(fragment.getString(StringResources.general_scan));
        // Uses the same label test as the scan button. The scan_button text means no scan is in
        // progress.
        boolean scanButtonTextVisible = fragment.scanButton.getText().toString()
                .equals(fragment.getString(StringResources.scan_button));
        // The results stay visible while a scan runs and are hidden only when idle.
        if (scanButtonTextVisible) {
            fragment.resultLayout.setVisibility(View.GONE);
        }
        // Each visit resets the choice: the first option is ticked and stored as option 1.
        fragment.optionRadioA.setChecked(true);
        fragment.optionRadioB.setChecked(false);
        fragment.prefs.putInt("OptionsScan", 1);
    }
}
