/*
 * Starts editing the trusted phone number on click. A LoginOk value of 0 shows a login prompt
 * whose confirm path goes through TrustedPhoneCallback. Otherwise, a ContactUpdater is built
 * around the fragment's two text views, and with a network connection an input dialog opens whose
 * results go to PhoneInputCallback.
 */
package unnamed;

import android.view.View;

final class TrustedPhoneClickListener implements View.OnClickListener {
    final TrustedPhoneFragment owner;

    private TrustedPhoneClickListener(TrustedPhoneFragment owner) {
        this.owner = owner;
    }

    TrustedPhoneClickListener(TrustedPhoneFragment owner, byte marker) {
        this(owner);
    }

    @Override
    public final void onClick(View view) {
        if (owner.prefs.getInt("LoginOk", 0) == 0) {
            WidgetHelper.showDialogWithSubtitle(
                    owner.getActivity(),
                    owner.getContext().getString(2131231249),
                    owner.getContext().getString(2131231165),
                    new TrustedPhoneCallback(this));
        } else {
            ContactUpdater updater = new ContactUpdater(owner.getActivity(),
                    owner.countryCodeView,
                    owner.locationView);
            if (!WidgetHelper.isNetworkConnected(updater.context)) {
                WidgetHelper.showNoNetworkDialog(updater.context);
            } else {
                String title;
                // A stored number no longer than the country code counts as no number, and that
                // choice picks the dialog title. For example, countrycode +84 with
                // Have2PhoneNumber +84 gives the second title, while +84912345678 gives the first.
                if (updater.preferences.getString("Have2PhoneNumber", "").length()
                        > updater.preferences.getString("countrycode", "").length()) {
                    title = updater.context.getString(2131231018);
                } else {
                    title = updater.context.getString(2131231019);
                }
                WidgetHelper.showInputDialog(updater.context, title, new PhoneInputCallback(updater));
            }
        }
    }
}
