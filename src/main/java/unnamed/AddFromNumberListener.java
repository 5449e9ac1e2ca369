package unnamed;

import android.view.View;

/**
 * Shows the box for typing a number by hand.
 */
final class AddFromNumberListener implements View.OnClickListener {

    final SpamFragment fragment;

    AddFromNumberListener(SpamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.enterNumberContactLayout.setVisibility(View.GONE);
        fragment.enterNumberLayout.setVisibility(View.VISIBLE);
        fragment.blacklistEditBox.requestFocus();
    }
}
