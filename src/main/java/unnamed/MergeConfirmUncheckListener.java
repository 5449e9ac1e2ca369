/*
 * Cancel action of the uncheck confirmation: closes the dialog and sets the keep-previous box back
 * to checked.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

final class MergeConfirmUncheckListener implements View.OnClickListener {
	private final MergeCheckListener owner;
	private final Dialog dialog;

    MergeConfirmUncheckListener(MergeCheckListener mergeCheckListener, Dialog confirmUnCheckMergeDataDialog) {
        owner = mergeCheckListener;
        dialog = confirmUnCheckMergeDataDialog;
    }

	@Override
	public final void onClick(View v) {
		dialog.cancel();
		// Re-checking calls MergeCheckListener again with isChecked true, which opens no further
		// dialog.
		owner.activity.keepPreviousCheckBox.setChecked(true);
	}
}
