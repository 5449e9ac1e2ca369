package unnamed;

import android.view.View;

/** A button of the scan panel's menu: leaves the menu, then shows its page through the tab listener. */
final class ScanMenuClickListener implements View.OnClickListener {

    final ScanFragment fragment;
    final View.OnClickListener page;

    ScanMenuClickListener(ScanFragment fragment, View.OnClickListener page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        ScanFragment.showDetail(fragment);
        page.onClick(view);
    }
}
