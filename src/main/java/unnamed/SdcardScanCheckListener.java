/*
 * Mirrors the sdcard-scan checkbox state into preferences.
 */
package unnamed;

import android.widget.CompoundButton;

final class SdcardScanCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ScanFragment fragment;

    SdcardScanCheckListener(ScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // setChecked only notifies listeners when the state changes, so setting the same value
        // does not call this method again.
        fragment.sdcardScanCheckBox.setChecked(isChecked);
        fragment.prefs.putBoolean("sdcardScanCheckBox", isChecked);
    }
}
