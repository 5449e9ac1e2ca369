package unnamed;

import android.view.View;

/**
 * Applies scan state to the views, so it must run on the main thread.
 */
final class ProgressUpdater2 implements Runnable {
    final PrivacyFragment fragment;

    ProgressUpdater2(PrivacyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // When the scan is finished, the bar is forced to 100 and results replace the scan view.
        // The button label is reset so the next tap starts a new scan.
        if (fragment.scanFinished) {
            fragment.progressBar.setProgress(100);
            fragment.privacyLayout.setVisibility(View.VISIBLE);
            fragment.scanLayout.setVisibility(View.GONE);
            fragment.backButton.setVisibility(View.VISIBLE);

            fragment.scanButton.setText(fragment.getString(StringIds3.scan_button));

            fragment.securityWarningText.setText(fragment.warningMessage);
            fragment.trackNumberText.setText(fragment.trackNumber);

            fragment.infoNumberText.setText(fragment.infoNumber);

            fragment.msgNumberText.setText(fragment.msgNumber);

            fragment.contactsNumberText.setText(fragment.contactsNumber);

            fragment.trackCallNumberText.setText(fragment.trackCallNumber);

            fragment.accessInternetNumberText.setText(fragment.accessInternetNumber);

            fragment.mobileDataNumberText.setText(fragment.mobileDataNumber);
        } else {
            // Integer percent. Values of 100 or more are skipped, so the bar stays below full
            // until scanFinished; e.g. progress 29 gives 96.
            if (fragment.progress * 100 / PrivacyFragment.maxProgress < 100)
                fragment.progressBar.setProgress(fragment.progress * 100 / PrivacyFragment.maxProgress);
        }
    }
}
