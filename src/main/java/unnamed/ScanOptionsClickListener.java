/*
 * Handles a tap on the second scan option. It ticks that radio, stores scan option 3 and, when no
 * scan thread is running, offers a list to pick the scan target.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

public final class ScanOptionsClickListener implements View.OnClickListener {
    final ScanFragment fragment;
    
    public ScanOptionsClickListener(ScanFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(View view) {
        fragment.optionRadioB.setChecked(true);
        fragment.optionRadioA.setChecked(false);
        fragment.prefs.putInt("OptionsScan", 3);
        // The scan counts as running only if ScanManager's static thread exists and is alive.
        boolean isScanning = ScanManager.scanThread != null
                && ScanManager.scanThread.isAlive();
        // During a scan, only the radios and the stored option change; no list is shown.
        if (!isScanning) {
            // Item order matters: ScanOptionsChoiceListener maps index 0 and index 1 to different
            // option values.
            ArrayList<String> items = new ArrayList<String>();
            items.add(fragment.getString(StringResources.scan_sdcard));
            items.add(fragment.getString(StringResources.scan_installed_apps));
            WidgetHelper.showListDialog(fragment.getActivity(),
                    fragment.getString(StringResources.choose_an_item_to_scan), items,
                    new ScanOptionsChoiceListener(this));
        }
    }
}
