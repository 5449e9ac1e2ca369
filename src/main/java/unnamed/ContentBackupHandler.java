/*
 * Handler that turns message codes into progress-dialog and restore steps on
 * SelectContentBackupActivity's static views. Code 10 closes the dialog, disables the action
 * button and starts checkServerFilesAndRestore. Code 3 shows the dialog with the download message.
 * Any other code, including a missing one read as 0, does nothing.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.braverex.backup.SelectContentBackupActivity;
import com.braverex.mobile.bms.batman.R;

public final class ContentBackupHandler extends Handler {
	final SelectContentBackupActivity activity;
    private ContentBackupHandler(SelectContentBackupActivity activity) {
    	this.activity=activity;
	}
    /**
     * The byte argument is ignored. The implicit Handler() constructor binds to the creating
     * thread's Looper, so handleMessage runs on that thread, and the handler must be created on
     * the UI thread to touch views.
     */
    public  ContentBackupHandler(SelectContentBackupActivity activity,byte b ){
    	this(activity);
    }
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Bundle bundle = msg.getData();
		int v = bundle.getInt("message_code");
		if (v == 10) {
			SelectContentBackupActivity.progressDialog.dismiss();
			SelectContentBackupActivity.actionButton.setEnabled(false);
			SelectContentBackupActivity.checkServerFilesAndRestore(this.activity);
		} else if (v == 3) {
			SelectContentBackupActivity.progressDialog.setMessage(this.activity.getString(R.string.downloadding_data_from_Bkav_server));
			SelectContentBackupActivity.progressDialog.show();
		}
	}
}
