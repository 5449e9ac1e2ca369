package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import java.util.ArrayList;

/**
 * Click handler for the backup file picker. It closes the picker and restores the chosen file on a
 * worker task.
 */
final class FileChoiceClickListener implements View.OnClickListener {
    final ArrayList files;
    final Dialog dialog;
    final String[] items;
    final Activity activity;

    FileChoiceClickListener(ArrayList files, Dialog dialog, String[] items, Activity activity) {
        this.files = files;
        this.dialog = dialog;
        this.items = items;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
		
		// check if there is actually a backup file on device
		if (files.size() == 0) {
			// With no backup files on the device, the dialog only closes and no restore starts.
			dialog.dismiss();
		}
        else{
			// get the filename from the list item
			int newlinePos = items[BackupManager2.attemptCount].toString().indexOf("\n");
			// Only the text before the first newline of the chosen item is kept as the file name,
			// so an item "x\ny" gives "x".
			BackupManager2.lastMessage = items[BackupManager2.attemptCount].toString().substring(0, newlinePos);
			
			// The picker closes before the task starts, so it is gone when the progress dialog
			// appears.
			dialog.dismiss();
			
			// run the restore action from a file in a worker thread
			new RestoreFromFileTask(activity, BackupManager2.lastMessage).execute(new Void[]{null, null, null});
		}
    }
}
