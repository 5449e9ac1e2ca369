/*
 * Asks the system to make a previously saved SMS app the default again, then dismisses the dialog
 * that holds this button.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.provider.Telephony;
import android.view.View;

import com.braverex.backup.BackupRestoreCompleteNotifyActivity;

public final class SmsDefaultClickListener implements View.OnClickListener {
	
	private final BackupRestoreCompleteNotifyActivity activity;
	private final Dialog dialog;
	
	public SmsDefaultClickListener(BackupRestoreCompleteNotifyActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	/**
	 * The change-default intent exists from API 19; the annotation only silences the lint check
	 * and adds no runtime guard.
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT);
		intent.putExtra(Telephony.Sms.Intents.EXTRA_PACKAGE_NAME,
				activity.prefs.getString("old_default_sms_package", ""));
		// Request code 100 identifies this request in the activity's result callback.
		activity.startActivityForResult(intent, 100);
		dialog.dismiss();
	}
	
}
