/*
 * Handles the OK button of the delete confirmation dialog. It gathers the checked images of the
 * album at unusedCount, starts a DeleteImagesTask on them and removes them from the activity's
 * selection.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.braverex.safebox.image.BkavImagePrivateActivity;

import java.util.ArrayList;

/**
 * ClassName:ConfirmDeleteOkListener2
 */

final class ConfirmDeleteOkListener2 implements View.OnClickListener{

	final Dialog dialog;
	final DeleteConfirmListener owner;
	
	ConfirmDeleteOkListener2(DeleteConfirmListener deleteConfirmListener,
			Dialog alertBlockCall) {
		dialog = alertBlockCall;
		owner = deleteConfirmListener;
	}
	
	@Override
	public void onClick(View v) {
		// Delete;
		if (BkavImagePrivateActivity.getSelectedEntries(owner.activity).size() > 0) {
			ArrayList<PrivateImageItem> selectPaths = new ArrayList<PrivateImageItem>();
			for (int i = 0; i < owner.activity.items.get(owner.activity.unusedCount).images
					.size(); i++) {
				if (owner.activity.items.get(owner.activity.unusedCount).images.get(i).checked) {
					selectPaths.add(owner.activity.items
							.get(owner.activity.unusedCount).images.get(i));
				}
			}
			// Delete;
			if (selectPaths.size() > 0) {
				new DeleteImagesTask(owner.activity, owner.activity, selectPaths)
						.execute();
			}

			// The selection is trimmed as soon as the task is started, before any file is deleted.
			// The dialog is cancelled only in this branch.
			BkavImagePrivateActivity.getSelectedEntries(owner.activity).removeAll(selectPaths);
			dialog.cancel();
		}		
	}

}
