package unnamed;

import android.widget.CompoundButton;

import com.braverex.safebox.backup.BackUpActivity;

public final class SmsBackupCheckListener implements
		CompoundButton.OnCheckedChangeListener {

	private final BackUpActivity activity;

	public SmsBackupCheckListener(BackUpActivity backupActivity) {
		activity = backupActivity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (!activity.smsCheckBox.isChecked() && !activity.contactsCheckBox.isChecked()) {
			activity.callLogCheckBox.isChecked();
		}
		activity.processButton.setEnabled(true);
		if (isChecked == true) {
			BackUpActivity.getSettings(activity).putBoolean(
					"key_backup_sms", true);
		} else {
			BackUpActivity.getSettings(activity).putBoolean(
					"key_backup_sms", false);
		}
	}
}
