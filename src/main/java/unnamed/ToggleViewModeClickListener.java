/*
 * Switches the private video screen between browse mode (edit mode 0) and edit mode (1), swapping
 * which bar is visible and redrawing the grid.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.braverex.safebox.video.BkVideoPrivateActivity;

public final class ToggleViewModeClickListener implements OnClickListener {
	final BkVideoPrivateActivity activity;
	
	public ToggleViewModeClickListener(BkVideoPrivateActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		// Only 0 counts as browse mode. Any other value, 1 included, is switched back to 0 with
		// the add/edit bar shown.
		if (BkVideoPrivateActivity.getEditMode(activity) == 0) {
			BkVideoPrivateActivity.setEditMode(activity,1);
			BkVideoPrivateActivity.getAddEditBar(activity).setVisibility(View.GONE);
			BkVideoPrivateActivity.getActionLayout(activity).setVisibility(View.VISIBLE);
		} else {
			BkVideoPrivateActivity.setEditMode(activity,0);
			BkVideoPrivateActivity.getAddEditBar(activity).setVisibility(View.VISIBLE);
			BkVideoPrivateActivity.getActionLayout(activity).setVisibility(View.GONE);
		}
		// The adapter is notified so every grid item is rebound under the new mode.
		BkVideoPrivateActivity.getVideoAdapter(activity).notifyDataSetChanged();
	}
}
