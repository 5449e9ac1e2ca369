/*
 * Uploads the log file in the background while a progress dialog is shown. onPreExecute opens the
 * dialog, and doInBackground hands a fixed log path under external storage to the fragment's
 * sendLogFile. onPostExecute closes the dialog and reports the outcome.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;

final class SendLogTask extends AsyncTask {
    ProgressDialog progressDialog;
    final TrustedPhoneFragment owner;

    private SendLogTask(TrustedPhoneFragment owner) {
        super();
        this.owner = owner;
    }

    SendLogTask(TrustedPhoneFragment owner, byte marker) {
        this(owner);
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        String logPath = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + "BKAV" + File.separator + "bms.txt";
        owner.sendLogFile(logPath, owner.getContext());
        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute((String) result);
        progressDialog.dismiss();

        // The preferences are fetched again on the UI thread and stored back on the fragment
        // before the result flag is read.
        owner.prefs = AppPrefs.getInstance(owner.getContext());
        // The outcome comes from the SendLogFileSuccess preference, not the task's return value. A
        // value of 1 shows the success text and is reset to 0, so a later run must set it again.
        // Any other value, including the -1 default, shows the failure text.
        if (owner.prefs.getInt("SendLogFileSuccess", -1) == 1) {
            owner.showMessage(owner.getString(2131231337));
            owner.prefs.putInt("SendLogFileSuccess", 0);
        } else {
            owner.showMessage(owner.getString(2131231335));
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(owner.getActivity());
        progressDialog.setMessage(owner.getString(2131231234));
        progressDialog.show();
    }
}
