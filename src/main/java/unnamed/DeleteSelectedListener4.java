/*
 * Collects the checked images of the open album, the one at unusedCount, starts an
 * ImageRestoreTask on them and removes them from the activity's selection.
 */
package unnamed;

import android.view.View;

import com.braverex.safebox.image.BkavImagePrivateActivity;

import java.util.ArrayList;

/**
 * ClassName:DeleteSelectedListener4
 */

public final class DeleteSelectedListener4 implements View.OnClickListener{

	final BkavImagePrivateActivity activity;
	
	public DeleteSelectedListener4(BkavImagePrivateActivity activity){
		this.activity = activity;
	}
	
	
	@Override
	public void onClick(View v) {
		// With an empty selection the click does nothing, even if some images are marked checked.
		if (BkavImagePrivateActivity.getSelectedEntries(activity).size() > 0) {
			ArrayList<PrivateImageItem> selectPaths = new ArrayList<PrivateImageItem>();
			// The checked images of the album at unusedCount are restored.
			for (int i = 0; i < activity.items.get(activity.unusedCount).images.size(); i++) {
				if (activity.items.get(activity.unusedCount).images.get(i).checked) {
					selectPaths.add(activity.items.get(activity.unusedCount).images.get(i));
				}
			}
			// Restore;
			if (selectPaths.size() > 0) {
				new ImageRestoreTask(activity, activity, selectPaths).execute();
			}

			// The entries are removed right away, while the restore task may still be running.
			BkavImagePrivateActivity.getSelectedEntries(activity).removeAll(selectPaths);
		}		
	}
}
