/*
 * Opens a confirmation dialog when the hotline view is clicked; the call is placed only if the
 * user confirms, through CallConfirmCallback.
 */
package unnamed;

import android.view.View;

final class CallSupportClickListener implements View.OnClickListener {
    final TrustedPhoneFragment fragment;

    CallSupportClickListener(final TrustedPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        WidgetHelper.showDialogWithCallback(fragment.getActivity(), fragment.getString(2131231124), new CallConfirmCallback(this));
    }
}
