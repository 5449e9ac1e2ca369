package unnamed;

import android.view.View;

/** "History" button of the scan panel: opens the scan diary. */
final class ScanDiaryOpenListener implements View.OnClickListener {

    final ScanFragment fragment;

    ScanDiaryOpenListener(ScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ScanFragment.openScanDiary(fragment);
    }
}
