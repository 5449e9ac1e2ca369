/*
 * Handles the activity's back image button by returning from the time-block form to the private
 * layout and hiding the button again; the back key, by contrast, returns to the main layout.
 */
package unnamed;

import android.view.View;

final class BlockTimeBackClickListener implements View.OnClickListener {
    final BlockTimeFragment fragment;

    BlockTimeBackClickListener(BlockTimeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        BlockTimeFragment.privateLayout.setVisibility(View.VISIBLE);
        BlockTimeFragment.timeBlockLayout.setVisibility(View.GONE);
        BlockTimeFragment.backButton.setVisibility(View.GONE);
    }
}
