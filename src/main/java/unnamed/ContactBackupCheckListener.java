/*
 * Mirrors the contacts checkbox into the key_backup_contact preference, which the server backup
 * reads to decide what to upload.
 */
package unnamed;

import android.widget.CompoundButton;

import com.braverex.safebox.backup.BackUpActivity;

public final class ContactBackupCheckListener implements
		CompoundButton.OnCheckedChangeListener {

	private final BackUpActivity activity;

	public ContactBackupCheckListener(BackUpActivity backupActivity) {
		activity = backupActivity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (!activity.smsCheckBox.isChecked() && !activity.contactsCheckBox.isChecked()) {
			activity.callLogCheckBox.isChecked();
		}
		// Enabled on every change, even when the last box is unchecked; an empty selection is
		// rejected later, when the button is clicked.
		activity.processButton.setEnabled(true);
		if (isChecked == true) {
			BackUpActivity.getSettings(activity).putBoolean(
					"key_backup_contact", true);
		} else {
			BackUpActivity.getSettings(activity).putBoolean(
					"key_backup_contact", false);
		}
	}
}
