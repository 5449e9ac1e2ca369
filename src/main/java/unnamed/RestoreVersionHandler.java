/*
 * Handles the version-check result posted by RestoreVersionChecker and chooses how to restore.
 * Code -2 opens the help screen. Code 1 opens SelectContentBackupActivity for the newer restore
 * flow after passing the stored views to it. Code 0 runs the older flow by fetching the server
 * list through RestoreManager. Each branch reads the checker's static fields, so a checker must be
 * constructed first.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.braverex.backup.SelectContentBackupActivity;

final class RestoreVersionHandler extends Handler {

	public RestoreVersionHandler() {
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Bundle bundle = msg.getData();
		int messageCode = bundle.getInt("message_code");
		// Other codes do nothing, and the check dialog is dismissed only in the 1 and 0 branches.
		if(messageCode == -2){
			WidgetHelper.openHelpActivity(RestoreVersionChecker.context);
		}else if (messageCode == 1) {
			if(AppPrefs.getInstance(RestoreVersionChecker.context).getBuildBackupLog(false)){
				WidgetHelper.appendBmsLog("RestoreVersion: Phuc hoi kieu moi");
			}
			Intent intent = new Intent(
					RestoreVersionChecker.context,
					SelectContentBackupActivity.class);
			// These statics must be set before startActivity, since ContentBackupHandler and the
			// click listeners read the progress dialog and action button from them.
			SelectContentBackupActivity.progressDialog = new ProgressDialog(
					RestoreVersionChecker.context);
			SelectContentBackupActivity.actionButton = RestoreVersionChecker.button;
			SelectContentBackupActivity.statusView = RestoreVersionChecker.statusText;
			SelectContentBackupActivity.progressText = RestoreVersionChecker.countText;
			SelectContentBackupActivity.progressBar = RestoreVersionChecker.progressBar;
			SelectContentBackupActivity.progressLayout = RestoreVersionChecker.progressLayout;
			SelectContentBackupActivity.actionType = SmsBackup.secondValue;
			RestoreVersionChecker.context.startActivity(intent);
			RestoreVersionChecker.progressDialog.dismiss();
		} else if (messageCode == 0) {
			if(AppPrefs.getInstance(RestoreVersionChecker.context).getBuildBackupLog(false)){
				WidgetHelper.appendBmsLog("RestoreVersion: Phuc hoi kieu cu");
			}
			SmsBackup.idleFlag = true;
			// The older flow gets the same context and views that the checker stored.
			RestoreManager manager = new RestoreManager(
					RestoreVersionChecker.context,
					RestoreVersionChecker.statusText,
					RestoreVersionChecker.progressBar,
					RestoreVersionChecker.countText,
					RestoreVersionChecker.button,
					RestoreVersionChecker.progressLayout);
			manager.fetchServerList();
			RestoreVersionChecker.progressDialog.dismiss();
		}
	}
}
