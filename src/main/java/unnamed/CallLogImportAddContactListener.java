/*
 * OK button of the add-contact dialog. It starts AddContactsTask with every selected number when
 * there is at least one, then cancels the dialog and closes the import activity.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.braverex.safebox.call.BkavCallLogImportActivity;

import java.util.ArrayList;

final class CallLogImportAddContactListener implements View.OnClickListener {
	final CallLogImportTask task;
	final ArrayList numbers;
	final Dialog dialog;

	CallLogImportAddContactListener(CallLogImportTask task, ArrayList numbers, Dialog dialog) {
		this.task = task;
		this.numbers = numbers;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		if (numbers.size() > 0) {
			new AddContactsTask(task.activity, this.numbers).execute(new Void[]{null, null, null});
		}

		dialog.cancel();
		BkavCallLogImportActivity.closeActivity(task.activity);
	}
}
