/*
 * Exports the SMS, call log, contact and video databases with the flag true, then packs the temp
 * copies, all on a worker thread. The result is 1 when packing returns non-null, and null when
 * packing returns null or anything throws. onPostExecute only passes the result to the superclass.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

public final class DatabaseCopyTask extends AsyncTask {
    Context context;

    @Override
    protected final Object doInBackground(Object[] params) {
        return this.backupDatabases();
    }

    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute((Integer)result);
    }

    public DatabaseCopyTask(Context context) {
        this.context = context;
    }

    private Integer backupDatabases() {
    	try {
			BackupManager2.exportDatabase(this.context, "safebox_message.db", BackupManager2.smsTempDbName, true);
			BackupManager2.exportDatabase(this.context, "safebox_calllog.db", BackupManager2.callLogTempDbName, true);
			BackupManager2.exportDatabase(this.context, "safebox_contact.db", BackupManager2.contactTempDbName, true);
			BackupManager2.exportDatabase(this.context, "video.db", BackupManager2.videoDbName, true);
			if (BackupManager2.packTempDatabases() == null) {
				return null;
			}
			return 1;
		} catch (RuntimeException e) {
			return null;
		} catch (Exception e) {
			return null;
		}
    }
}
