/*
 * Click handler for the no-video notice: finishes the task's activity, then dismisses the dialog
 * passed in at construction.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

final class DialogDismissListener6 implements View.OnClickListener {
	
	final VideoFindTask task;
	final Dialog dialog;
	
	DialogDismissListener6(VideoFindTask task, Dialog dialog) {
		this.task = task;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		task.activity.finish();
		dialog.dismiss();
	}
}
