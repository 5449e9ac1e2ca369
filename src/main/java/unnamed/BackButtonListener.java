package unnamed;

import android.view.View;

final class BackButtonListener implements View.OnClickListener {
    final PrivacyFragment fragment;

    BackButtonListener(PrivacyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Undoes ProgressUpdater2's finished view: hides results and the back button, shows the
        // scan view and resets the bar.
        fragment.progressBar.setProgress(0);
        fragment.privacyLayout.setVisibility(View.GONE);
        fragment.scanLayout.setVisibility(View.VISIBLE);
        fragment.backButton.setVisibility(View.GONE);
    }
}
