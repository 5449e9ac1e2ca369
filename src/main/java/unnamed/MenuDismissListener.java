/*
 * When the need-network dialog is dismissed, shows WidgetHelper's no-network dialog for the
 * fragment's current activity.
 */
package unnamed;

import android.content.DialogInterface;

final class MenuDismissListener implements DialogInterface.OnDismissListener {
    final PrivateContentFragment fragment;

    MenuDismissListener(PrivateContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        WidgetHelper.showNoNetworkDialog(fragment.getActivity());
    }
}
