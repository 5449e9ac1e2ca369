/*
 * Starts a restore from the choices made on RestoreActivity. At least one of the SMS, contacts and
 * call log boxes must be checked, or a toast asks what to restore. With the SD radio checked it
 * lists backup files, sorts them and shows a picker; with the server radio checked it clears the
 * local server folder and runs RestoreSelectedTask. Both paths copy the checkbox states into
 * static flags first, because the tasks read only those flags.
 */
package unnamed;

import android.os.Environment;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.braverex.safebox.backup.RestoreActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import org.apache.commons.io.FileUtils;

public final class RestoreClickListener implements View.OnClickListener {
    final RestoreActivity activity;

    public RestoreClickListener(RestoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
    	if (!this.activity.callLogCheckBox.isChecked() && !this.activity.contactsCheckBox.isChecked() && !this.activity.smsCheckBox.isChecked()) {
            Toast.makeText(this.activity.getApplicationContext(), StringResourceIds.restore_what, Toast.LENGTH_LONG).show();
        } else {
            if (this.activity.sdRadio.isChecked()) {
        		try {
        			RadioGroup radioGroup = this.activity.radioGroup;
        			boolean restoreFromCard;
        			// The stored preference is true only when radio_restore_fromSD is the group's
        			// checked button.
        			if (radioGroup.getCheckedRadioButtonId() == ResourceIds5.radio_restore_fromSD) {
        				restoreFromCard = true;
        			} else {
        				restoreFromCard = false;
        			}
        			RestoreActivity.getSettings(this.activity).putBoolean("key_restore_from_card_or_server", restoreFromCard);
        			File backupPath = new File(BackupManager2.safeBoxDir + "/backup/");
        			if (!backupPath.exists()) {
        				backupPath.mkdirs();
        			}
        			ArrayList backupFiles = BackupManager2.listBackupFiles(backupPath);
        			// Newest first: files modified at 100 and 200 are listed 200, then 100.
        			Collections.sort(backupFiles, new BackupFileTimeComparator(this));
        			// restoreCancelled takes the call log box, restoreFinished the contacts box
        			// and restoreStarted the SMS box.
        			RestoreActivity.restoreCancelled = this.activity.callLogCheckBox.isChecked();
        			RestoreActivity.restoreFinished  = this.activity.contactsCheckBox.isChecked();
        			RestoreActivity.restoreStarted   = this.activity.smsCheckBox.isChecked();
        			BackupManager2.createBackupFileDialog(this.activity, backupFiles).show();
        		} catch (Exception e) {
        			// A failure is printed and reported to the user, and the picker is not shown.
        			e.printStackTrace();
        			Toast.makeText(this.activity.getApplicationContext(), "Could not read backup files from the card", Toast.LENGTH_LONG).show();
        		}
        	} else if (this.activity.serverRadio.isChecked()) {
                // Without a network an alert is shown and no task starts.
                if (!AppUtils.isNetworkAvailable(this.activity.getApplicationContext())) {
                    AppUtils.showNetworkAlert(this.activity);
                } else {
            		String baseDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/SafeBoxBMS/";
            		String serverDir = baseDir + "BACKUP/SERVER/";
            		File serverBackupFolder = new File(serverDir);
            		try {
            			// A failed delete is only printed; the restore still goes ahead.
            			FileUtils.deleteDirectory(serverBackupFolder);
            		} catch (IOException e) {
            			e.printStackTrace();
            		}
            		// Same flag mapping as the card path, set before the task starts.
            		RestoreActivity.restoreCancelled = this.activity.callLogCheckBox.isChecked();
            		RestoreActivity.restoreFinished  = this.activity.contactsCheckBox.isChecked();
            		RestoreActivity.restoreStarted   = this.activity.smsCheckBox.isChecked();
                    RestoreSelectedTask task = new RestoreSelectedTask(this.activity);
                    task.execute(new Void[0]);
                }
            }
        }
    }
}
