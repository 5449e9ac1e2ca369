/*
 * Sets up the state for restoring from the server and starts the flow. The constructor stores the
 * views, builds the three type labels, resets restoreFlags, and creates the handler, dismiss
 * listener and progress dialog. fetchServerList then prepares the local folders and starts
 * FetchBackupListThread. Several fields are static so worker threads and listeners can reach them
 * without a reference, which means a newly built instance replaces them for every user.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Environment;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import com.braverex.mobile.bms.batman.R;

public final class RestoreManager {
	ProgressBar progressBar;
	TextView statusText;
	TextView detailText;
	static Button restoreButton;
	RelativeLayout layout;
	static Context context;
	static ProgressDialog progressDialog;
	RestoreHandler handler;
	DismissListener2 dismissListener;
	CharSequence[] options = new CharSequence[3];
	/**
	 * The path ends with a separator, so callers append "BACKUP/..." directly.
	 */
	String backupDir = "";	
	static List<String> backupFileNames;
	static int restoreFlags;

	public RestoreManager(Context context, TextView statusText,
			ProgressBar progressBar, TextView detailText, Button restoreButton, RelativeLayout layout) {
		
		this.context = context;
		this.statusText = statusText;
		this.progressBar = progressBar;
		this.detailText = detailText;
		this.restoreButton = restoreButton;
		this.layout = layout;
		options[0] = this.context.getString(R.string.sms);
		options[1] = this.context.getString(R.string.call_log);
		options[2] = this.context.getString(R.string.contact);
		restoreFlags = 0;
		
		// This resolves to the external storage root followed by BKAV and a trailing separator.
		backupDir = Environment.getExternalStorageDirectory().toString() + File.separator + "BKAV" + File.separator;
		
		// The handler is created here, so it runs on the constructor's thread, which must have a
		// Looper.
		handler = new RestoreHandler(this);
		dismissListener = new DismissListener2(this);
		progressDialog = new ProgressDialog(this.context);
		AppPrefs appPrefs = AppPrefs.getInstance(context);
		if (appPrefs.getBuildBackupLog(false)) {
			WidgetHelper.appendBmsLog("OldRestoreServer:: Phuc hoi kieu cu");
		}
	}
	
	/**
	 * Must run after the constructor; the list is reset before the thread starts, so names from an
	 * earlier fetch are dropped.
	 */
	public void fetchServerList() {
		if (backupFileNames != null) {
			backupFileNames.clear();
		} else {
			backupFileNames = new ArrayList<String>();
		}
		try {
			if (false) {
				throw (IOException) null;
			}
			// Both folders are created up front, since DownloadBackupThread writes into
			// BACKUP/SERVER without creating it.
			File file = new File(backupDir + "BACKUP");
			if (file.exists() == false) {
				file.mkdirs();
			}
			file = new File(backupDir + "BACKUP/SERVER");
			if (file.exists() == false) {
				file.mkdirs();
			}
			Thread fetchBackupListThread = new FetchBackupListThread(this);
			fetchBackupListThread.start();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
}
