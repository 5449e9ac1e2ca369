package unnamed;

import android.view.View;

/** The website line of the support panel: opens the home page in the browser. */
final class WebsiteClickListener implements View.OnClickListener {
    final TrustedPhoneFragment fragment;

    WebsiteClickListener(final TrustedPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        WidgetHelper.openHomepage(fragment.getActivity());
    }
}
