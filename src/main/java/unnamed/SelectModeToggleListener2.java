/*
 * Toggles the activity's edit state between 0 and 1 and swaps the add/edit bar for the action
 * button layout. It then refreshes editModeAdapter so cells show or hide their checkboxes. Going
 * back to 0 makes that adapter uncheck each image it rebinds.
 */
package unnamed;

import android.view.View;

import com.braverex.safebox.image.BkavImagePrivateActivity;

/**
 * ClassName:SelectModeToggleListener2
 */

public final class SelectModeToggleListener2 implements View.OnClickListener {

	final BkavImagePrivateActivity activity;
	
	public SelectModeToggleListener2(BkavImagePrivateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (BkavImagePrivateActivity.getEditState(activity) == 0) {
			BkavImagePrivateActivity.setEditState(activity,1);
			BkavImagePrivateActivity.getAddEditBar(activity).setVisibility(View.GONE);
			BkavImagePrivateActivity.getButtonLayout(activity).setVisibility(View.VISIBLE);
		} else {
			BkavImagePrivateActivity.setEditState(activity,0);
			BkavImagePrivateActivity.getAddEditBar(activity).setVisibility(View.VISIBLE);
			BkavImagePrivateActivity.getButtonLayout(activity).setVisibility(View.GONE);
		}
		activity.editModeAdapter.notifyDataSetChanged();
	}
}
