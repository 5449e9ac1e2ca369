package unnamed;

import android.view.View;

import com.braverex.safebox.call.BkavCallLogPrivateActivity;

public final class EditModeToggleListener implements View.OnClickListener {

	public EditModeToggleListener(BkavCallLogPrivateActivity owner) {
		this.activity = owner;
	}

	/**
	 * Toggles the edit mode on and off.
	 */
	@Override
	public final void onClick(final View v) {
		// Edit mode is 0 for off and 1 for on, and any other value is treated as on and switched
		// to 0. Exactly one bar shows. The adapter is
		// refreshed so that the rows redraw for the new mode.
		if (BkavCallLogPrivateActivity.getEditMode(this.activity) == 0) {
            BkavCallLogPrivateActivity.setEditMode(this.activity, 1);
            BkavCallLogPrivateActivity.getAddEditBar(this.activity).setVisibility(View.GONE);
            BkavCallLogPrivateActivity.getBottomButtonBar(this.activity).setVisibility(View.VISIBLE);
            
        } else {
            BkavCallLogPrivateActivity.setEditMode(this.activity, 0);
            BkavCallLogPrivateActivity.getAddEditBar(this.activity).setVisibility(View.VISIBLE);
            BkavCallLogPrivateActivity.getBottomButtonBar(this.activity).setVisibility(View.GONE);
        }
		BkavCallLogPrivateActivity.getAdapter(this.activity).notifyDataSetChanged();
	}
	final BkavCallLogPrivateActivity activity;
}
