package unnamed;

import android.view.View;

/** The FAQ line of the support panel: opens the help screen. */
final class FaqClickListener implements View.OnClickListener {
    final TrustedPhoneFragment fragment;

    FaqClickListener(final TrustedPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        WidgetHelper.openHelpActivity(fragment.getActivity());
    }
}
