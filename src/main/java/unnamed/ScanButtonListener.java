package unnamed;

import android.view.View;

final class ScanButtonListener implements View.OnClickListener {
    final PrivacyFragment fragment;
    boolean scanning = true;

    ScanButtonListener(PrivacyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.getActivity();
        // Reset on every click; false means a scan is to start.
        scanning = true;
        // The button label holds the state. Scan switches it to stop and starts the thread; any
        // other label is only set back to scan.
        if (fragment.scanButton.getText().toString().equals(fragment.getString(StringIds3.scan_button))) {
            scanning = false;
            fragment.scanButton.setText(fragment.getString(StringIds3.stop));
        } else
            fragment.scanButton.setText(fragment.getString(StringIds3.scan_button));
        if (!scanning) {
            new PackageScanThread2(this).start();
        }
    }
}
