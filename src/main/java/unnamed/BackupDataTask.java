package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;

import com.braverex.safebox.backup.BackUpActivity;

/**
 * Asynchronous task for backup operation
 */
public final class BackupDataTask extends AsyncTask<Object, Object, Void> {

	/** Container activity reference */
	private final BackUpActivity backUpActivity;

	/** The dialog to show while running */
	Dialog progressDialog;

	/** Activity currently running this task */
	Activity ownerActivity;

	/**
	 * Constructs new instance of the backup task; the byte argument is ignored
	 * 
	 * @param backup
	 *            The current backup activity
	 * @param currentActivity
	 *            The current activity
	 */
	BackupDataTask(BackUpActivity backup, Activity currentActivity, byte unused) {
		this(backup, currentActivity);
	}

	/**
	 * Constructs new instance of the backup task
	 * 
	 * @param backup
	 *            The current backup activity
	 * @param currentActivity
	 *            The current activity
	 */
	private BackupDataTask(BackUpActivity backup, Activity currentActivity) {
		this.backUpActivity = backup;
		this.ownerActivity = currentActivity;
	}

	/**
	 * Opens the progress dialog before starting the task
	 */
	@Override
	protected final void onPreExecute() {
		if (progressDialog != null && !progressDialog.isShowing()) {
			progressDialog.show();
		}
		super.onPreExecute();
	}

	/**
	 * Runs the backup steps on a secondary thread
	 * 
	 * @param dontCare
	 *            (unused)
	 * 
	 * @return Always null
	 */
	@Override
	protected final Void doInBackground(Object... dontCare) {
		System.gc();
		BackupManager2.replaceDataFromBackup(
				backUpActivity.getApplicationContext(),
				"ea2472e9eec2c7e");
		BackupManager2.startAsyncBackup(ownerActivity);
		BackupManager2.startAsyncCleanup(ownerActivity);
		BackupManager2.startAsyncRefresh(ownerActivity);
		return null;
	}

	@Override
	protected final void onPostExecute(Void someResult) {
		super.onPostExecute(someResult);
	}
}
