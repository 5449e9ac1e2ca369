/*
 * Cancel button of the add-contact dialog. It dismisses the dialog and closes the import activity
 * without adding any contacts.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.braverex.safebox.call.BkavCallLogImportActivity;

final class CallLogImportDialogCancelListener implements View.OnClickListener {
	final CallLogImportTask task;
	final Dialog dialog;
	
	CallLogImportDialogCancelListener(CallLogImportTask task, Dialog dialog) {
		this.task = task;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.cancel();
		BkavCallLogImportActivity.closeActivity(task.activity);
	}
}
