/*
 * Runs a backup on a worker thread behind a progress dialog that cannot be cancelled, then reports
 * the outcome in a second dialog. The constructor builds the progress dialog and gets the
 * preference and data stores, and onPreExecute shows it. backupData counts SMS, call log and
 * contact rows, exports each kind enabled in preferences and creates the daily backup.
 * onPostExecute turns the result code into a message.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public final class BackupTask extends AsyncTask {
    /**
     * These counts feed the success summary; backupData sets them on the worker thread and zeroes
     * any kind whose export is off.
     */
    int callLogCount;
    Dialog progressDialog;
    int contactCount;
    int smsCount;
    Activity activity;
    SmsDao smsHelper;
    CallLogDatabase callLogHelper;
    PrefStore settings;
    ContactDatabase contactHelper; 
    
    @Override
    protected final Object doInBackground(Object[] params) {
        return this.backupData();
    }

    @Override
    protected final void onPostExecute(Object result) {
        // backupData returns 1 for success, 2 when there is nothing to back up, and null for
        // failure or an exception.
        Integer success = (Integer)result;
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        // No result dialog is built once the activity is finishing, so nothing is shown on a
        // window that is going away.
        if (this.activity != null && !this.activity.isFinishing()) {
            View view = View.inflate(this.activity, LayoutIds5.dialog_info_nocancle, null);
            TextView msg = (TextView)view.findViewById(ResourceIds5.dialog_info_no_cancle_message);
            Button positiveButton = (Button)view.findViewById(ResourceIds5.dialog_info_no_cancle_btnok);
            if (success != null) {
                switch (success.intValue()) {
                    case 1: {
                        // The summary takes counts in SMS, contact, call log order; for example 5
                        // SMS, 3 contacts and call log off gives 5, 3 and 0.
                        msg.setText(Html.fromHtml(BackupManager2.buildSummaryHtml(this.activity, this.activity.getString(StringIds.backup_success), this.smsCount, this.contactCount, this.callLogCount)));
                        break;
                    }
                    case 2: {
                        msg.setText(StringIds.backup_no_data);
                    }
                }
            } else {
                msg.setText(StringIds.backup_falure);
            }
            Dialog dialog = new Dialog(this.activity);
            dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
            dialog.setContentView(view);
            dialog.show();
            // The OK button only dismisses this dialog; no further work starts.
            positiveButton.setOnClickListener(new BackupResultDismissListener(this, dialog));
        }
        super.onPostExecute(success);
    }

    public BackupTask(Activity activity) {
        this.activity = activity;
        this.settings = PrefStore.getInstance(this.activity);
        View view = View.inflate(activity, LayoutIds5.dialog_progressbar, null);
        TextView progressText = (TextView)view.findViewById(ResourceIds5.tvTitle);
        this.progressDialog = new Dialog(activity);
        progressText.setText(new StringBuilder().append(activity.getString(StringIds.backup_backing)).append(" ").toString());
        this.progressDialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        this.progressDialog.setContentView(view);
        // Back cannot close the progress dialog while work runs; onPostExecute dismisses it.
        this.progressDialog.setCancelable(false);
        this.smsHelper = SmsDao.getInstance(activity);
        this.callLogHelper = CallLogDatabase.getInstance(activity);
        this.contactHelper = ContactDatabase.getInstance(activity);
    }

    @Override
    protected final void onPreExecute() {
        if (this.activity != null && !this.activity.isFinishing() && this.progressDialog != null && !this.progressDialog.isShowing()) {
            this.progressDialog.show();
        }
        super.onPreExecute();
    }

    private Integer backupData() {
        this.smsCount = SmsDao.getSmsCount();
        this.callLogCount = CallLogDatabase.getCount();
        this.contactCount = ContactDatabase.getCount();
        // 2 means there is nothing to back up
        if (this.callLogCount == 0 && this.contactCount == 0 && this.smsCount == 0) {
            return 2;
        }
        try {
	        // Each kind defaults to off when its preference is missing, so with no settings
	        // nothing is exported, yet the daily backup is still created.
	        boolean backupSms = this.settings.getBoolean("key_backup_sms", false);
	        boolean backupCallLog = this.settings.getBoolean("key_backup_call_log", false);
	        boolean backupContact = this.settings.getBoolean("key_backup_contact", false);
	        if (backupSms) {
	            BackupManager2.exportDatabase(this.activity, "safebox_message.db", BackupManager2.smsTempDbName, false);
	        } else {
	            // Zeroing keeps the summary to what was exported: smsCount 5 with SMS backup off
	            // is shown as 0.
	            this.smsCount = 0;
	        }
	        if (backupCallLog) {
	            BackupManager2.exportDatabase(this.activity, "safebox_calllog.db", BackupManager2.callLogTempDbName, false);
	        } else {
	            this.callLogCount = 0;
	        }
	        if (backupContact) {
	            BackupManager2.exportDatabase(this.activity, "safebox_contact.db", BackupManager2.contactTempDbName, false);
	        } else {
	            this.contactCount = 0;
	        }
	        // A null from createDailyBackup reports failure even after the exports succeed.
	        if (BackupManager2.createDailyBackup(this.activity) == null) {
	            return null;
	        }
	        return 1;
        } catch (Exception e) {
    		return null;
    	}
    }
}
