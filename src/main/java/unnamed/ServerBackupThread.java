/*
 * Background thread that prepares a server download of the selected content. It sends a status
 * message and makes sure the BACKUP/SERVER folder exists. It then starts one ServerDownloadThread
 * per selected kind: contacts first, then SMS, then call log. Each of those threads ends by
 * sending a countdown message.
 */
package unnamed;

import com.braverex.backup.SelectContentBackupActivity;

import java.io.File;

public final class ServerBackupThread extends Thread {
	final SelectContentBackupActivity activity;
	public ServerBackupThread(SelectContentBackupActivity activity){
		this.activity=activity;
	}

	@Override
	public void run() {
		SelectContentBackupActivity.sendStatusMessage(this.activity);
		String rootPath = SelectContentBackupActivity.getBkavDirectory() + "BACKUP/SERVER";
		File rootDir = new File(rootPath);
		if(!rootDir.exists())
			rootDir.mkdirs();
		// countdown starts at 10 and gains one per started download, and each increment comes
		// before its thread starts. Example: mask 5 (SMS and contacts) gives 12 and starts two
		// threads.
		SelectContentBackupActivity.countdown = 10;
		if((SelectContentBackupActivity.getSelectedContent() & 4) > 0){
			SelectContentBackupActivity.countdown++;
			SelectContentBackupActivity.startDownloadThread(activity,"Cts.bkm", SmsBackup.typeCts);
		}
		if((SelectContentBackupActivity.getSelectedContent() & 1) > 0){
			SelectContentBackupActivity.countdown++;
			SelectContentBackupActivity.startDownloadThread(activity,"Mse.bkm", SmsBackup.typeSms);
		}
		if((SelectContentBackupActivity.getSelectedContent() & 2) > 0){
			SelectContentBackupActivity.countdown++;
			SelectContentBackupActivity.startDownloadThread(activity,"Clg.bkm", SmsBackup.typeClg);
		}
	}
}
