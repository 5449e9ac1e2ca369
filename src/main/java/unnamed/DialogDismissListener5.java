package unnamed;

import android.app.Dialog;
import android.view.View;

/**
 * OK of the "no images" notice of the share-in import screen: closes the notice and the screen,
 * since there is nothing to import.
 */
public final class DialogDismissListener5 implements View.OnClickListener {

	final LoadImagesTask task;
	final Dialog dialog;

	public DialogDismissListener5(LoadImagesTask task, Dialog dialog) {
		this.task = task;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		task.activity.finish();
	}
}
