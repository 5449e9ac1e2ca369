/*
 * Restores SMS, call log and contacts from one backup file path on a worker thread, behind a
 * progress dialog that cannot be cancelled. restoreFromFile unpacks the file into the three temp
 * databases, imports them, then copies every SMS, call and contact into the app's stores, counting
 * each. It does not read RestoreActivity's per-kind flags. On failure cleanUpAfterFailure closes
 * any open tables and deletes the temp files.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.os.AsyncTask;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class RestoreFromFileTask extends AsyncTask {
    String filePath;
    /**
     * The counts are raised before each insert, so they include an item whose insert throws; they
     * are only shown when the result is success.
     */
    int restoredSmsCount;
    private WeakReference<Activity> activityRef;
    Activity activity;
    Dialog dialog;
    int restoredContactCount;
    int restoredCallLogCount;

    @Override
    protected final Object doInBackground(Object[] params) {
        return this.restoreFromFile();
    }

    @Override
    protected final void onPostExecute(Object result) {
        // restoreFromFile returns only 1 or null; null shows the restore failure string.
        Integer success = (Integer)result;
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        View view = View.inflate(this.activity, LayoutIds5.dialog_info_nocancle, null);
        TextView msgView = (TextView)view.findViewById(ResourceIds5.dialog_info_no_cancle_message);
        Button positiveButton = (Button)view.findViewById(ResourceIds5.dialog_info_no_cancle_btnok);
        if (success != null) {
            msgView.setText(Html.fromHtml(BackupManager2.buildSummaryHtml(this.activity, this.activity.getString(StringIds.backup_restore_success), this.restoredSmsCount, this.restoredContactCount, this.restoredCallLogCount)));
        } else {
            msgView.setText(StringIds.backup_restore_falure);
        }
        // When the activity is finishing, the result view is built but no dialog is shown.
        if (this.activity.isFinishing()) {
            super.onPostExecute(success);
            return;
        }
        Dialog dialog = new Dialog(this.activity);
        dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        dialog.setContentView(view);
        dialog.show();
        // OK only dismisses this dialog and starts no further task.
        positiveButton.setOnClickListener(new RestoreResultDismissListener(this, dialog));
        super.onPostExecute(success);
    }

    public RestoreFromFileTask(Activity activity, String file) {
        this.filePath = file;
        this.activityRef = new WeakReference<Activity>(activity);
        this.activity = this.activityRef.get();
        View view = View.inflate(activity, LayoutIds5.dialog_progressbar, null);
        TextView progressText = (TextView)view.findViewById(ResourceIds5.tvTitle);
        this.dialog = new Dialog(activity);
        progressText.setText(new StringBuilder().append(activity.getString(StringIds.backup_restoring)).append(" ").toString());
        this.dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        this.dialog.setContentView(view);
        // Back cannot close the progress dialog; onPostExecute dismisses it.
        this.dialog.setCancelable(false);
    }

    @Override
    protected final void onPreExecute() {
        if (this.activity != null && !this.activity.isFinishing() && this.dialog != null && !this.dialog.isShowing()) {
            this.dialog.show();
        }
        super.onPreExecute();
    }

    private Integer restoreFromFile() {
    	// Declared outside the try so the catch blocks can close whichever table was opened; null
    	// means it was not opened yet.
    	SmsTable smsTable = null;
    	ContactTable contactTable = null;
    	try {
			int smsThreadId;
			String smsDbPath = BackupManager2.smsTempDbName;
			String callLogDbPath = BackupManager2.callLogTempDbName;
			String contactsDbPath = BackupManager2.contactTempDbName;
			// Each temp name is both source and target of its import.
			BackupManager2.unpackBackupDatabases(this.filePath, smsDbPath, callLogDbPath, contactsDbPath);
			BackupManager2.importBackupDatabase(this.activity, smsDbPath, smsDbPath);
			BackupManager2.importBackupDatabase(this.activity, callLogDbPath, callLogDbPath);
			// Only the contact import's boolean is kept, and it alone decides the final return.
			boolean success = BackupManager2.importBackupDatabase(this.activity, contactsDbPath, contactsDbPath);
			smsTable = SmsTable.open(this.activity, smsDbPath);
			SmsDao.getInstance(this.activity);
			Cursor cursor = SmsTable.queryAll();
			// A null cursor ends the restore as a failure before any row is copied. The SMS table
			// is closed and the temp files are deleted first.
			if (cursor == null) {
				this.cleanUpAfterFailure(smsTable, contactTable);
				return null;
			}
			ArrayList<BackupRecord> existingRecords = new ArrayList<BackupRecord>();
			while (cursor.moveToNext()) {
				BackupRecord record = new BackupRecord(cursor.getInt(0), cursor.getInt(1),
				                                       cursor.getString(2), cursor.getInt(3));
				existingRecords.add(record);
			}
			cursor.close();
			Iterator smsMessages = SmsTable.getMessages (this.activity).iterator();
			while (smsMessages.hasNext()) {
				++ this.restoredSmsCount;
				SmsMessage2 smsMessage = (SmsMessage2)smsMessages.next();
				String address    = smsMessage.address;
				String body       = smsMessage.body;
				long   timestamp  = smsMessage.date;
				int    threadId   = smsMessage.errorCode;
				// A positive id means the address already has a conversation, which is reused.
				int    id = SmsDao.findThreadId(address);
				int    protocol   = smsMessage.type;
				int    type       = smsMessage.status;
				int    transportType  = smsMessage.protocol;
				if (id > 0) {
					SmsDao.insertSms(this.activity, id, address, timestamp, 1, protocol, body, threadId, type, transportType);
					continue;
				}
				// a new conversation is titled with the body, cut to 55 characters
				if (body.length() > 55) {
					// For example, a 70-character body gives a 58-character title: 55 characters
					// plus "...".
					String title = new StringBuilder().append(body.substring(0, 55)).append("...").toString();
					long newSmsId = SmsDao.insertNewConversation(this.activity, title, threadId);
					// Narrowed from long to int for insertSms.
					smsThreadId   = (int)newSmsId;
				} else {
					long newSmsId = SmsDao.insertNewConversation(this.activity, body, threadId);
					smsThreadId   = (int)newSmsId;
				}
				SmsDao.insertSms(this.activity, smsThreadId, address, timestamp, 1, protocol, body, threadId, type, transportType);
			}
			TmpCallDatabase.getInstance(this.activity);
			CallLogDatabase.getInstance(this.activity);
			ArrayList calls = TmpCallDatabase.getAllCalls();
			Iterator entries = calls.iterator();
			while (entries.hasNext()) {
				++ this.restoredCallLogCount;
				CallLogEntry entry = (CallLogEntry)entries.next();
				// Call log rows are inserted with the entry's userId as the type argument.
				CallLogDatabase.insertWithType(entry, entry.userId);
			}
			contactTable = ContactTable.open(this.activity);
			ContactDatabase.getInstance(this.activity);
			ArrayList tmpContacts = ContactTable.getContacts(this.activity);
			Iterator tmpContactIt = tmpContacts.iterator();
			while (tmpContactIt.hasNext()) {
				++ this.restoredContactCount;
				ContactInfo contact = (ContactInfo)tmpContactIt.next();
				ContactDatabase.insertWithType(this.activity, contact, contact.contactType);
			}
			// The tables close and the temp files are deleted before the success check, so both
			// happen even when the result is null.
			smsTable.close();
			contactTable.close();
			BackupManager2.deleteDatabase(this.activity, smsDbPath);
			BackupManager2.deleteDatabase(this.activity, callLogDbPath);
			BackupManager2.deleteDatabase(this.activity, contactsDbPath);
			// For example, if every row was copied but the contact import returned false, the
			// result is null and the failure text is shown.
			if (success) {
				return 1;
			}
			return null;
		} catch (RuntimeException e) {
			// Any exception gives the failure text; the tables are closed and the temp files deleted.
			Log.e("RestoreFromFileTask", "restore failed", e);
			this.cleanUpAfterFailure(smsTable, contactTable);
			return null;
		} catch (Exception e) {
			Log.e("RestoreFromFileTask", "restore failed", e);
			this.cleanUpAfterFailure(smsTable, contactTable);
			return null;
		}
    }

    /**
     * Closes whichever tables were opened, possibly neither, then deletes all three temp databases
     * by name, whatever step failed.
     */
    private void cleanUpAfterFailure(SmsTable smsTable, ContactTable contactTable) {
        if (smsTable != null) {
            smsTable.close();
        }
        if (contactTable != null) {
            contactTable.close();
        }
        BackupManager2.deleteDatabase(this.activity, BackupManager2.smsTempDbName);
        BackupManager2.deleteDatabase(this.activity, BackupManager2.callLogTempDbName);
        BackupManager2.deleteDatabase(this.activity, BackupManager2.contactTempDbName);
    }
}
