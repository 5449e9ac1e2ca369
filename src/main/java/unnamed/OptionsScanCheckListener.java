/*
 * Reacts to an option radio being ticked by storing scan option 1 and unticking the other option
 * radio.
 */
package unnamed;

import android.widget.CompoundButton;

public final class OptionsScanCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ScanFragment fragment;
    
    public OptionsScanCheckListener(ScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unticking does nothing, so the stored option only changes when this radio is selected.
        if (isChecked) {
            fragment.prefs.putInt("OptionsScan", 1);
            fragment.optionRadioB.setChecked(false);
        }
    }
}
