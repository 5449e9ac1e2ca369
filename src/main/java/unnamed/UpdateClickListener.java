/*
 * Starts a version check on click. With a network connection it stores a progress dialog on the
 * fragment and runs VersionCheckRunnable on a new thread; without one it shows a short toast. A
 * VersionCheckTask thread is started afterwards in both cases.
 */
package unnamed;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

final class UpdateClickListener implements View.OnClickListener {
    final TrustedPhoneFragment owner;

    private UpdateClickListener(TrustedPhoneFragment owner) {
        this.owner = owner;
    }

    UpdateClickListener(TrustedPhoneFragment owner, byte marker) {
        this(owner);
    }

    @Override
    public final void onClick(View view) {
        if (WidgetHelper.isNetworkConnected(owner.getActivity())) {
            // The dialog is kept on the fragment because VersionCheckRunnable dismisses it through
            // that field when it reports.
            owner.progressDialog = new ProgressDialog(owner.getActivity());
            owner.progressDialog.setMessage(owner.getString(2131231473));
            owner.progressDialog.show();

            Thread thread = new Thread(new VersionCheckRunnable(this));
            thread.start();
        } else {
            WidgetHelper.showToast(owner.getActivity(), owner.getString(2131231182), Toast.LENGTH_SHORT);
        }

        new Thread(new VersionCheckTask(owner)).start();
    }
}
