/*
 * Restores from the server on a worker thread, but only the kinds selected through
 * RestoreActivity's static flags. Each selected kind is synced with its tag, imported, copied into
 * the app's store with a count, then closed and its temp file deleted, in the order SMS, call log,
 * contacts. The result dialog shows the counts, and its OK button starts RestoreAllTask through
 * RestoreStartListener. A null SMS cursor or any exception returns null and skips the kinds not
 * yet done.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.os.AsyncTask;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.braverex.safebox.backup.RestoreActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class RestoreSelectedTask extends AsyncTask {
    /**
     * Per-kind counts for the summary; a kind that was not selected stays 0.
     */
    int restoredSmsCount;
    int restoredCallLogCount;
    Dialog dialog;
    Activity activity;
    private WeakReference<Activity> activityRef;
    int restoredContactCount;

    @Override
    protected final Object doInBackground(Object[] params) {
        return this.restoreSelected();
    }

    @Override
    protected final void onPostExecute(Object result) {
        // restoreSelected returns only 1 or null; null shows the failure string.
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
        Dialog dialog = new Dialog(this.activity);
        dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        dialog.setContentView(view);
        dialog.show();
        // OK here starts RestoreAllTask, which syncs and imports all three kinds again, and then
        // closes this dialog.
        positiveButton.setOnClickListener(new RestoreStartListener(this, dialog));
        super.onPostExecute(success);
    }

    public RestoreSelectedTask(Activity activity) {
        this.activityRef = new WeakReference<Activity>(activity);
        this.activity = this.activityRef.get();
        View view = View.inflate(activity, LayoutIds5.dialog_progressbar, null);
        TextView progressText = (TextView)view.findViewById(ResourceIds5.tvTitle);
        this.dialog = new Dialog(activity);
        progressText.setText(new StringBuilder().append(activity.getString(StringIds.backup_restoring)).append(" ").toString());
        this.dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        this.dialog.setContentView(view);
        this.dialog.setCancelable(false);
    }

    @Override
    protected final void onPreExecute() {
        if (this.activity != null && !this.activity.isFinishing() && this.dialog != null && !this.dialog.isShowing()) {
            this.dialog.show();
        }
        super.onPreExecute();
    }

    private Integer restoreSelected() {
    	try {
			SmsTable smsTable;
			ContactTable contactTable;
			int smsThreadId;
			String smsDbPath      = BackupManager2.smsTempDbName;
			String callLogDbPath  = BackupManager2.callLogTempDbName;
			String contactsDbPath = BackupManager2.contactTempDbName;
			// restoreStarted holds the SMS checkbox state.
			if (RestoreActivity.restoreStarted) {
				// Unlike RestoreAllTask, a kind is synced and imported only when it is selected.
				BackupManager2.runRestoreSync(this.activity, smsDbPath, "SMS");
				BackupManager2.importServerDatabase(this.activity, smsDbPath, smsDbPath);
				smsTable = SmsTable.open(this.activity, smsDbPath);
				SmsDao.getInstance(this.activity);
				Cursor cursor = SmsTable.queryAll();
				if (cursor == null) {
					// Returning here skips the call log and contact blocks; the SMS temp file is
					// closed and deleted first.
					smsTable.close();
					BackupManager2.deleteDatabase(this.activity, smsDbPath);
					return null;
				}
				ArrayList<BackupRecord> existingRecords = new ArrayList<BackupRecord>();
				while (cursor.moveToNext()) {
					BackupRecord record = new BackupRecord(cursor.getInt(0), cursor.getInt(1),
					                                       cursor.getString(2), cursor.getInt(3));
					existingRecords.add(record);
				}
				cursor.close();
				Iterator smsIt = SmsTable.getMessages(this.activity).iterator();
				while (smsIt.hasNext()) {
					++ this.restoredSmsCount;
					SmsMessage2 smsMessage = (SmsMessage2)smsIt.next();
					String address    = smsMessage.address;
					String body       = smsMessage.body;
					long   timestamp  = smsMessage.date;
					int    threadId   = smsMessage.errorCode;
					// A positive id reuses the address's existing conversation; otherwise a new
					// one is created below.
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
						// For example, a 56-character body becomes its first 55 characters
						// followed by "...".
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
				smsTable.close();
				// Each kind's temp file is deleted as soon as that kind is done.
				BackupManager2.deleteDatabase(this.activity, smsDbPath);
			}
			// restoreCancelled holds the call log checkbox state.
			if (RestoreActivity.restoreCancelled) {
				BackupManager2.runRestoreSync(this.activity, callLogDbPath, "CLG");
				BackupManager2.importServerDatabase(this.activity, callLogDbPath, callLogDbPath);
				TmpCallDatabase tmpCallDb = TmpCallDatabase.getInstance(this.activity);
				CallLogDatabase.getInstance(this.activity);
				ArrayList calls = TmpCallDatabase.getAllCalls();
				Iterator callIt = calls.iterator();
				while (callIt.hasNext()) {
					++ this.restoredCallLogCount;
					CallLogEntry entry = (CallLogEntry)callIt.next();
					// insert takes the entry alone, unlike the insertWithType call in
					// RestoreFromFileTask.
					CallLogDatabase.insert(entry);
				}
				tmpCallDb.close();
				BackupManager2.deleteDatabase(this.activity, callLogDbPath);
			}
			// restoreFinished holds the contacts checkbox state.
			if (RestoreActivity.restoreFinished) {
				BackupManager2.runRestoreSync(this.activity, contactsDbPath, "CTS");
				BackupManager2.importServerDatabase(this.activity, contactsDbPath, contactsDbPath);
				contactTable = ContactTable.open(this.activity);
				ContactDatabase.getInstance(this.activity);
				ArrayList tmpContacts = ContactTable.getContacts(this.activity);
				Iterator tmpContactIt = tmpContacts.iterator();
				while (tmpContactIt.hasNext()) {
					++ this.restoredContactCount;
					ContactInfo contact = (ContactInfo)tmpContactIt.next();
					ContactDatabase.insertWithType(this.activity, contact, contact.contactType);
				}
				contactTable.close();
				BackupManager2.deleteDatabase(this.activity, contactsDbPath);
			}
			// Returns 1 even when no kind was selected; all counts are then zero.
			return 1;
		} catch (RuntimeException e) {
			return null;
		} catch (Exception e) {
			return null;
		}
    }
}
