/*
 * Click handler that switches the thread activity between edit mode 1 and normal mode 0. It swaps
 * which of the add/edit bar and the bottom bar is visible, then redraws the list so its rows match
 * the new mode.
 */
package unnamed;

import android.view.View;

import com.braverex.safebox.message.BkavThreadActivity;

public final class EditToggleClickListener
    implements View.OnClickListener {

    public EditToggleClickListener(BkavThreadActivity bkavThreadListActivity) {
        activity = bkavThreadListActivity;
    }

    public final void onClick(View view) {
        // Only mode 0 enters edit mode; any other value is treated as edit mode and reset to 0.
        if (BkavThreadActivity.getEditMode(activity) == 0) {
            BkavThreadActivity.setEditMode(activity, 1);
            BkavThreadActivity.getAddEditBar(activity).setVisibility(View.GONE);
            BkavThreadActivity.getBottomBar(activity).setVisibility(View.VISIBLE);
        } else {
            BkavThreadActivity.setEditMode(activity, 0);
            BkavThreadActivity.getAddEditBar(activity).setVisibility(View.VISIBLE);
            BkavThreadActivity.getBottomBar(activity).setVisibility(View.GONE);
        }
        BkavThreadActivity.getAdapter(activity).notifyDataSetChanged();
    }

    final BkavThreadActivity activity;
}
