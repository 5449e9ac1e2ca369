/*
 * Handles a click that starts changing a contact value. When the owning fragment's LoginOk
 * preference is 0, it shows a titled prompt whose confirm path goes to the password screen through
 * LoginPromptCallback. Any other value builds a ContactUpdater, passing the fragment's
 * countryCodeView and locationView as its phone and email views. If the network is up, it then
 * opens a number-pad dialog whose submit goes through EmailInputCallback.
 */
package unnamed;

import android.view.View;

final class ChangePhoneClickListener implements View.OnClickListener {
    final TrustedPhoneFragment owner;

    private ChangePhoneClickListener(TrustedPhoneFragment owner) {
        this.owner = owner;
    }

    ChangePhoneClickListener(TrustedPhoneFragment owner, byte marker) {
        this(owner);
    }

    @Override
    public final void onClick(View view) {
        if (owner.prefs.getInt("LoginOk", 0) == 0) {
            WidgetHelper.showDialogWithSubtitle(
                    owner.getActivity(),
                    owner.getContext().getString(2131231249),
                    owner.getContext().getString(2131231165),
                    new LoginPromptCallback(this));
        } else {
            ContactUpdater updater = new ContactUpdater(
                    owner.getActivity(),
                    owner.countryCodeView,
                    owner.locationView);
            // Without a connection only the no-network dialog appears, so neither the input dialog
            // nor a background update is started.
            if (!WidgetHelper.isNetworkConnected(updater.context)) {
                WidgetHelper.showNoNetworkDialog(updater.context);
            } else {
                WidgetHelper.showNumberPadDialog(
                        updater.context,
                        updater.context.getString(2131231015),
                        new EmailInputCallback(updater));
            }
        }
    }
}
