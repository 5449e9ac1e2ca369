/*
 * Used on the no-SMS warning dialog. It finishes the task's owner activity and then dismisses the
 * dialog, so the SMS picker closes along with the warning.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

final class DismissAndFinishClickListener implements View.OnClickListener {
	final SmsConversationLoadTask task;
	final Dialog dialog;

	DismissAndFinishClickListener(final SmsConversationLoadTask task,
			final Dialog dialog) {
		this.task = task;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View paramView) {
		this.task.owner.finish();
		dialog.dismiss();
	}
}
