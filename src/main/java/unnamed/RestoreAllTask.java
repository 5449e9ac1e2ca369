/*
 * Restores from the server copies on a worker thread. It syncs and imports the SMS, call log and
 * contact temp databases, then copies rows into the app's own stores for each kind whose static
 * RestoreActivity flag is set. restoreStarted gates SMS, restoreCancelled the call log and
 * restoreFinished contacts, so these must be set before execute. The result is 1 or null, and
 * onPostExecute shows nothing.
 */
package unnamed;

import android.app.Activity;
import android.database.Cursor;
import android.os.AsyncTask;

import com.braverex.safebox.backup.RestoreActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class RestoreAllTask extends AsyncTask {
    Activity activity;
    private WeakReference<Activity> activityRef;

    @Override
    protected final Object doInBackground(Object[] params) {
        return this.restoreAll();
    }

    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute((Integer)result);
    }

    public RestoreAllTask(Activity activity) {
        this.activityRef = new WeakReference<Activity>(activity);
        // The activity is read once here; all later work uses this field rather than the weak
        // reference.
        this.activity = this.activityRef.get();
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

    private Integer restoreAll() {
    	try {
			SmsTable smsTable;
			ContactTable contactTable;
			int smsThreadId;
			String smsDbPath      = BackupManager2.smsTempDbName;
			String callLogDbPath  = BackupManager2.callLogTempDbName;
			String contactsDbPath = BackupManager2.contactTempDbName;
			// All three kinds are synced and imported whatever the flags say; only the copy steps
			// below are gated.
			BackupManager2.runRestoreSync(this.activity, smsDbPath, "SMS");
			BackupManager2.runRestoreSync(this.activity, callLogDbPath, "CLG");
			BackupManager2.runRestoreSync(this.activity, contactsDbPath, "CTS");
			BackupManager2.importServerDatabase(this.activity, smsDbPath, smsDbPath);
			BackupManager2.importServerDatabase(this.activity, callLogDbPath, callLogDbPath);
			BackupManager2.importServerDatabase(this.activity, contactsDbPath, contactsDbPath);
			if (RestoreActivity.restoreStarted) {
				smsTable = SmsTable.open(this.activity, smsDbPath);
				SmsDao.getInstance(this.activity);
				Cursor cursor = SmsTable.queryAll();
				if (cursor == null) {
					// A null cursor closes the SMS table and deletes the temp files before returning.
					smsTable.close();
					BackupManager2.deleteDatabase(this.activity, smsDbPath);
					BackupManager2.deleteDatabase(this.activity, callLogDbPath);
					BackupManager2.deleteDatabase(this.activity, contactsDbPath);
					return null;
				}
				ArrayList<BackupRecord> existingRecords = new ArrayList<BackupRecord>();
				while (cursor.moveToNext()) {
					BackupRecord record = new BackupRecord(cursor.getInt(0), cursor.getInt(1),
					                                       cursor.getString(2), cursor.getInt(3));
					existingRecords.add(record);
				}
				cursor.close();
				Iterator localDatabase = SmsTable.getMessages(this.activity).iterator();
				while (localDatabase.hasNext()) {
					SmsMessage2 restoredSms = (SmsMessage2)localDatabase.next();
					String address    = restoredSms.address;
					// A null body throws at length() below, and the outer catch turns that into a
					// null result.
					String body       = restoredSms.body;
					long   timestamp  = restoredSms.date;
					int    threadId   = restoredSms.errorCode;
					// A positive id means a conversation for this address already exists, so the
					// message goes into it; otherwise a new conversation is created first.
					int    id = SmsDao.findThreadId(address);
					int    protocol   = restoredSms.type;
					int    type       = restoredSms.status;
					int    transportType  = restoredSms.protocol;
					if (id > 0) {
						SmsDao.insertSms(this.activity, id, address, timestamp, 1, protocol, body, threadId, type, transportType);
						continue;
					}
					// a new conversation is titled with the body, cut to 55 characters
					if (body.length() > 55) {
						// For example, a 60-character body gives its first 55 characters plus
						// "...", 58 characters in all; a body of exactly 55 is used whole.
						String title = new StringBuilder().append(body.substring(0, 55)).append("...").toString();
						long newSmsId = SmsDao.insertNewConversation(this.activity, title, threadId);
						// The long id from insertNewConversation is narrowed to int for insertSms.
						smsThreadId   = (int)newSmsId;
					} else {
						long newSmsId = SmsDao.insertNewConversation(this.activity, body, threadId);
						smsThreadId   = (int)newSmsId;
					}
					SmsDao.insertSms(this.activity, smsThreadId, address, timestamp, 1, protocol, body, threadId, type, transportType);
				}
				smsTable.close();
			}
			// restoreCancelled holds the call log checkbox, as RestoreClickListener sets it.
			if (RestoreActivity.restoreCancelled) {
				TmpCallDatabase tmpCallDb = TmpCallDatabase.getInstance(this.activity);
				CallLogDatabase.getInstance(this.activity);
				ArrayList calls = TmpCallDatabase.getAllCalls();
				Iterator callLogIt = calls.iterator();
				while (callLogIt.hasNext()) {
					CallLogEntry entry = (CallLogEntry)callLogIt.next();
					CallLogDatabase.insert(entry);
				}
				tmpCallDb.close();
			}
			if (RestoreActivity.restoreFinished) {
				contactTable = ContactTable.open(this.activity);
				ContactDatabase.getInstance(this.activity);
				ArrayList tmpContacts = ContactTable.getContacts(this.activity);
				Iterator contactIt = tmpContacts.iterator();
				while (contactIt.hasNext()) {
					ContactInfo contact = (ContactInfo)contactIt.next();
					// Each contact is inserted with its own contactType.
					ContactDatabase.insertWithType(this.activity, contact, contact.contactType);
				}
				contactTable.close();
			}
			// These deletions run only when no exception was thrown before this point.
			BackupManager2.deleteDatabase(this.activity, smsDbPath);
			BackupManager2.deleteDatabase(this.activity, callLogDbPath);
			BackupManager2.deleteDatabase(this.activity, contactsDbPath);
			return 1;
		} catch (RuntimeException e) {
			return null;
		} catch (Exception e) {
			return null;
		}
    }
}
