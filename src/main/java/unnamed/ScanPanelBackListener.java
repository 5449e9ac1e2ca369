package unnamed;

import android.view.View;

import com.braverex.mobile.bms.batman.R;

/** Back button of the scan panel: returns from a page to the menu. */
final class ScanPanelBackListener implements View.OnClickListener {

    final ScanFragment fragment;

    ScanPanelBackListener(ScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.detailLayout.setVisibility(View.GONE);
        fragment.mainLayout.setVisibility(View.VISIBLE);
        fragment.titleText.setText(fragment.getString(R.string.panel_text_privacy));
        fragment.backButton.setVisibility(View.GONE);
    }
}
