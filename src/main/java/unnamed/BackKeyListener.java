/*
 * Handles the back key on the fragment's root view so that back steps out of the sub-layouts to
 * the main layout; only key release is acted on.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

final class BackKeyListener implements View.OnKeyListener {
    final BlockTimeFragment fragment;

    BackKeyListener(BlockTimeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // When the main layout is already showing, returning false lets the activity
                // handle back as usual.
                if (this.fragment.mainLayout.getVisibility() == View.VISIBLE) return false;

                if (BlockTimeFragment.privateLayout.getVisibility() == View.VISIBLE || BlockTimeFragment.timeBlockLayout.getVisibility() == View.VISIBLE) {
                    BlockTimeFragment.timeBlockLayout.setVisibility(View.GONE);
                    BlockTimeFragment.privateLayout.setVisibility(View.GONE);
                    fragment.mainLayout.setVisibility(View.VISIBLE);
                    BlockTimeFragment.backButton.setVisibility(View.GONE);
                    return true;
                }

                // Back is consumed even when neither sub-layout is visible, so nothing happens in
                // that case.
                return true;
            }
        }

        return false;
    }
}
