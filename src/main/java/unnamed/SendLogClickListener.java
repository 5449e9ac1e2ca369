/*
 * Click handler that starts SendLogTask to upload the log file, after checking for a network
 * connection and then for bms.txt on external storage; each failed check shows its own message
 * dialog.
 */
package unnamed;

import android.os.Environment;
import android.view.View;

import java.io.File;

final class SendLogClickListener implements View.OnClickListener {
    final TrustedPhoneFragment fragment;

    SendLogClickListener(final TrustedPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View arg0) {
        String sdDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                + "BKAV" + File.separator + "bms.txt";
        File logFile = new File(sdDir);
        // The network is checked first, so with no connection the missing-file message is never
        // shown.
        if (WidgetHelper.isNetworkConnected(fragment.getContext())) {
            if (logFile.exists()) {
                new SendLogTask(fragment, (byte) 0).execute("");
            } else {
                fragment.showMessage(fragment.getString(2131231002));
            }
        } else {
            fragment.showMessage(fragment.getString(2131231182));
        }
    }
}
