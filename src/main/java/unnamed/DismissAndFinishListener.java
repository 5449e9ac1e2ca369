/*
 * Click handler for the empty-call-log notice: it finishes the task's owner activity, then
 * dismisses the notice dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

final class DismissAndFinishListener implements View.OnClickListener {
	final CallLogLoadTask3 task;
	final Dialog dialog;
	
	DismissAndFinishListener(CallLogLoadTask3 callLogLoadTask, Dialog d) {
		task = callLogLoadTask;
		dialog = d;
	}
	
	public void onClick(View v) {
		this.task.owner.finish();
		dialog.dismiss();
	}
}
