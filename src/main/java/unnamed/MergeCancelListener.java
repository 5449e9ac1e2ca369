/*
 * Bound to the OK button of the uncheck confirmation, it only cancels the dialog, so the box stays
 * unchecked.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

final class MergeCancelListener implements View.OnClickListener {
    private final Dialog confirmUnCheckMergeDataDialog;

    MergeCancelListener(MergeCheckListener mergeCheckListener, Dialog confirmUnCheckMergeDataDialog) {
        this.confirmUnCheckMergeDataDialog = confirmUnCheckMergeDataDialog;
    }

	@Override
	public final void onClick(View v) {
		confirmUnCheckMergeDataDialog.cancel();
	}
}
